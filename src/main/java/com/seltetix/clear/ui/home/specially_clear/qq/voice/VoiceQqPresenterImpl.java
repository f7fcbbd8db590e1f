/*
 * Turns the voice files held by a SpeciallyCleanBean into date-grouped PicGroupBean lists for the
 * view, doing the work off the main thread. getData shows the view's loading dialog and queues
 * getVoiceData on a single-thread executor. getVoiceData sorts the files newest first, collects
 * their distinct yyyy-MM-dd modification dates, and builds one group per date holding a
 * PicChildBean for each file. Results and the dialog dismissal are posted back through a
 * main-looper handler. setSpeciallyCleanBean and attachView must be called before getData, and
 * detachView cancels queued posts, interrupts the executor and drops the view.
 */
package com.seltetix.clear.ui.home.specially_clear.qq.voice;

import android.content.Context;
import android.os.Handler;

import com.seltetix.clear.bean.SpeciallyCleanBean;
import com.seltetix.clear.bean.pic.PicChildBean;
import com.seltetix.clear.bean.pic.PicGroupBean;
import com.seltetix.clear.ui.home.specially_clear.wechat.pic.PicContact;
import com.seltetix.clear.uitl.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VoiceQqPresenterImpl implements PicContact.picPresenter {
    private Context context;
    /**
     * Both uses of this SimpleDateFormat run inside getVoiceData on the executor's single worker
     * thread.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * A single list instance is cleared at the start of every load and then handed to the view as
     * is.
     */
    List<PicGroupBean> groupBeans;
    private PicContact.picView view;

    private Handler handler;
    private ExecutorService service;
    private SpeciallyCleanBean speciallyCleanBean;

    public VoiceQqPresenterImpl(Context context) {
        this.context = context;
        groupBeans = new ArrayList<>();
        // A single worker thread runs loads one after another, so two getData calls never clear
        // and fill groupBeans at the same time.
        service = Executors.newSingleThreadExecutor();
        // Bound to the main looper so that view callbacks run on the UI thread.
        handler = new Handler(context.getMainLooper());
    }

    public void setSpeciallyCleanBean(SpeciallyCleanBean speciallyCleanBean) {
        this.speciallyCleanBean = speciallyCleanBean;
    }

    @Override
    public void getData(int from) {
        // The view is called directly on the caller's thread, so attachView must have run first.
        view.showDialog();
        service.execute(new Runnable() {
            @Override
            public void run() {
                getVoiceData();
            }
        });
    }

    private void getVoiceData() {
        groupBeans.clear();
        // With no bean, only the loading dialog is dismissed; getDta is not called, so the view
        // keeps its current list.
        if (speciallyCleanBean == null) {
            dimissDialog();
            return;
        }
        List<File> voiceList = speciallyCleanBean.getVoiceList();
        File[] files = null;
        if (voiceList != null && voiceList.size() > 0) {
            // The list is copied into an array so that Arrays.sort can order it with MComparator.
            files = new File[voiceList.size()];
            for (int i = 0; i < voiceList.size(); i++) {
                files[i] = voiceList.get(i);
            }
        }
        if (files != null && files.length > 0) {
            Arrays.sort(files, new MComparator());
            List<String> mDataList = new ArrayList<>();
            // Dates are collected in sorted order, so groups come out newest first. For example,
            // five files spread over two days yield two entries, with the later day first.
            for (int i = 0; i < files.length; i++) {
                String time = format.format(files[i].lastModified());
                if (!mDataList.contains(time)) {
                    mDataList.add(time);
                }
            }
            if (mDataList.size() > 0) {
                for (int i = 0; i < mDataList.size(); i++) {
                    PicGroupBean picGroupBean = new PicGroupBean();
                    picGroupBean.setChecked(false);
                    picGroupBean.setsTime(mDataList.get(i));
                    ArrayList<PicChildBean> childBeans = new ArrayList<>();
                    // Each date rescans every file, so the files within a group keep their
                    // newest-first order.
                    for (int j = 0; j < files.length; j++) {
                        String time = format.format(files[j].lastModified());
                        if (mDataList.get(i).equals(time)) {
                            PicChildBean picChildBean = new PicChildBean();
                            picChildBean.setChecked(false);
                            picChildBean.setPath(files[j].getAbsolutePath());
                            picChildBean.setName(files[j].getName());
                            // The raw byte length is stored alongside its formatted text, so
                            // totals can be computed without parsing the display string.
                            long lSize = FileUtil.getFileLength(files[j]);
                            picChildBean.setlSize(lSize);
                            picChildBean.setSize(FileUtil.formatCalculatedSize(lSize));
                            childBeans.add(picChildBean);
                        }
                    }
                    picGroupBean.setChildBeans(childBeans);
                    groupBeans.add(picGroupBean);
                }
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The view may have been detached while the worker thread ran, so it is
                    // checked on the main thread before use.
                    if (view != null) {
                        view.dimissDialog();
                        view.getDta(groupBeans);
                    }
                }
            });
        } else {
            // If no files are found, only the dialog is dismissed and getDta is not called.
            dimissDialog();
        }
    }

    private void dimissDialog() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.dimissDialog();
                }
            }
        });
    }

    @Override
    public void deletePic(List<String> paths) {

    }

    @Override
    public void attachView(PicContact.picView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Pending posts are dropped first, then shutdownNow interrupts a running load, and
        // clearing the view stops the null-checked callbacks from reaching the screen.
        handler.removeCallbacksAndMessages(null);
        service.shutdownNow();
        this.view = null;
    }

    // newest files first
    private class MComparator implements Comparator<File> {

        @Override
        public int compare(File file, File t1) {
            // Reducing the long difference to its sign avoids the overflow that casting it to int
            // could cause. For example, if t1 is 1000 ms newer, diff is 1000, the method returns
            // 1, and t1 sorts ahead of file.
            long diff = t1.lastModified() - file.lastModified();
            if (diff > 0) {
                return 1;
            }
            if (diff == 0) {
                return 0;
            }
            return -1;
        }

        @Override
        public boolean equals(Object obj) {
            return false;
        }
    }
}
