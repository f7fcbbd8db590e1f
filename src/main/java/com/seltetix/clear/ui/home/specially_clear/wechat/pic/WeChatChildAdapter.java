/*
 * Shows the images of one group as a grid of thumbnails with a size label and a checkbox, and
 * keeps at most the first 100 entries. A checkbox change is written straight into its PicChildBean
 * and then fires the OnChildCk callback, so the owner can recount the group. A thumbnail tap hands
 * the owner every shown path and the tapped index. The group bean and the select-all view are only
 * held here, for the owner to read back inside that callback.
 */
package com.seltetix.clear.ui.home.specially_clear.wechat.pic;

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
import com.seltetix.clear.widget.DataTextView;

import java.util.ArrayList;
import java.util.List;

public class WeChatChildAdapter extends BaseAdapter<PicChildBean, BaseViewHolder> {
    private Context context;
    private OnChildCk childCk;
    PicGroupBean item;
    DataTextView tv;
    public WeChatChildAdapter(Context context) {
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
        // A list of more than 100 entries is cut to a subList view of the first 100, so taps,
        // indexes and paths only cover those. For example, 250 images show 100 and the last index
        // is 99.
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
        Glide.with(context).load(item.getPath()).into(imageView);
        CheckBox checkBox = helper.getView(R.id.item_ck);
        // The listener is cleared before setChecked because a recycled row still holds the
        // previous item's listener. That listener would otherwise write this bound state into the
        // old bean and fire onCk.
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
                if (onItemClik != null){
                    ArrayList<String> list = new ArrayList<>();
                    int pos = 0;
                    // The position is found by reference, not by path; if the bean is no longer in
                    // mData, pos stays 0. With three beans and the second tapped, the list holds
                    // three paths and pos is 1.
                    for (int i = 0; i < mData.size(); i++) {
                        list.add(mData.get(i).getPath());
                        if (mData.get(i) == item){
                            pos = i;
                        }
                    }
                    onItemClik.OnClik(list,pos);
                }
            }
        });
    }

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
