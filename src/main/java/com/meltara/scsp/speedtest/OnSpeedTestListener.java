/*
 * Receives the stages of a speed test: an overall start; start and success calls for prepare,
 * ping, download and upload, with live speed during download and upload; and an ending of finish,
 * fail or cancel.
 */
package com.meltara.scsp.speedtest;

import com.meltara.scsp.speedtest.data.PrepareData;
import com.meltara.scsp.speedtest.data.SpeedData;
import com.meltara.ssmp.function.download.data.DownloadData;
import com.meltara.ssmp.function.ping.data.PingData;
import com.meltara.ssmp.function.upload.data.UploadData;

/**
 * 测速回调，均在主线程。速度单位为字节/秒。
 */
public interface OnSpeedTestListener {

    void onSpeedTestStart();

    void onSpeedTestPrepareStart();

    void onSpeedTestPrepareSuccess(PrepareData prepareData);

    void onSpeedTestPingStart();

    void onSpeedTestPingSuccess(PingData pingData);

    void onSpeedTestDownloadStart();

    void onSpeedTestDownloadProcess(long nowSpeed);

    void onSpeedTestDownloadSuccess(DownloadData downloadData);

    void onSpeedTestUploadStart();

    void onSpeedTestUploadProcess(long nowSpeed);

    void onSpeedTestUploadSuccess(UploadData uploadData);

    void onSpeedTestFail(int errorCode, String errorString);

    /**
     * SpeedData gathers the whole result, while each success call carries only its own stage's
     * data.
     */
    void onSpeedTestFinish(SpeedData speedData);

    void onSpeedTestCancel();
}
