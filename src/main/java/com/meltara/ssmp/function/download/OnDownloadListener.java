/*
 * Callback set for one download speed test, from onDownloadStart through interval speeds to
 * exactly one of success, fail or cancel.
 */
package com.meltara.ssmp.function.download;

import com.meltara.ssmp.function.download.data.DownloadData;

import java.util.List;

/**
 * 下载测速回调，均在主线程。速度单位为字节/秒。
 * runInfo：每个线程一行 {线程序号, URL, 字节数, 耗时毫秒, 请求次数, 失败次数, 最后的错误}
 */
public interface OnDownloadListener {

    void onDownloadStart();

    void onDownloadCancel();

    void onDownloadProcess(long speed);

    void onDownloadSuccess(DownloadData data, List<Object[]> runInfo);

    /**
     * DownloadProvider sends 30304 while a run is active and 30305 before SDK init, both with an
     * empty runInfo, and 30301 when no node yields a URL.
     */
    void onDownloadFail(int errCode, String msg, List<Object[]> runInfo);
}
