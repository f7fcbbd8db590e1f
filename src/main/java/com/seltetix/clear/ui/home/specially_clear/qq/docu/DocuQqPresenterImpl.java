/*
 * Scans a QQ folder on a background thread and returns its files as PicChildBean rows to the
 * attached view. getData shows the view's loading dialog and queues getQqData on a single worker
 * thread. getQqData rebuilds groupBeans from either the document folder or the collection folder,
 * then posts the list to the main looper, where the dialog is dismissed and getDta2 receives it.
 * attachView must run before getData, and detachView stops the worker and drops pending posts.
 */
package com.seltetix.clear.ui.home.specially_clear.qq.docu;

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

public class DocuQqPresenterImpl implements PicContact.picPresenter {


    /**
     * Selector values for getData; DOCU is never assigned, so it holds the int default 0 and
     * differs from SHOUCANG's 1. Any value other than DOCU scans the collection folder.
     */
    public static int SHOUCANG = 1;

    public static int DOCU;


    private PicContact.docuView view;
    private Context context;
    private ExecutorService service;
    /**
     * Turns each file's last-modified time into a minute-precision string; it is used only on the
     * worker thread.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Replaced by a new list at the start of each scan and filled only on the worker.
     */
    List<PicChildBean> groupBeans ;

    private Handler handler;
    public DocuQqPresenterImpl(Context context) {
        this.context = context;
        groupBeans = new ArrayList<>();
        // One worker thread, so overlapping getData calls run their scans one after another rather
        // than in parallel.
        service = Executors.newSingleThreadExecutor();
        // Bound to the main looper so results reach the view on the UI thread.
        handler = new Handler(context.getMainLooper());
    }

    @Override
    public void getData(final int who) {
        view.showDialog();
        service.execute(new Runnable() {
            @Override
            public void run() {
                getQqData(who);
            }
        });
    }


    private void getQqData(int who) {
        // A fresh list per scan, captured in data before posting, so the posted runnable keeps
        // this scan's result even if a later scan replaces groupBeans.
        groupBeans = new ArrayList<>();
         if(who==DOCU){
            getDocu();
        }else{
            getCollection();
        }
        final List<PicChildBean> data = groupBeans;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The view is null after detachView, so a scan that finishes after the screen is
                // gone delivers nothing.
                if(view!=null){
                    view.dimissDialog();
                    view.getDta2(data);
                }
            }
        });
    }




    private void getCollection() {
        // Every entry returned for the collection folder becomes a row of type 0, with no
        // file-only check; a null or empty listing leaves the list empty.
        List<File> files = FileUtil.listFilesInDir(ClearConstant.QQ_COLLECT);
        if(files!=null&&files.size()>0){

            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                PicChildBean picChildBean = new PicChildBean();
                picChildBean.setName(file.getName());
                picChildBean.setChecked(false);
                picChildBean.setPath(file.getAbsolutePath());
                picChildBean.setType(0);
                long time = file.lastModified();
                picChildBean.setTime(format.format(new Date(time)));
                // Stores both the raw byte length and its formatted text for the row.
                picChildBean.setlSize(FileUtil.getFileLength(file));
                picChildBean.setSize(FileUtil.formatCalculatedSize(FileUtil.getFileLength(file)));

                groupBeans.add(picChildBean);
            }

        }
    }

    private void getDocu() {
        // Unlike getCollection, this listing goes through the blankj FileUtils, and only regular
        // files are kept, tagged type 1.
        List<File> files = FileUtils.listFilesInDir(ClearConstant.QQ_DOCU);
        if(files==null||files.size()==0){
            return ;
        }

      File[] fileMs =  files.toArray(new File[files.size()]);

        if(fileMs==null||fileMs.length<=0){
            return;
        }
        for (int i = 0; i < fileMs.length; i++) {
            if(fileMs[i].isFile()){
                File file = fileMs[i];
                PicChildBean picChildBean = new PicChildBean();
                picChildBean.setName(file.getName());
                picChildBean.setChecked(false);
                picChildBean.setPath(file.getAbsolutePath());
                picChildBean.setType(1);
                long time = file.lastModified();
                picChildBean.setTime(format.format(new Date(time)));
                picChildBean.setlSize(FileUtil.getFileLength(file));
                picChildBean.setSize(FileUtil.formatCalculatedSize(FileUtil.getFileLength(file)));

                groupBeans.add(picChildBean);
            }

        }

    }


    @Override
    public void attachView(PicContact.picView view) {
        // Casts to docuView, so a view that implements only picView fails here with
        // ClassCastException.
        this.view = (PicContact.docuView)view;
    }

    @Override
    public void detachView() {
        // shutdownNow attempts to interrupt a running scan and discards queued ones; any later
        // getData would be rejected by the executor.
        service.shutdownNow();
        handler.removeCallbacksAndMessages(null);
        view = null;
    }

    @Override
    public void deletePic(List<String> list) {

    }

    /**
     * Orders files newest first: for lhs modified at 1000 and rhs at 2000, num is 1000 and the
     * result 1 puts lhs after rhs. The long difference is mapped to -1, 0 or 1 because compare
     * must return an int.
     */
    private class MComparator implements Comparator<File> {
        @Override
        public int compare(File lhs, File rhs) {
            long num = rhs.lastModified() - lhs.lastModified();
            if (num > 0) {
                return 1;
            } else if (num == 0) {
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
