/*
 * Binds the scanned file list to checkbox rows and tracks which files the user selected. Each user
 * toggle or select-all recomputes, from scratch, the total byte size and the path list of the
 * checked items, then reports them to the Size listener together with whether every item is
 * checked. deleteDocu later removes exactly the paths gathered in that last recomputation.
 */
package com.seltetix.clear.ui.home.specially_clear.wechat.docu;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseAdapter;
import com.seltetix.clear.base.BaseViewHolder;
import com.seltetix.clear.bean.pic.PicChildBean;
import com.seltetix.clear.uitl.FileUtil;
import com.seltetix.clear.uitl.ImageUitls;
import com.seltetix.clear.uitl.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DocuWeAdapter extends BaseAdapter<PicChildBean, BaseViewHolder> {
    private Context context;
    private Size mSize;
    /**
     * Byte total and paths of the checked items as of the last recomputation; deleteDocu works
     * from this list.
     */
    long size = 0;
    List<String> list = new ArrayList<>();

    public DocuWeAdapter(Context context) {
        super(R.layout.item_we_docu);
        this.context = context;
    }

    public void setmSize(Size mSize) {
        this.mSize = mSize;
    }

    @Override
    protected void convert(BaseViewHolder holder, PicChildBean item) {
        holder.setText(R.id.item_name, item.getName())
                .setText(R.id.item_tv_time, item.getTime())
                .setText(R.id.item_size, item.getSize());
        ImageView imageView = (ImageView) holder.getView(R.id.item_iv);
        if (item.getType() == 0) {
            ImageUitls.loadIm(context, imageView, R.mipmap.wechat_icon_collection_adapter);
        } else {
            ImageUitls.loadIm(context, imageView, R.mipmap.deepclean_documentclean_icon_document);
        }

        CheckBox checkBox = (CheckBox) holder.getView(R.id.item_ck);
        // Stores the row's list index in the tag by equality search; with equal items the last
        // match wins.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).equals(item)) {
                checkBox.setTag(i);
            }
        }
        checkBox.setChecked(item.isChecked());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (checkBox.getTag() != null) {

                    int pos = (int) checkBox.getTag();
                    // isPressed filters out programmatic changes, such as setChecked during
                    // rebinding or after notifyDataSetChanged, so only a user's touch recomputes
                    // the selection.
                    if (checkBox.isPressed()) {
                        getSeleteData(pos, b);
                    }

                }
            }
        });
    }

    private void getSeleteData(int pos, boolean isSelete) {
        if (mData.size() > 0) {
            if (pos < mData.size()) {
                size = 0;
                list.clear();
                mData.get(pos).setChecked(isSelete);
                // count rises for each checked item and falls for each unchecked one, so it equals
                // mData.size() only when all are checked: with 3 items and 2 checked it ends at 1,
                // with all 3 checked at 3.
                int count = 0;
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).isChecked()) {
                        count++;
                        size += mData.get(i).getlSize();
                        list.add(mData.get(i).getPath());
                    } else {
                        count--;
                    }
                }
                if (mSize != null) {
                    getSize();
                    if (count == mData.size()) {
                        mSize.seleteAll(true);
                    } else {
                        mSize.seleteAll(false);
                    }
                }
            }
        }
    }

    /**
     * Same recomputation as getSeleteData without toggling an item, used after setSeleteAll has
     * already set every flag.
     */
    private void getSeleteData2() {
        if (mData.size() > 0) {
            size = 0;
            list.clear();
            int count = 0;
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).isChecked()) {
                    count++;
                    size += mData.get(i).getlSize();
                    list.add(mData.get(i).getPath());
                } else {
                    count--;
                }
            }
            if (mSize != null) {
                getSize();
                if (count == mData.size()) {
                    mSize.seleteAll(true);
                } else {
                    mSize.seleteAll(false);
                }
            }
        }
    }

    private void getSize() {
        // A zero total still counts as a selection when the checked files are all empty, so the
        // listener gets "0" with true rather than false.
        if (size == 0) {
            if (list.size() > 0) {
                mSize.getSize("0", true);
            } else {
                mSize.getSize("0", false);
            }

        } else {
            String s = FileUtil.formatCalculatedSize(size);
            mSize.getSize(s, true);
        }

    }

    /**
     * Deletes synchronously on the caller's thread. Each result is only logged, and deleteFinish
     * is called whenever the list was non-empty, even if some deletions failed.
     */
    public void deleteDocu() {
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                boolean isD = FileUtil.deleteFile(list.get(i));
                LogUtils.e("delete", isD + "");
            }
            if (mSize != null) {
                mSize.deleteFinish();
            }
        }
    }


    public void setSeleteAll(boolean isSeleteAll) {
        // On an empty list nothing changes and no callback fires.
        if (mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setChecked(isSeleteAll);
            }
            notifyDataSetChanged();
            getSeleteData2();
        }

    }

    /**
     * Listener the activity installs to mirror selection state: getSize carries the formatted
     * total and whether anything is selected, seleteAll whether every item is checked,
     * deleteFinish the end of a delete pass.
     */
    public interface Size {
        void getSize(String size, boolean isSelete);

        void seleteAll(boolean isSeleteAll);

        void deleteFinish();
    }

}
