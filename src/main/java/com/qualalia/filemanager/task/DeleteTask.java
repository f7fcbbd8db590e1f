/*
 * Deletes the given paths on a background thread, folders with their contents, then asks the media
 * scanner to rescan the removed paths. Whether the task finishes or is cancelled, the main thread
 * starts a fresh CategoryManager scan and posts a RefreshEvent, which the list presenters use to
 * reload.
 */
package com.qualalia.filemanager.task;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;

import com.qualalia.filemanager.event.RefreshEvent;
import com.qualalia.filemanager.manager.CategoryManager;
import com.qualalia.filemanager.util.Loger;
import com.qualalia.filemanager.util.RxBus.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 删除文件（文件夹连同里面的文件），然后重新分类并发送RefreshEvent，
 * 各列表和大小随之刷新。被取消时已删除的部分同样刷新。
 */
public class DeleteTask extends AsyncTask<String, Void, List<String>> {

    private final Context mContext;

    public DeleteTask(Activity activity) {
        // The application context keeps the task from holding on to the activity.
        mContext = activity.getApplicationContext();
    }

    @Override
    protected List<String> doInBackground(String... paths) {
        List<String> deleted = new ArrayList<>();
        for (String path : paths) {
            // Cancellation is checked only between paths; a folder already being deleted is
            // finished first.
            if (isCancelled()) {
                break;
            }
            // Null paths are skipped, and a path is reported only if its top-level entry was
            // removed.
            if (path != null && delete(new File(path))) {
                deleted.add(path);
            }
        }
        if (!deleted.isEmpty()) {
            // 媒体库扫描不存在的文件时删除它的记录
            MediaScannerConnection.scanFile(mContext, deleted.toArray(new String[0]), null, null);
        }
        return deleted;
    }

    @Override
    protected void onPostExecute(List<String> deleted) {
        finish(deleted);
    }

    @Override
    protected void onCancelled(List<String> deleted) {
        finish(deleted);
    }

    private void finish(List<String> deleted) {
        Loger.e("DeleteTask", "deleted " + (deleted == null ? 0 : deleted.size()));
        CategoryManager.getInstance(mContext).update();
        RxBus.getDefault().post(new RefreshEvent());
    }

    /**
     * Children go first because File.delete fails on a non-empty folder. If a child fails, the
     * folder delete fails too, so the path is not reported.
     */
    private boolean delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }
}
