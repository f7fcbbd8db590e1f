/*
 * Binds PicBean paths to rows showing a generic icon, a name and either a file's size or a
 * folder's entry count, each with a checkbox. Checkbox changes are written into the beans, then
 * queryCheckDatas rebuilds the list of selected paths and getSize reports their total through
 * QuerySize. deleteAudio hands that list to a DeleteTask on the thread pool, and destory cancels
 * it. The trigger flag stops the select-all box from clearing every row when a single row untick
 * unchecks it.
 */
package com.seltetix.clear.ui.deep_clean.document;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.qualalia.filemanager.event.ActionChoiceFolderEvent;
import com.qualalia.filemanager.task.DeleteTask;
import com.qualalia.filemanager.util.FormatUtil;
import com.qualalia.filemanager.util.RxBus.RxBus;
import com.qualalia.filemanager.util.Settings;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseAdapter;
import com.seltetix.clear.base.BaseViewHolder;
import com.seltetix.clear.bean.PicBean;
import com.seltetix.clear.uitl.FileUtil;
import com.seltetix.clear.uitl.ImageUitls;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DoucAdapter extends BaseAdapter<PicBean, BaseViewHolder> {

    /**
     * Selected paths in list order, rebuilt by queryCheckDatas and read by deleteAudio.
     */
    private List<String> datas;
    /**
     * Running total used only inside getSize, reset to 0 after each report.
     */
    private long size = 0;
    boolean isCkAll = false;
    /**
     * False only while isNoAll runs, so setCheckedAll ignores the select-all box change that
     * isNoAll causes.
     */
    boolean trigger = true;
    boolean isPree = false;
    private QuerySize querySize;
    DeleteTask task;
    public DoucAdapter(Context mContext) {
        super(R.layout.item_video);
        this.mContext = mContext;
        datas = new ArrayList<>();
    }

    @Override
    public void setData(List<PicBean> data) {
        mData = data;
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, final PicBean bean) {
        File file = new File(bean.getPath());
        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault());
        ImageView imageView = holder.getView(R.id.item_iv);
        ImageUitls.loadIm(mContext, imageView, R.mipmap.deepclean_othersclean_icon_others);
        if (file.isFile()) {
            holder.setText(R.id.item_size, FileUtil.formatCalculatedSize(file.length()));
        } else {
            String[] files = file.list();
            holder.setText(R.id.item_size, (files != null ? files.length : 0) + mResources.getString(R.string.files));
        }
        holder.setText(R.id.item_name, file.getName());
        final CheckBox checkBox = holder.getView(R.id.item_ck);
        // The listener is attached before the saved state is restored below, so restoring fires
        // it; that rewrites the same value into the bean, and isPressed is false, so no recount
        // runs.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.setChecked(isChecked);
                // Only a real press recounts; setCheckedAll recounts once itself after changing
                // every bean.
                if (checkBox.isPressed()) queryCheckDatas();
                 // Example: all three rows ticked and the user unticks one. isNoAll clears the
                 // select-all box, its listener calls setCheckedAll(false), and because trigger is
                 // false the other two rows stay ticked.
                 if (querySize != null && !isChecked){
                     trigger = false;
                     querySize.isNoAll();
                     trigger = true;
                 }

            }


        });
        if (bean.isChecked()) {
            isPree = false;
            checkBox.setChecked(true);
        } else {
            isPree = false;
            checkBox.setChecked(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(bean.getPath());
            }
        });


    }

    /**
     * Supported archives are announced on the RxBus with the default directory as target; any
     * other file is opened through FileUtil.openFile.
     */
    public void onItemClick(String path) {
        File file = new File(path);
        if (com.qualalia.filemanager.util.FileUtil.isSupportedArchive(file)) {
            RxBus.getDefault().post(new ActionChoiceFolderEvent(path, Settings.getDefaultDir()));
        } else {
            FileUtil.openFile(mContext, file);
        }
    }



    /**
     * Starts from an empty list. Each checked bean adds its path once, and an unchecked bean
     * removes its path if an earlier duplicate bean added it. delRepeat then dedupes and getSize
     * reports the result.
     */
    public void queryCheckDatas() {
        datas.clear();
        if (mData.size() > 0) {
            for (PicBean bean : mData) {
                if (bean.isChecked()) {
                    if (!datas.contains(bean.getPath())) {
                        datas.add(bean.getPath());
                    }
                } else {
                    if (datas.contains(bean.getPath())) {
                        datas.remove(bean.getPath());
                    }
                }
            }
        }
        delRepeat();
        getSize();
    }
    /**
     * Keeps the first occurrence of each path in order, using list contains checks.
     */
    public void delRepeat(){
        List<String> imageList = new ArrayList<String>();
        for (String dtl : datas) {
            if (!imageList.contains(dtl)){
                imageList.add(dtl);
            }
        }
        datas.clear();
        datas.addAll(imageList);
    }


    /**
     * Example: selected files of 1024 and 2048 bytes give 3072, reported as the delete text
     * followed by the formatted size in parentheses. If the selection totals zero bytes, "-1" is
     * sent; if nothing is selected, "0" is sent. Without a listener nothing is summed.
     */
    private void getSize() {
        if (querySize != null) {
            for (int i = 0; i < datas.size(); i++) {
                size += FileUtil.getFileLength(datas.get(i));
            }
            if (size != 0){
                String s = mContext.getResources().getString(R.string.delete) + "("+ FormatUtil.formatFileSize(size).toString() + ")";
                querySize.query(s);
            }else {
                if (datas.size() > 0){
                    querySize.query("-1");
                }else {
                    querySize.query("0");
                }
            }
            size = 0;

        }
    }

    /**
     * Copies the selection into an array for the task's varargs; an empty selection starts no
     * task. The task is kept so that destory can cancel it.
     */
    public void deleteAudio(Activity activity) {
        if (datas.size() > 0) {
            String[] tempArr = new String[datas.size()];
            for (int i = 0; i < datas.size(); i++) {
                tempArr[i] = datas.get(i);
            }
            task =   new DeleteTask(activity);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, tempArr);
        }
    }

    /**
     * Also runs on an empty list, where the recount reports "0".
     */
    public void setCheckedAll(boolean all) {
        if (trigger) {
            isCkAll = all;
            if (mData.size() > 0) {
                for (PicBean bean : mData) {
                    bean.setChecked(all);
                }
                notifyDataSetChanged();
            }
            queryCheckDatas();
        }

    }

    public void destory(){
        if (task != null){
            // true allows interrupting a task that is already running.
            task.cancel(true);
        }
    }
    public void setQuerySize(QuerySize size){
        querySize = size;
    }

    public interface QuerySize{
        void query(String size);
        void isNoAll();
    }
}
