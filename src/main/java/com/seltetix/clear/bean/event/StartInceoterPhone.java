/*
 * Carries one on/off flag, false until setOn(true) is called.
 */
package com.seltetix.clear.bean.event;

/**
 * 来电识别开关：on 为开启
 */
public class StartInceoterPhone {

    private boolean on;

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }
}
