/*
 * Scans two fixed WeChat document folders on a background thread and delivers the found files to
 * the attached view on the main thread. getData shows the view's loading dialog and queues
 * getDocuData on a single-thread executor, which builds one PicChildBean per listed file and posts
 * the finished list back through a main-looper Handler. detachView clears the view, drops
 * undelivered results and shuts the executor down, so no scan can be started after it.
 */
package com.seltetix.clear.ui.home.specially_clear.wechat.docu;

import android.content.Context;
import android.os.Handler;

import com.blankj.utilcode.utils.FileUtils;
import com.seltetix.clear.bean.pic.PicChildBean;
import com.seltetix.clear.ui.home.specially_clear.ClearConstant;
import com.seltetix.clear.ui.home.specially_clear.wechat.pic.PicContact;
import com.seltetix.clear.uitl.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DocuPresenterImpl implements PicContact.picPresenter {
    private PicContact.docuView view;
    List<PicChildBean> groupBeans;
    private Context context;
    /**
     * Only used from the executor's single worker thread, so this non-thread-safe SimpleDateFormat
     * is never shared between threads.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private ExecutorService service;
    private Handler handler;

    public DocuPresenterImpl(Context context) {
        this.context = context;
        groupBeans = new ArrayList<>();
        // A single thread runs scans one after another, so overlapping getData calls cannot
        // interleave writes into groupBeans.
        service = Executors.newSingleThreadExecutor();
        handler = new Handler(context.getMainLooper());
    }

    @Override
    public void deletePic(List<String> path) {

    }

    @Override
    public void getData(int flag) {
        view.showDialog();
        service.execute(new Runnable() {
            @Override
            public void run() {
                getDocuData();
            }
        });
    }

    private void getDocuData() {
        // Each scan fills a new list; the view's adapter keeps the last one it was given.
        groupBeans = new ArrayList<>();
        List<File> fileList = FileUtils.listFilesInDir(ClearConstant.WECHAT_DOCU);
        List<File> fileList1 = FileUtils.listFilesInDir(ClearConstant.WECHAT_DOCU1);
        getDocu(fileList);
        getDocu(fileList1);
        // Captured in a final local so the posted Runnable delivers this scan's list even if a
        // later scan replaces groupBeans.
        final List<PicChildBean> data = groupBeans;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A result arriving after detachView finds a null view and is dropped.
                if (view != null) {
                    view.dimissDialog();
                    view.getDta2(data);
                }
            }
        });

    }


    /**
     * Appends files in listing order with no sorting, so files from WECHAT_DOCU come before those
     * from WECHAT_DOCU1; a null or empty listing adds nothing.
     */
    private void getDocu(List<File> fileList) {
        if (fileList != null) {
            if (fileList.size() > 0) {
                File[] files = fileList.toArray(new File[fileList.size()]);
                if (files != null && files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        File file = files[i];
                        PicChildBean picChildBean = new PicChildBean();
                        picChildBean.setName(file.getName());
                        picChildBean.setChecked(false);
                        picChildBean.setPath(file.getAbsolutePath());
                        long tims = file.lastModified();
                        picChildBean.setTime(format.format(new Date(tims)));
                        picChildBean.setlSize(FileUtil.getFileLength(file));
                        picChildBean.setSize(FileUtil.formatCalculatedSize(FileUtil.getFileLength(file)));
                        groupBeans.add(picChildBean);
                    }
                }
            }
        }
    }


    @Override
    public void attachView(PicContact.picView view) {
        this.view = (PicContact.docuView) view;
    }

    @Override
    public void detachView() {
        this.view = null;
        handler.removeCallbacksAndMessages(null);
        // shutdownNow interrupts a running scan; a getData call after this would be rejected by
        // the executor.
        service.shutdownNow();
    }

    private class MComparator implements Comparator<File> {
        @Override
        public int compare(File file, File t1) {
            // Orders newest first: for file at 100 ms and t1 at 200 ms the difference is 100, so
            // file sorts after t1. Returning the sign avoids casting the long difference to int.
            long numFrist = t1.lastModified() - file.lastModified();
            if (numFrist > 0) {
                return 1;
            } else if (numFrist == 0) {
                return 0;
            } else
                return -1;
        }

        @Override
        public boolean equals(Object obj) {
            return false;
        }
    }
}
