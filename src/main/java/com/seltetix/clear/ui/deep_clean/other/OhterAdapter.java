/*
 * Lists files as checkable rows and tracks which paths are selected so the host screen can show a
 * delete button with their total size. Rows are bound in convert; checkbox changes and
 * setCheckedAll update each PicBean, and queryCheckDatas syncs the selected-path list from those
 * flags before getSize reports through the QuerySize callback. The isCkAll and trigger flags break
 * feedback loops between a row's checkbox and the host's select-all checkbox. deleteAudio removes
 * every selected path from storage.
 */
package com.seltetix.clear.ui.deep_clean.other;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.qualalia.filemanager.event.ActionChoiceFolderEvent;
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

public class OhterAdapter extends BaseAdapter<PicBean, BaseViewHolder> {

    /**
     * Paths of checked items, kept free of duplicates; the list deleteAudio works from.
     */
    private List<String> datas;
    /**
     * Running total used only inside getSize and reset to 0 at its end.
     */
    private long size = 0;
    private QuerySize querySize;
    /**
     * True while setCheckedAll runs, so a row listener firing during the batch skips its own
     * recount.
     */
    boolean isCkAll = false;
    /**
     * Set false while the host is told to uncheck select-all, so setCheckedAll ignores that echo.
     */
    boolean trigger = true;


    public OhterAdapter(Context mContext) {
        super(R.layout.item_video);
        this.mContext = mContext;
        datas = new ArrayList<>();
    }

    @Override
    public void setData(List<PicBean> mData) {
        // The selection is rebuilt from the new items' flags instead of carried over; a null list
        // leaves it empty.
        this.mData = mData;
        datas.clear();
        if (mData != null) {
            for (PicBean e : mData) {
                if (e.isChecked() && !datas.contains(e.getPath())) {
                    datas.add(e.getPath());
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final PicBean picBean) {
        File file = new File(picBean.getPath());
        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault());
        ImageView item_icon = (ImageView) helper.getView(R.id.item_iv);
        ImageUitls.loadIm(mContext,item_icon , R.mipmap.deepclean_documentclean_icon_document);
        // Anything that is not a regular file shows an entry count; list() gives null for a
        // non-directory or on error, which shows as 0.
        if (file.isFile()) {
            helper.setText(R.id.item_size, FileUtil.formatCalculatedSize((file.length())));
        } else {
            String[] list = file.list();
            int length = list != null ? list.length : 0;
            helper.setText(R.id.item_size, length + mResources.getString(R.string.files));
        }
        helper.setText(R.id.item_name, file.getName());
        final CheckBox item_ck = (CheckBox) helper.getView(R.id.item_ck);
        // The listener is replaced before setChecked so a recycled row fires for this bean, not
        // the one it showed before.
        item_ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                picBean.setChecked(isChecked);
                if (!isCkAll) {
                    queryCheckDatas();
                }

                if (OhterAdapter.this.querySize != null) {
                    // Unchecking one row must clear the host's select-all box without that change
                    // unchecking every other row.
                    if (!isChecked) {
                        trigger = false;
                        querySize.isNoAll();
                        trigger = true;
                    }
                }
            }
        });
        if (picBean.isChecked()) {
            item_ck.setChecked(true);
        } else {
            item_ck.setChecked(false);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(picBean.getPath());
            }
        });

    }

    public void onItemClick(String path) {
        File file = new File(path);
        // Archives are posted on the event bus with the default directory as target; other files
        // are opened directly.
        if (com.qualalia.filemanager.util.FileUtil.isSupportedArchive(file)) {
            RxBus.getDefault().post(new ActionChoiceFolderEvent(path, Settings.getDefaultDir()));
        } else {
            FileUtil.openFile(mContext, file);
        }
    }

    /**
     * Needs mData set: it calls size() on it without a null check.
     */
    public void queryCheckDatas() {

        if (mData.size() > 0) {
            for (PicBean e : mData) {
                if (e.isChecked()) {
                    if (!datas.contains(e.getPath())) {
                        datas.add(e.getPath());
                    }

                } else {
                    if (datas.contains(e.getPath())) {
                        datas.remove(e.getPath());
                    }
                }
            }
        }

        getSize();

    }

    private void getSize() {
        if (querySize != null) {
            for (int i = 0; i < datas.size(); i++) {

                // For example, two selected files of 1024 and 2048 bytes give 3072, reported as
                // the delete label followed by the formatted size in brackets.
                size += FileUtil.getFileLength(datas.get(i));
            }

            // The callback gets "0" for no selection, "-1" for a selection totalling zero bytes,
            // or else the ready label.
            if (size != 0) {
                String s = mContext.getResources().getString(R.string.delete) + "(" + FormatUtil.formatFileSize(size).toString() + ")";
                querySize.query(s);

            } else {
                if (datas.size() > 0) {
                    querySize.query("-1");
                } else {
                    querySize.query("0");
                }

            }
            // Reset so the next call does not add onto this total; nothing is computed when no
            // callback is set.
            size = 0;
        }
    }

    /**
     * The selected list is left as is after deleting.
     */
    public void deleteAudio() {
        if (datas.size() > 0) {
            for (String e : datas) {
                FileUtil.deleteTarget(e);
            }
        }
    }

    public void setCheckedAll(boolean isCheck) {

        if (trigger) {
            isCkAll = true;
            if (mData.size() > 0) {
                for (PicBean e : mData) {
                    e.setChecked(isCheck);
                }
                notifyDataSetChanged();
            }
            // Runs even when the list is empty, so the host still gets a "0" report.
            queryCheckDatas();
            isCkAll = false;
        }

    }

    public void setQuerySize(QuerySize querySize) {
        this.querySize = querySize;
    }

    public interface QuerySize {
        void query(String size);

        void isNoAll();
    }
}
