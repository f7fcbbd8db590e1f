/*
 * Backs the audio list. It binds each Music item to a row with a checkbox, keeps the paths of the
 * ticked items in datas, and sums their file sizes into a delete label that it reports through
 * QuerySize. Row clicks open the file, or post a folder choice event for archives. The activity
 * drives select-all, delete and cancellation through setCheckedAll, deleteAudio and destory. The
 * isCkAll and trigger flags keep the row listeners and the select-all listener from setting each
 * other off.
 */
package com.seltetix.clear.ui.deep_clean.audio;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.qualalia.filemanager.bean.Music;
import com.qualalia.filemanager.event.ActionChoiceFolderEvent;
import com.qualalia.filemanager.task.DeleteTask;
import com.qualalia.filemanager.util.FormatUtil;
import com.qualalia.filemanager.util.RxBus.RxBus;
import com.qualalia.filemanager.util.Settings;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseAdapter;
import com.seltetix.clear.base.BaseViewHolder;
import com.seltetix.clear.uitl.FileUtil;
import com.seltetix.clear.uitl.ImageUitls;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AudioAdapter extends BaseAdapter<Music,BaseViewHolder> {
    /**
     * Paths of the ticked items, without duplicates; deleteAudio uses this list, not the checked
     * flags.
     */
    private List<String> datas;
    /**
     * Scratch total for getSize, set back to 0 after each report.
     */
    private long size=0;
    DeleteTask task;
    /**
     * True while setCheckedAll is running, so row listeners skip their own recount and one recount
     * runs at the end.
     */
    boolean isCkAll=false;
    /**
     * Set to false while a row asks the activity to untick select-all, so the setCheckedAll call
     * that follows is ignored.
     */
    boolean trigger=true;
    /**
     * @param mContext 上下文
     */
    public AudioAdapter(Context mContext) {
        super(R.layout.item_video);
        this.mContext=mContext;
        datas=new ArrayList<>();
    }

    public void setData(List<Music> musics){
        // The list is replaced, not copied, and the old selected paths are dropped. Checked flags
        // on the new items are not reset.
        mData = musics;
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, Music music) {
        File file=new File(music.getUrl());

        DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT,
                Locale.getDefault());
        ImageView imageView=holder.getView(R.id.item_iv);
        ImageUitls.loadIm(mContext,imageView,R.mipmap.deepclean_audioclean_icon_audio);
        // Files show their formatted size; anything else shows its entry count, and 0 when
        // File.list returns null.
        if(file.isFile()){
            holder.setText(R.id.item_size,FileUtil.formatCalculatedSize(music.getSize()));
        }else {
            String[] items = file.list();
            holder.setText(R.id.item_size,(items != null ? items.length : 0) + mResources.getString(R.string.files));
        }

        holder.setText(R.id.item_name,file.getName());
        CheckBox box=holder.getView(R.id.item_ck);

        // The listener is attached before setChecked below, so a recycled row whose box changes
        // state updates this item and recounts.
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                music.setChecked(b);
                if(!isCkAll) {
                    queryCheckDatas();
                }
                if(querySize!=null) {
                    if(!b) {
                        trigger=false;
                        querySize.isNoAll();
                        trigger=true;
                    }
                }
            }
        });
        if (music.isChecked()) {
            box.setChecked(true);
        }else{
            box.setChecked(false);
        }



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onItemClick(music.getUrl());
            }
        });
    }
    public void onItemClick(String path){
        File file = new File(path);
        if (com.qualalia.filemanager.util.FileUtil.isSupportedArchive(file)) {
            // Archives are handed on as a folder choice event
            RxBus.getDefault().post(new ActionChoiceFolderEvent(path, Settings.getDefaultDir()));

        } else {
            FileUtil.openFile(mContext,file);
        }
    }

    /**
     * Brings datas in line with the checked flags: ticked URLs are added once and unticked URLs
     * are removed, then the total is reported.
     */
    public void queryCheckDatas(){
        if (mData.size()>0){
            for (Music music: mData) {
                if (music.isChecked()){
                    if (!datas.contains(music.getUrl()))
                        datas.add(music.getUrl());
                }else {
                    if (datas.contains(music.getUrl())){
                        datas.remove(music.getUrl());
                    }
                }
            }
        }
        getSize();
    }
    /**
     * Nothing is computed without a listener. For example, two ticked files of 1024 and 2048 bytes
     * give 3072, reported as delete followed by FormatUtil's text for 3072 in brackets. Ticked
     * files that total 0 give "-1", and no ticked files give "0".
     */
    private void getSize(){
        if(querySize!=null) {
            for (int i = 0; i < datas.size(); i++) {
                size = size + FileUtil.getFileLength(datas.get(i));
            }
            if (size != 0) {
                String s = mContext.getResources().getString(R.string.delete) + "(" + FormatUtil.formatFileSize(size).toString() + ")";
                querySize.query(s);
            } else {
                if(datas.size()>0) {
                    querySize.query("-1");
                }else{
                    querySize.query("0");
                }
            }
            size = 0;
        }
    }
    public void deleteAudio(Activity activity){
        if(datas.size()>0) {
            // DeleteTask takes paths as varargs, so the list is copied into an array. The task is
            // kept so destory can cancel it.
            String[] paths = new String[datas.size()];
            for (int i = 0; i <datas.size(); i++) {
                paths[i] = datas.get(i);
            }
            task = new DeleteTask(activity);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, paths);
        }
    }
    /**
     *  全选
     * @param isCheck
     */
    public void setCheckedAll(boolean isCheck) {
        if(trigger) {
            isCkAll = true;
            if (mData.size() > 0) {
                for (Music music : mData) {
                    music.setChecked(isCheck);
                }
                notifyDataSetChanged();
            }

            queryCheckDatas();
            isCkAll = false;
        }
    }

    public void destory(){
        if(task!=null){
            task.cancel(true);
        }
    }
    private QuerySize querySize;
    public void setQuerySize(QuerySize query){
        this.querySize=query;
    }
    public interface QuerySize{
        void query(String size);
        void  isNoAll();
    }
}
