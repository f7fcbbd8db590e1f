/*
 * Scans QQ picture folders, or one video folder, on a single background thread and groups the
 * files by last-modified day, newest first. getData shows the view's dialog and queues getPicData.
 * getPicData builds a fresh list of groups and hands it to postData, which posts it to the main
 * looper. There the view's dialog is dismissed and getDta receives the list, provided a view is
 * still attached. attachView must come before getData. detachView stops the executor, drops
 * pending posts and clears the view, so late results are ignored.
 */
package com.seltetix.clear.ui.home.specially_clear.qq.pic;

import android.content.Context;
import android.os.Handler;

import com.seltetix.clear.bean.pic.PicChildBean;
import com.seltetix.clear.bean.pic.PicGroupBean;
import com.seltetix.clear.ui.home.specially_clear.ClearConstant;
import com.seltetix.clear.ui.home.specially_clear.common.ClearAllPresenter;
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

public class PicQqPresenterImpl implements PicContact.picPresenter {
    /**
     * getPicData scans pictures for WECHAT_PIC and treats every other value as video.
     */
    public static int WECHAT_PIC = 0;
    public static int WECHAT_VIDEO = 1;

    private Handler handler;

    private PicContact.picView view;

    /**
     * A single thread runs scans one at a time, in the order they were requested.
     */
    private ExecutorService service;

    private Context context;

    List<PicGroupBean> groupBeans;

    /**
     * The formatted day is the grouping key: files whose modification times format to the same
     * string share a group.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    public PicQqPresenterImpl(Context context) {
        this.context = context;
        groupBeans = new ArrayList<>();
        service = Executors.newSingleThreadExecutor();
        // Bound to the main looper so that postData delivers results on the UI thread.
        handler = new Handler(context.getMainLooper());
    }

    @Override
    public void getData(int type) {
        // Dereferences the view, so attachView has to be called first.
        view.showDialog();
        service.execute(new Runnable() {
            @Override
            public void run() {
                getPicData(type);
            }
        });
    }

    private void getPicData(int type) {
        // Each scan fills a new list; the view's adapter keeps the last one it was given.
        groupBeans = new ArrayList<>();
        List<File> file = new ArrayList<>();
        if (type == WECHAT_PIC) {
            File dir = new File(ClearConstant.QQ_PIC1);
            // File.list returns bare names, so each name is joined to the directory path. It
            // returns null when the folder is missing, which is why null is checked.
            String[] filters = dir.list(new ClearAllPresenter.MyFilter(ClearConstant.WECHAT_PIC));
            if (filters != null && filters.length > 0) {
                for (int i = 0; i < filters.length; i++) {
                    file.add(new File(dir.getPath() + "/" + filters[i]));
                }
            }

            // Results from the other two folders are appended; null or empty lists are skipped.
            List<File> file2 = FileUtil.listFilesInDirWithFilter(ClearConstant.QQ_PIC2, ClearConstant.WECHAT_PIC);
            if (file2 != null && file2.size() > 0) {
                file.addAll(file2);
            }

            List<File> file3 = FileUtil.listFilesInDirWithFilter(ClearConstant.QQ_PIC3, ClearConstant.WECHAT_PIC);
            if (file3 != null && file3.size() > 0) {
                file.addAll(file3);
            }
        } else {
            List<File> file4 = FileUtil.listFilesInDirWithFilter(ClearConstant.QQ_VIDEO, ClearConstant.WECHAT_VIDEO);
            if (file4 != null && file4.size() > 0) {
                file.addAll(file4);
            }
        }
        File[] files = file.toArray(new File[file.size()]);
        if (files != null && files.length > 0) {
            // Sorting newest first makes the day list below come out in descending order, so the
            // newest day's group comes first.
            Arrays.sort(files, new MComparator());
            List<String> time = new ArrayList<>();
            for (int i = 0; i < files.length; i++) {
                // For example, three files, two from one day and one from an earlier day, produce
                // two day keys and two groups, with the later day first.
                String date = format.format(files[i].lastModified());
                if (!time.contains(date)) {
                    time.add(date);
                }
            }
            if (time.size() > 0) {
                for (int i = 0; i < time.size(); i++) {
                    PicGroupBean groupBean = new PicGroupBean();
                    groupBean.setChecked(false);
                    groupBean.setsTime(time.get(i));
                    ArrayList<PicChildBean> childBeans = new ArrayList<>();
                    // Each day scans the full sorted array again, so children keep newest-first
                    // order within their group.
                    for (int j = 0; j < files.length; j++) {
                        String sTime = format.format(files[j].lastModified());
                        if (time.get(i).equals(sTime)) {
                            PicChildBean childBean = new PicChildBean();
                            childBean.setChecked(false);
                            childBean.setPath(files[j].getAbsolutePath());
                            // The raw byte length and its formatted text are both stored on the
                            // child.
                            long lSize = FileUtil.getFileLength(files[j]);
                            childBean.setlSize(lSize);
                            childBean.setSize(FileUtil.formatCalculatedSize(lSize));
                            childBeans.add(childBean);
                        }
                    }
                    groupBean.setChildBeans(childBeans);
                    groupBeans.add(groupBean);
                }
            }
            postData();
        } else {
            // An empty scan still posts its empty list, so the dialog is dismissed and the view
            // can react to having no files.
            postData();
        }
    }

    private void postData() {
        // Captures the current list so the posted callback delivers this scan's result even if a
        // later scan replaces groupBeans.
        final List<PicGroupBean> data = groupBeans;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The view is null after detachView, and then the result is dropped.
                if (view != null) {
                    view.dimissDialog();
                    view.getDta(data);
                }
            }
        });
    }

    @Override
    public void deletePic(List<String> path) {

    }

    @Override
    public void attachView(PicContact.picView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // shutdownNow interrupts a running scan and discards queued ones. Removing the handler's
        // callbacks discards results already posted but not yet run.
        service.shutdownNow();
        handler.removeCallbacksAndMessages(null);
        view = null;
    }

    private class MComparator implements Comparator<File> {

        @Override
        public int compare(File f1, File f2) {
            // Subtracting f1 from f2 puts the later modification first. The long difference is
            // mapped to 1, 0 or -1 rather than cast to int, which could lose its sign.
            long diff = f2.lastModified() - f1.lastModified();
            if (diff > 0) {
                return 1;
            } else if (diff == 0) {
                return 0;
            } else {
                return -1;
            }
        }

        @Override
        public boolean equals(Object obj) {
            return false;
        }
    }
}
