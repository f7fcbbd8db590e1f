/*
 * Declares an upload speed test over a list of NodeUploadData targets with a config and listener,
 * plus stop and release.
 */
package com.meltara.ssmp.function.upload;

import android.content.Context;

import com.meltara.ssmp.function.node.data.NodeUploadData;

import java.util.List;

/**
 * 上传测速
 */
public interface IUpload {

    void startUpload(Context context, List<NodeUploadData> nodes, UploadConfig config, OnUploadListener listener);

    void stopUpload();

    void release();
}
