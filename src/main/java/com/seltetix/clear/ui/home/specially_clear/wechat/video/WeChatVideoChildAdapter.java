/*
 * Shows the videos of one group as a grid of thumbnails with a video marker, a size label and a
 * checkbox, and keeps at most the first 100 entries. A checkbox change is written into its
 * PicChildBean and reported through OnChildCk, so the owner can recount the selection. Tapping a
 * thumbnail opens the file through FileUtil.openFile. The group bean and the select-all view are
 * held here for the owner to read inside that callback.
 */
package com.seltetix.clear.ui.home.specially_clear.wechat.video;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseAdapter;
import com.seltetix.clear.base.BaseViewHolder;
import com.seltetix.clear.bean.pic.PicChildBean;
import com.seltetix.clear.bean.pic.PicGroupBean;
import com.seltetix.clear.uitl.FileUtil;
import com.seltetix.clear.widget.DataTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WeChatVideoChildAdapter extends BaseAdapter<PicChildBean, BaseViewHolder> {
    private Context context;
    private OnChildCk childCk;
    PicGroupBean item;
    DataTextView tv;
    public WeChatVideoChildAdapter(Context context) {
        super(R.layout.item_pic_specially);
        this.context = context;
    }

    public void setChildCk(OnChildCk childCk) {
        this.childCk = childCk;
    }

    public interface OnChildCk {
        void onCk();
    }

    private OnItemClik onItemClik;

    public OnItemClik getOnItemClik() {
        return onItemClik;
    }

    public void setOnItemClik(OnItemClik onItemClik) {
        this.onItemClik = onItemClik;
    }

    public interface OnItemClik {
        void OnClik(ArrayList<String> list, int pos);
    }

    @Override
    public void setData(List<PicChildBean> data) {
        // A longer list is cut to a subList view of the first 100 children, so only those can be
        // shown, checked from here or opened.
        if (data.size() > 100) {
            mData = data.subList(0, 100);
        }else {
            mData = data;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PicChildBean item) {
        helper.setText(R.id.item_tv_size,item.getSize());
        ImageView imageView = helper.getView(R.id.item_iv_pic);
        ImageView imageView2 = helper.getView(R.id.item_vi_video);
        // The marker is set visible on every bind because this row layout, item_pic_specially, is
        // also used by the image grid, which does not set it.
        imageView2.setVisibility(View.VISIBLE);
        Glide.with(context).load(item.getPath()).into(imageView);
        CheckBox checkBox = helper.getView(R.id.item_ck);
        // Clearing the listener first keeps a recycled row's old listener from writing this bound
        // state into the previous bean and firing onCk.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isChecked());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        item.setChecked(isChecked);
                        if (childCk != null){
                            childCk.onCk();
                        }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(item.getPath());
                FileUtil.openFile(mContext,file);
            }
        });

    }

    /**
     * Returns the group set by the parent adapter; the parent's onCk handler reads it to recount
     * that group's select-all state.
     */
    public PicGroupBean getItem() {
        return item;
    }

    public void setItem(PicGroupBean item) {
        this.item = item;
    }

    public DataTextView getTv() {
        return tv;
    }

    public void setTv(DataTextView tv) {
        this.tv = tv;
    }
}
