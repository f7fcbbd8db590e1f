/*
 * Download speed-test contract: startDownload begins a run that reports through
 * OnDownloadListener, stopDownload ends it and release frees it, as DownloadProvider implements
 * them.
 */
package com.meltara.ssmp.function.download;

import android.content.Context;

import com.meltara.ssmp.function.node.data.NodeDownloadData;

import java.util.List;

/**
 * 下载测速
 */
public interface IDownload {

    void startDownload(Context context, List<NodeDownloadData> nodes, DownloadConfig config, OnDownloadListener listener);

    void stopDownload();

    void release();
}
