package com.seltetix.clear.bean;

/**
 * EventBus message. flag tells the receivers apart (one of the constants below, 0 when none is
 * set); data carries the payload; hideFlag carries the screen a clean was started from.
 */
public class EventBusBean<T> {

    /**
     * 未发现可清理文件
     */
    public static final int NO_FOUND = 1;
    /**
     * 从首页清理按钮进入的清理完成
     */
    public static final int FORM_HONME_BT = 2;
    /**
     * 从清理详情进入的清理完成
     */
    public static final int FORM_CLEAR_DETAILS = 3;
    /**
     * 清理中页面已打开，hideFlag 为来源
     */
    public static final int SETVIEWHIDE = 4;
    /**
     * 清理任务完成
     */
    public static final int CLEAR_FINSH = 5;
    /**
     * 除尘完成
     */
    public static final int DUSTDONE = 6;

    private int flag;
    private int hideFlag;
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getFlag() {
        return flag;
    }

    public EventBusBean<T> setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    public int getHideFlag() {
        return hideFlag;
    }

    public void setHideFlag(int hideFlag) {
        this.hideFlag = hideFlag;
    }
}
