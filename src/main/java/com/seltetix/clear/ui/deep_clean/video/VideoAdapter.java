/*
 * Binds file entries to rows showing a checkbox, a size or entry count, and a name, and tracks
 * which paths are selected for deletion. Checkbox changes, made per row or through setCheckedAll,
 * set each bean's checked flag; queryCheckDatas then syncs the selected-path list from those
 * flags, and getSize sums their sizes and reports to the QuerySize listener. deleteVideos hands
 * the selected paths to a background DeleteTask, which destory cancels. Clicking a row opens the
 * file, or posts an event for a supported archive.
 */
package com.seltetix.clear.ui.deep_clean.video;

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

public class VideoAdapter extends BaseAdapter<PicBean, BaseViewHolder> {
    /**
     * Paths of the currently checked beans, without duplicates; synced by queryCheckDatas and
     * cleared when new data is set.
     */
    private List<String> datas;
    /**
     * Running total used by getSize, reset to zero after every report.
     */
    private long size = 0;
    /**
     * isCkAll stops row listeners from recounting during a bulk change; trigger is false while
     * isNoAll runs, so the resulting select-all uncheck does not clear every row.
     */
    boolean isCkAll = false, trigger = true;
    DeleteTask task;

    public VideoAdapter(Context context) {
        super(R.layout.item_video);
        mContext = context;
        datas = new ArrayList<>();
    }

    @Override
    public void setData(List<PicBean> list) {
        // Keeps the caller's list itself rather than a copy, and drops selections from the
        // previous data.
        mData = list;
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final PicBean picBean) {
        File f = new File(picBean.getPath());
        DateFormat dateTimeInstance = DateFormat.getDateTimeInstance(
                DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault());
        ImageView imageView = helper.getView(R.id.item_iv);
        ImageUitls.loadImGifFromFile(mContext, imageView, f, R.mipmap.deepclean_videoclean_icon_video);
        // Files show their formatted length; directories show their entry count, using 0 when
        // list() returns null.
        if (f.isFile()) {
            helper.setText(R.id.item_size, FileUtil.formatCalculatedSize(f.length()));

        } else {
            String[] list = f.list();
            helper.setText(R.id.item_size, (null == list ? 0
                    : list.length) + mResources.getString(R.string.files));
        }
        helper.setText(R.id.item_name, f.getName());
        int layoutPosition = helper.getLayoutPosition();
        CheckBox ck = helper.getView(R.id.item_ck);
        // The listener is attached before setChecked below, so a recycled checkbox that changes
        // state here reports against this row's bean rather than a previous one.
        ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                picBean.setChecked(b);
                // During setCheckedAll the recount is skipped here and done once at its end.
                if (!isCkAll) queryCheckDatas();
                // trigger is false only while isNoAll runs, so the select-all box can be unchecked
                // without its listener's setCheckedAll(false) clearing the other rows.
                if (null != querySize && !b) {
                    trigger = false;
                    querySize.isNoAll();
                    trigger = true;
                }
            }
        });
        if (picBean.isChecked()) {
            ck.setChecked(true);
        } else {
            ck.setChecked(false);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(picBean.getPath());
            }
        });

    }

    public void onItemClick(String path) {
        File file = new File(path);
        // Supported archives are handed off as an event carrying the path and the default
        // directory; any other file is opened directly.
        if (com.qualalia.filemanager.util.FileUtil.isSupportedArchive(file)) {
            RxBus.getDefault().post(new ActionChoiceFolderEvent(path,
                    Settings.getDefaultDir()));
        } else {
            FileUtil.openFile(mContext, file);
        }
    }

    /**
     * Adds each checked bean's path if missing and removes each unchecked bean's path if present,
     * so the list holds no duplicates, then reports the new total.
     */
    public void queryCheckDatas() {
        if (mData.size() > 0) {
            for (PicBean bean : mData) {
                if (bean.isChecked()) {
                    if (!datas.contains(bean.getPath()))
                        datas.add(bean.getPath());
                } else {
                    if (datas.contains(bean.getPath()))
                        datas.remove(bean.getPath());
                }
            }

        }
        getSize();
    }

    /**
     * Sums the lengths of the selected paths and reports. For files of 1000 and 2000 bytes, the
     * total of 3000 gives the delete text with the formatted size in brackets. A selection
     * totalling zero bytes gives "-1", and an empty selection gives "0". Nothing happens without a
     * listener.
     */
    private void getSize() {
        if (null != querySize) {

            for (int i = 0; i < datas.size(); i++) {
                size += FileUtil.getFileLength(datas.get(i));
            }
            String s = "";
            if (size != 0) {
                s = mContext.getResources().getString(R.string.delete) + "(" + FormatUtil.formatFileSize(size).toString() + ")";
                querySize.query(s);
            } else {
                if (datas.size() > 0)
                    querySize.query("-1");
                else
                    querySize.query("0");
            }
            size = 0;
        }
    }

    /**
     * Copies the selected paths into an array and runs DeleteTask on the shared thread pool; with
     * no selection nothing starts. The task is kept so destory can cancel it.
     */
    public void deleteVideos(Activity context) {
        if (datas.size() > 0) {
            String[] strings = new String[datas.size()];
            for (int i = 0; i < datas.size(); i++) {
                strings[i] = datas.get(i);
            }
            task = new DeleteTask(context);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, strings);
        }
    }

    /**
     * Ignored while trigger is false, which is when an unchecked row is unchecking select-all.
     */
    public void setCheckedAll(boolean b) {
        if (trigger) {
            isCkAll = true;
            if (mData.size() > 0) {
                for (PicBean bean : mData) {
                    bean.setChecked(b);
                }
                // notifyDataSetChanged redraws the checkboxes; the single queryCheckDatas after
                // the loop then updates the selection and size once.
                notifyDataSetChanged();
            }
            queryCheckDatas();
            isCkAll = false;
        }
    }

    public void destory() {
        // Cancels with interruption allowed; does nothing when no delete was ever started.
        if (null != task) task.cancel(true);
    }

    private QuerySize querySize;

    /**
     * Callback to the screen: query receives "0", "-1" or a ready label as built by getSize, and
     * isNoAll is sent whenever a row is unchecked.
     */
    public interface QuerySize {
        void query(String size);

        void isNoAll();
    }

    public void setQuerySize(QuerySize querySize) {
        this.querySize = querySize;
    }
}
