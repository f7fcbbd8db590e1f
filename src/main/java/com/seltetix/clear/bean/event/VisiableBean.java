/*
 * Carries one visibility flag, false until setVisi(true) is called.
 */
package com.seltetix.clear.bean.event;

/**
 * 来电信息悬浮窗显示或隐藏
 */
public class VisiableBean {

    private boolean visi;

    public boolean isVisi() {
        return visi;
    }

    public void setVisi(boolean visi) {
        this.visi = visi;
    }
}
