/*
 * Holds a speed-up response as four strings and one int; no method here interprets them, so
 * callers compare errcode with "suc" and status with "speed-on" themselves.
 */
package com.meltara.ssop.function.speedup.data;

/**
 * 提速接口结果
 */
public class SpeedupData {

    /**
     * "suc" 表示成功
     */
    private String errcode;
    /**
     * "speed-on" 表示提速中
     */
    private String status;
    /**
     * 提速后的下行带宽（Mbps）
     */
    private int m_down;
    private String spid;
    private String uid;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Getter and setter keep the underscore in m_down, matching the field.
     */
    public int getM_down() {
        return m_down;
    }

    public void setM_down(int m_down) {
        this.m_down = m_down;
    }

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Includes uid and spid, so logging this object writes both out.
     */
    @Override
    public String toString() {
        return "SpeedupData{" + "errcode=" + errcode
                + ", status=" + status
                + ", m_down=" + m_down
                + ", spid=" + spid
                + ", uid=" + uid + "}";
    }
}
