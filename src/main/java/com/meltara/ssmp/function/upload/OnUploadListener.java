package com.meltara.ssmp.function.upload;

import com.meltara.ssmp.function.upload.data.UploadData;

import java.util.List;

/**
 * 上传测速回调，均在主线程。速度单位为字节/秒。
 * runInfo：每个线程一行 {线程序号, URL, 字节数, 耗时毫秒, 请求次数, 失败次数, 最后的错误}
 */
public interface OnUploadListener {

    void onUploadStart();

    void onUploadCancel();

    void onUploadProcess(long speed);

    void onUploadSuccess(UploadData data, List<Object[]> runInfo);

    void onUploadFail(int errCode, String msg, List<Object[]> runInfo);
}
