/*
 * Carries the two counts from the prepare stage to onSpeedTestPrepareSuccess, with a toString for
 * logging.
 */
package com.meltara.scsp.speedtest.data;

/**
 * 测速准备结果：预计的下载、上传采样次数
 */
public class PrepareData {

    /**
     * Both counts start at 0 and change only through their setters.
     */
    private int downloadNumbers;
    private int uploadNumbers;

    public int getDownloadNumbers() {
        return downloadNumbers;
    }

    public void setDownloadNumbers(int downloadNumbers) {
        this.downloadNumbers = downloadNumbers;
    }

    public int getUploadNumbers() {
        return uploadNumbers;
    }

    public void setUploadNumbers(int uploadNumbers) {
        this.uploadNumbers = uploadNumbers;
    }

    @Override
    public String toString() {
        return "PrepareData{downloadNumbers=" + downloadNumbers + ", uploadNumbers=" + uploadNumbers + "}";
    }
}
