/*
 * Lists the voice files of one group, each with a name, a size and a checkbox. A checkbox change
 * writes straight to the PicChildBean and then calls OnChildCk, which VoiceAdapter uses to
 * recompute select-all and the total size. The parent sets the group item and its select-all view
 * through setItem and setTv, so that callback can reach them.
 */
package com.seltetix.clear.ui.home.specially_clear.wechat.voice;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseAdapter;
import com.seltetix.clear.base.BaseViewHolder;
import com.seltetix.clear.bean.pic.PicChildBean;
import com.seltetix.clear.bean.pic.PicGroupBean;
import com.seltetix.clear.uitl.LogUtils;
import com.seltetix.clear.widget.DataTextView;

import java.util.ArrayList;
import java.util.List;

public class VoiceChildAdapter extends BaseAdapter<PicChildBean, BaseViewHolder> {
    private Context context;
    /**
     * The select-all view and group of the parent row, stored here so the parent's onCk callback
     * can find them again.
     */
    DataTextView tv;
    PicGroupBean item;

    private OnChildCk childCk;

    public void setChildCk(OnChildCk childCk) {
        this.childCk = childCk;
    }

    public interface OnChildCk {
        void onCk();
    }

    public OnItemClik getOnItemClik() {
        return onItemClik;
    }

    public void setOnItemClik(OnItemClik onItemClik) {
        this.onItemClik = onItemClik;
    }

    private OnItemClik onItemClik;

    public interface OnItemClik {
        void OnClik(ArrayList<String> path, final int position);
    }

    public VoiceChildAdapter(Context context) {
        super(R.layout.item_voice);
        this.context = context;
    }

    @Override
    public void setData(List<PicChildBean> data) {
        // show at most 100 entries
        if(data.size()>100){
            // subList returns a view backed by the given list, so the first 100 entries stay
            // shared with the group's full child list.
            mData =data.subList(0,100);
        }else{
            mData =data;
        }

        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, PicChildBean item) {
        LogUtils.e("voice", "convert");
        holder.setText(R.id.item_size, item.getSize()).setText(R.id.item_name, item.getName());
        CheckBox ck = holder.getView(R.id.item_ck);
        // Clears the listener before setting the state, so that binding a recycled row does not
        // fire the previous item's listener and report a change that never happened.
        ck.setOnCheckedChangeListener(null);
        ck.setChecked(item.isChecked());
        ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes to the same PicChildBean that the parent reads, so the later size and
                // select-all calculation sees the change at once.
                item.setChecked(isChecked);
                if(childCk!=null){
                    childCk.onCk();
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
