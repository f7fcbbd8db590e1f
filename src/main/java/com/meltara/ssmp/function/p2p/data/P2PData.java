/*
 * Holds one P2P speed-test result, a download and an upload speed in bytes per second, as plain
 * mutable long fields with getters, setters and a toString for logging.
 */
package com.meltara.ssmp.function.p2p.data;

/**
 * P2P 测速结果，速度单位为字节/秒
 */
public class P2PData {

    private long downloadSpeed;
    private long uploadSpeed;

    public long getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(long downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public long getUploadSpeed() {
        return uploadSpeed;
    }

    public void setUploadSpeed(long uploadSpeed) {
        this.uploadSpeed = uploadSpeed;
    }

    @Override
    public String toString() {
        return "P2PData{" + "downloadSpeed=" + downloadSpeed
                + ", uploadSpeed=" + uploadSpeed + "}";
    }
}
