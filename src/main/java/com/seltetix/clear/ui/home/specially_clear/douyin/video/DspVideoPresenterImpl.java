/*
 * Scans a video folder on one background thread, groups the files by last-modified day with the
 * newest first, and hands the groups to the attached view. getData shows the view's loading dialog
 * and queues getVideoData. getVideoData always ends in postData, which runs on the main looper,
 * dismisses the dialog and delivers the list through getDta. attachView must come before getData.
 * After detachView the executor is shut down, so getData can no longer queue a scan.
 */
package com.seltetix.clear.ui.home.specially_clear.douyin.video;

import android.content.Context;
import android.os.Handler;

import com.seltetix.clear.bean.pic.PicChildBean;
import com.seltetix.clear.bean.pic.PicGroupBean;
import com.seltetix.clear.ui.home.specially_clear.ClearConstant;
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

public class DspVideoPresenterImpl implements PicContact.picPresenter {
    private PicContact.picView view;
    private Context context;
    private ExecutorService service;
    private Handler handler;
    List<PicGroupBean> groupBeans;
    /**
     * Turns a modification time into a day key; it is only used on the single scan thread.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    public DspVideoPresenterImpl(Context context){
        this.context = context;
        groupBeans = new ArrayList<>();
        // A single thread makes scans run one at a time, so the filling of groupBeans never
        // overlaps another.
        service = Executors.newSingleThreadExecutor();
        // Bound to the main looper so postData delivers results on the UI thread.
        handler = new Handler(context.getMainLooper());
    }
    @Override
    public void getData(int type) {
        // Precondition: attachView must have been called, since view is used here without a null
        // check.
        view.showDialog();
        service.execute(new Runnable() {
            @Override
            public void run() {
                getVideoData();
            }
        });

    }

    private void getVideoData() {
        // Each scan fills a new list; the view's adapter keeps the last one it was given.
        groupBeans = new ArrayList<>();
        List<File> videoFiles = new ArrayList<>();
        List<File> list = FileUtil.listFilesInDirWithFilter(ClearConstant.VIDEO,ClearConstant.WECHAT_VIDEO);
        // A null or empty listing just leaves videoFiles empty, which leads to an empty result.
        if (list != null && list.size() >0 ){
            videoFiles.addAll(list);
        }

        File[] files = videoFiles.toArray(new File[videoFiles.size()]);
        if (files != null && files.length >0) {
            // Sorting newest first makes the day keys below come out newest day first, and keeps
            // each group's children newest first too.
            Arrays.sort(files, new MComparator());
            List<String> groupTimes = new ArrayList<>();
            for (int i = 0; i < files.length; i++) {
                // Collects distinct day keys in first-seen order: files from days A, A, B give the
                // groups [A, B].
                String time = format.format(files[i].lastModified());
                if (!groupTimes.contains(time)) {
                    groupTimes.add(time);
                }
            }
            if (groupTimes.size() > 0) {
                for (int i = 0; i < groupTimes.size(); i++) {
                    PicGroupBean groupBean = new PicGroupBean();
                    groupBean.setChecked(false);
                    groupBean.setsTime(groupTimes.get(i));
                    ArrayList<PicChildBean> childBeans = new ArrayList<>();
                    // Each group walks the whole file array again and keeps the files whose day
                    // key matches, so the work grows with groups × files.
                    for (int j = 0; j < files.length; j++) {
                        String time = format.format(files[j].lastModified());
                        if (groupTimes.get(i).equals(time)) {
                            PicChildBean childBean = new PicChildBean();
                            childBean.setChecked(false);
                            childBean.setPath(files[j].getAbsolutePath());
                            // The raw byte length is kept for totals and the formatted string for
                            // display.
                            long lSize  = FileUtil.getFileLength(files[j]);
                            childBean.setlSize(lSize);
                            childBean.setSize(FileUtil.formatCalculatedSize(lSize));
                            childBeans.add(childBean);
                        }
                    }
                    groupBean.setChildBeans(childBeans);
                    groupBeans.add(groupBean);
                }
            }
            // Both branches post, so the loading dialog is dismissed even when no files were found
            // and the view gets an empty list.
            postData();
        }else {
            postData();
        }
    }

    private void postData() {
        // Captures this scan's list, so the posted runnable delivers it even if a later scan has
        // already replaced groupBeans.
        final List<PicGroupBean> data = groupBeans;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null){
                    view.dimissDialog();
                    view.getDta(data);
                }
            }
        });
    }

    private class MComparator implements Comparator<File> {
        @Override
        public int compare(File o1, File o2) {
            // A positive difference means o2 is newer, and returning 1 puts o1 after it, giving
            // descending order. For example, o1 at 1000 and o2 at 2000 give c = 1000, so the
            // result is 1. Reducing the result to -1/0/1 avoids the overflow a long-to-int cast
            // could cause.
            long c = o2.lastModified() - o1.lastModified();
            if (c > 0)
                return 1;
            else if (c == 0)
                return 0;
            else
                return -1;
        }

        @Override
        public boolean equals(Object obj) {
            return false;
        }
    }
    @Override
    public void deletePic(List<String> list) {

    }

    @Override
    public void attachView(PicContact.picView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
        // shutdownNow interrupts a running scan, and clearing the handler drops results already
        // posted but not yet run.
        service.shutdownNow();
        handler.removeCallbacksAndMessages(null);
    }
}
