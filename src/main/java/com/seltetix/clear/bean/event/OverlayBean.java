package com.seltetix.clear.bean.event;

import android.text.SpannableStringBuilder;

/**
 * 顶部提示条：type 0 垃圾, 1 网络, 2 低电量, 3 电池发烫, 4 碎片, 5 微信, 6 QQ, 7 短视频；
 * title 为带颜色的标题
 */
public class OverlayBean {

    private int type;
    private SpannableStringBuilder title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SpannableStringBuilder getTitle() {
        return title;
    }

    public void setTitle(SpannableStringBuilder title) {
        this.title = title;
    }
}
