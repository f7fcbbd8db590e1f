/*
 * Pairs an int type code with an Object payload; tpye starts at 0, so a MessageBean whose setter
 * never ran matches neither TYPE_TOTALSIZE nor TYPE_MAIN_SIZE.
 */
package com.seltetix.clear.bean;

public class MessageBean {
    private int tpye = 0;
    private Object data;
    public static int TYPE_TOTALSIZE = 0x01;//缓存垃圾的大小
    public static int TYPE_MAIN_SIZE = 0x02;

    public int getTpye() {
        return tpye;
    }

    public void setTpye(int tpye) {
        this.tpye = tpye;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

}
