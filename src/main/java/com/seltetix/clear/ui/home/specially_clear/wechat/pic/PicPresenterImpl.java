/*
 * Scans two fixed directories plus a filtered search directory for image or video files on a
 * single background thread. It sorts the files newest first, buckets them into day groups and
 * posts the groups to the main thread. getData is the entry point: it shows the view's dialog and
 * queues getPicData, which ends in postData. postData dismisses the dialog and hands over the
 * groups. attachView must come first, and detachView ends the presenter's use, since its executor
 * is shut down.
 */
package com.seltetix.clear.ui.home.specially_clear.wechat.pic;

import android.content.Context;
import android.os.Handler;

import com.seltetix.clear.bean.pic.PicChildBean;
import com.seltetix.clear.bean.pic.PicGroupBean;
import com.seltetix.clear.ui.home.specially_clear.ClearConstant;
import com.seltetix.clear.ui.home.specially_clear.common.ClearAllPresenter;
import com.seltetix.clear.uitl.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PicPresenterImpl implements PicContact.picPresenter{
    private Context context;
    private PicContact.picView view;
   /**
    * Flag values for getData; getPicData treats any flag other than WECHAT_PIC as a video scan.
    */
   public  static int WECHAT_PIC=0;
    public static int WECHAT_VIDEO=1;
    private Handler handler;
    /**
     * A single-thread executor runs scans one at a time, in the order getData was called.
     */
    private ExecutorService service;
    List<PicGroupBean> groupBeans;
    public PicPresenterImpl(Context context) {
        this.context=context;
        groupBeans=new ArrayList<>();
        handler=new Handler(context.getMainLooper());
        service= Executors.newSingleThreadExecutor();
    }
    @Override
    public void getData(int flag) {
        view.showDialog();
        service.execute(new Runnable() {
            @Override
            public void run() {
                getPicData(flag);
            }
        });
    }
     /**
      * Used only inside getPicData, which runs only on the executor's single thread; day strings
      * follow the default time zone.
      */
     SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
    private void getPicData(int flag){
        // Each scan fills a new list; the view's adapter keeps the last one it was given.
        groupBeans = new ArrayList<>();
        File rootP1 = new File(ClearConstant.COMMON_PAHT2);
        File rootP2=new File(ClearConstant.COMMON_PAHT3);
        //选取的所有文件，按修改时间排序
        List<File> list=new ArrayList<>();
        if(flag==WECHAT_PIC){
            getPic(rootP1,list);
            getPic(rootP2,list);
            getPic2(list);
        }else{
            getVideo(rootP1,list);
            getVideo(rootP2,list);
            getVideo2(list);
        }
        File[] allfilelist=null;
        if(list.size()>0){
            allfilelist=list.toArray(new File[list.size()]);
        }
        // With no files found, postData still runs with an empty list, so the view's dialog is
        // dismissed and the adapter is cleared.
        if(allfilelist!=null&&allfilelist.length>0){
            Arrays.sort(allfilelist,new MComparator());
            List<String> alltimeList=new ArrayList<>();//获取所有日期
            // Because the array is already sorted newest first, day strings are collected newest
            // day first. Example: files modified on days A, A, B (newest first) give alltimeList
            // [A, B].
            for (int i=0;i<allfilelist.length;i++){
                String t=format.format(allfilelist[i].lastModified());
                if(!alltimeList.contains(t)){
                    alltimeList.add(t);
                }
            }
            if(alltimeList.size()>0){
                for (int i=0;i<alltimeList.size();i++){
                    PicGroupBean groupBean=new PicGroupBean();
                    groupBean.setChecked(false);
                    groupBean.setsTime(alltimeList.get(i));
                    ArrayList<PicChildBean> picBeans=new ArrayList<>();
                    // Each day pass rescans every file, so the cost is days × files. Continuing
                    // the example, group A gets two children and group B one.
                    for(int k=0;k<allfilelist.length;k++){
                        String t=format.format(allfilelist[k].lastModified());
                        if(alltimeList.get(i).equals(t)){
                            PicChildBean childBean=new PicChildBean();
                            childBean.setChecked(false);
                            childBean.setPath(allfilelist[k].getAbsolutePath());
                            // The raw byte count is kept for the adapter's size totals, and the
                            // formatted string for display.
                            long size=FileUtil.getFileLength(allfilelist[k]);
                            childBean.setlSize(size);
                            childBean.setSize(FileUtil.formatCalculatedSize(size));
                            picBeans.add(childBean);
                        }
                    }
                    groupBean.setChildBeans(picBeans);
                   groupBeans.add(groupBean);
                }
            }
            postData();
        }else{
            postData();
        }
    }

    private void getPic2(List<File> list) {
        List<File> lists = FileUtil.listFilesInDirWithFilter(ClearConstant.WECHAT_SERACH,ClearConstant.WECHAT_PIC);
      if(lists!=null&&lists.size()>0){
          list.addAll(lists);
      }
    }
    private void getVideo2(List<File> list) {
        List<File> lists = FileUtil.listFilesInDirWithFilter(ClearConstant.WECHAT_SERACH,ClearConstant.WECHAT_VIDEO);
        if(lists!=null&&lists.size()>0){
            list.addAll(lists);
        }
    }

    private void postData() {
        if(handler!=null){
            // The current list is captured here, so a later scan that replaces groupBeans cannot
            // change what this post delivers.
            final List<PicGroupBean> data = groupBeans;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The view is null once detachView has run, and the post is then dropped.
                    if(view!=null){
                        view.dimissDialog();
                        view.getDta(data);
                    }
                }
            });
        }
    }

    //获取视频
    private void getVideo(File rootP1,List<File> list){
        String[] str1=null;
        // File.list returns null when the directory is missing or unreadable, which the check
        // below covers; the returned names are relative, so each is joined to the directory path.
        str1=rootP1.list(new ClearAllPresenter.MyFilter(ClearConstant.WECHAT_VIDEO));
        if(str1!=null&&str1.length>0){
            for (int i=0;i<str1.length;i++){
                list.add(new File(rootP1.getPath()+"/"+str1[i]));
            }
        }
    }

    //获取图片
    private void getPic(File rootP1,List<File> list){
        String[] str1=null;
        // Same pattern as getVideo, but with the picture filter constant.
        str1=rootP1.list(new ClearAllPresenter.MyFilter(ClearConstant.WECHAT_PIC));//获取符合条件的文件
        if(str1!=null&&str1.length>0){
            for (int i=0;i<str1.length;i++){
                 list.add(new File(rootP1.getPath()+"/"+str1[i]));
            }
        }
    }
    /**
     * 按最后修改时间倒序排列
     *
     */
    private class MComparator implements Comparator<File> {

        @Override
        public boolean equals(Object obj) {
            return false;
        }

        @Override
        public int compare(File o1, File o2) {
            //比较最后修改的时间
            long diff = o2.lastModified() - o1.lastModified();
            // Only the sign of the long difference is returned, so a large gap is not truncated to
            // int. Example: o1 modified at 100 and o2 at 200 give diff 100, return 1, and o1 sorts
            // after the newer o2.
            if (diff > 0) {
                return 1;
            }
            else if (diff == 0) {
                return 0;
            }
            else {
                return -1;
            }
        }
    }
    @Override
    public void deletePic(List<String> list) {

    }

    @Override
    public void attachView(PicContact.picView view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        // The view is cleared first, so a result already posted does nothing. The running scan is
        // interrupted and pending posts are removed. getData after this would be rejected by the
        // shut-down executor.
        view=null;
        service.shutdownNow();
        handler.removeCallbacksAndMessages(null);
    }
}
