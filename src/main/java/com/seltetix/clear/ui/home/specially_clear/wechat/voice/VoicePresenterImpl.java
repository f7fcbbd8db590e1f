/*
 * Groups voice files from a SpeciallyCleanBean into day buckets for a PicContact view. getData
 * shows the view's dialog and queues getVoiceData on a single background thread. That method sorts
 * the files newest first and builds one PicGroupBean per distinct yyyy-MM-dd modification date,
 * with one PicChildBean per file, then posts the result to the main-thread handler. Call
 * setSpeciallyCleanBean and attachView before getData, because getData uses view directly and a
 * missing bean ends the load with only a dismiss. detachView clears the view, stops the executor
 * and drops pending posts.
 */
package com.seltetix.clear.ui.home.specially_clear.wechat.voice;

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

/**
 * @Description: 语音
 */
public class VoicePresenterImpl implements PicContact.picPresenter {

    private Context context;
    private ExecutorService executors;
    private Handler handler;
    private SpeciallyCleanBean speciallyCleanBean;
    /**
     * Day-level pattern, so files modified on the same calendar date, at any hour, land in the
     * same group.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Filled on the worker thread and passed by reference to the view on the main thread. It is
     * cleared at the start of each load, so a list handed over by an earlier load is emptied and
     * refilled.
     */
    List<PicGroupBean> groupBeans;
    private PicContact.picView view;

    public VoicePresenterImpl(Context context) {
        this.context = context;
        groupBeans = new ArrayList<>();
        if (null == executors) {
            // One worker thread runs loads one at a time, so two getData calls never fill
            // groupBeans at once.
            executors = Executors.newSingleThreadExecutor();
        }
        // Runnables posted from the worker thread run on the main looper, where the view calls are
        // made.
        handler = new Handler(context.getMainLooper());
    }

    public void setSpeciallyCleanBean(SpeciallyCleanBean speciallyCleanBean) {
        this.speciallyCleanBean = speciallyCleanBean;
    }

    @Override
    public void attachView(PicContact.picView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
        // shutdownNow interrupts a running load, and the executor rejects any later execute, so
        // this presenter cannot load again after detach.
        executors.shutdownNow();
        // Drops any dismiss or result runnable still queued, so none of them reaches a detached
        // view.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void getData(int type) {
        // The dialog is shown before queueing the load, and every path through getVoiceData posts
        // a dismiss so it closes again.
        view.showDialog();
        executors.execute(new Runnable() {
            @Override
            public void run() {
                getVoiceData();
            }
        });
    }

    private void getVoiceData() {
        groupBeans.clear();
        if (speciallyCleanBean == null) {
            dimissView();
            return;
        }
        if (speciallyCleanBean.getVoiceList() == null) {
            dimissView();
            return;
        }
        List<File> voiceList = speciallyCleanBean.getVoiceList();
        if (voiceList == null || voiceList.size() <= 0) {
            dimissView();
            return;
        }
        File[] files = voiceList.toArray(new File[voiceList.size()]);
        if (files == null || files.length <= 0) {
            dimissView();
            return;
        }
        // Sorting newest first puts both the date list and each group's children in descending
        // time order. For example, files from the 3rd, 5th and 5th give the 5th's group first,
        // holding two children.
        Arrays.sort(files, new MComparator());//根据时间降序
        List<String> times = new ArrayList<>();
        // Collects distinct dates in first-seen order; each contains check scans the whole list.
        for (int j = 0; j < files.length; j++) {
            String time = format.format(files[j].lastModified());
            if (!times.contains(time)) {
                times.add(time);
            }
        }
        if (times.size() > 0) {
            for (int i = 0; i < times.size(); i++) {
                PicGroupBean groupBean = new PicGroupBean();
                groupBean.setChecked(false);
                groupBean.setsTime(times.get(i));
                ArrayList<PicChildBean> childBeans = new ArrayList<>();
                // Rescans every file for each date, so the cost is dates times files, and each
                // file's date is formatted again.
                for (int j = 0; j < files.length; j++) {
                    String time = format.format(files[j].lastModified());
                    if (times.get(i).equals(time)) {
                        PicChildBean childBean = new PicChildBean();
                        childBean.setChecked(false);
                        childBean.setPath(files[j].getAbsolutePath());
                        childBean.setName(files[j].getName());
                        // Keeps the raw byte count for totals and a formatted string for display.
                        long len = FileUtil.getFileLength(files[j]);
                        childBean.setlSize(len);
                        childBean.setSize(FileUtil.formatCalculatedSize(len));
                        childBeans.add(childBean);
                    }
                }
                groupBean.setChildBeans(childBeans);
                groupBeans.add(groupBean);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The view may have detached while the worker ran, in which case the update is
                // skipped.
                if (null != view) {
                    view.dimissDialog();
                    view.getDta(groupBeans);
                }
            }
        });
    }

    /**
     * Posts only a dismiss, so the early exits close the dialog without calling getDta.
     */
    private void dimissView() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (null != view) {
                    view.dimissDialog();
                }
            }
        });
    }

    @Override
    public void deletePic(List<String> files) {
    }

    private class MComparator implements Comparator<File> {
        @Override
        public int compare(File o1, File o2) {
            // The reversed subtraction gives descending order. Mapping the sign to 1, 0 or -1
            // avoids returning a long difference that may not fit in an int.
            long diff = o2.lastModified() - o1.lastModified();
            if (diff > 0)
                return 1;
            else if (diff == 0)
                return 0;
            else
                return -1;
        }

        @Override
        public boolean equals(Object obj) {
            return false;
        }
    }

}
