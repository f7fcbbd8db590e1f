/*
 * Binds each dated group of voice files to a collapsible row that holds a nested VoiceChildAdapter
 * list and a select-all toggle. Ticking a child or the toggle updates the PicGroupBean and
 * PicChildBean flags, then recomputes the checked size across every group and reports it through
 * OnCkListener. deletePic deletes the checked files from storage, removes the checked entries from
 * the shared list, and signals through deletePic.delete. The group's checked flag and each child's
 * flag are the only selection state; the view tags mirror them for the click handlers.
 */
package com.seltetix.clear.ui.home.specially_clear.wechat.voice;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseAdapter;
import com.seltetix.clear.base.BaseViewHolder;
import com.seltetix.clear.bean.pic.PicChildBean;
import com.seltetix.clear.bean.pic.PicGroupBean;
import com.seltetix.clear.uitl.FileUtil;
import com.seltetix.clear.widget.DataTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * mData is the caller's list object, not a copy, so the removals in deletePic also change the list
 * the activity passed in.
 */
public class VoiceAdapter extends BaseAdapter<PicGroupBean, BaseViewHolder> {
    private Context context;
    Drawable drawableSel;
    Drawable drawableNor;
    private OnCkListener ckListener;
    private deletePic pic;
    private OnItemClick onItemClick;
    public interface OnCkListener {
        void ckSize(String size);
    }

    public void setCkListener(OnCkListener ckListener) {
        this.ckListener = ckListener;
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }
    public interface deletePic{
        void delete(boolean delete);

    }

    public deletePic getPic() {
        return pic;
    }

    public void setPic(deletePic pic) {
        this.pic = pic;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
    public interface OnItemClick{
        void click(ArrayList<String> path, final int position);
    }
    public VoiceAdapter(Context context) {
        super(R.layout.item_wechat_group);
        this.context = context;
        // Selected and unselected select-all icons are loaded once here and reused by setBack for
        // every row.
        drawableSel = context.getResources().getDrawable(R.mipmap.navbar_box_sel);
        drawableNor = context.getResources().getDrawable(R.mipmap.navbar_box_deep);
    }

    @Override
    public void setData(List<PicGroupBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, PicGroupBean item) {
        holder.setText(R.id.item_tv_time, item.getsTime());
        ImageView ivLeft = holder.getView(R.id.item_we_group_iv);
        RelativeLayout re = holder.getView(R.id.item_re);
        RecyclerView recy = holder.getView(R.id.item_recy);
        // The row's tag holds the expanded flag; every bind resets it to false and collapses the row.
        re.setTag(false);
        ivLeft.setImageResource(R.mipmap.icon_packup);
        recy.setVisibility(View.GONE);
        re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isExpand = (boolean) re.getTag();
                if (isExpand) {
                    ivLeft.setImageResource(R.mipmap.icon_packup);
                    recy.setVisibility(View.GONE);
                } else {
                    ivLeft.setImageResource(R.mipmap.icon_unfold);
                    recy.setVisibility(View.VISIBLE);
                }
                re.setTag(!isExpand);
            }
        });
        // A fresh child adapter is built on every bind, so child rows always reflect the current
        // group's list.
        VoiceChildAdapter adapter = new VoiceChildAdapter(context);
        adapter.setData(item.getChildBeans());
        recy.setLayoutManager(new LinearLayoutManager(context));
        recy.setAdapter(adapter);
        DataTextView tv = holder.getView(R.id.tv_select_all);
        // The tag holds the select-all state. Each bind sets it and the icon from the group's state.
        tv.setTag(item.isChecked());
        // The DataTextView carries its own group and child adapter, so the click handler acts on
        // the group bound to this view, even after recycling.
        tv.setVoiceChildAdapter(adapter);
        tv.setItem(item);
        setBack(tv, item.isChecked());
        adapter.setItem(item);
        adapter.setTv(tv);
        // Toggles the group flag, sets every child to match through setChildCk, and then updates
        // the tag and icon to the new state.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCk = (boolean) tv.getTag();
                VoiceChildAdapter adapter2 = tv.getVoiceChildAdapter();
                item.setChecked(!isCk);
                setChildCk(!isCk, tv.getItem(), adapter2);
                tv.setTag(!isCk);
                setBack(tv, !isCk);
            }
        });
        // Any child checkbox change recomputes both the group's select-all state and the global
        // selected size.
        adapter.setChildCk(new VoiceChildAdapter.OnChildCk() {
            @Override
            public void onCk() {
                getSize(adapter.getItem(), adapter.getTv());
            }
        });
        adapter.setItemClickListner(new OnRecyclerViewItemClickListener() {
            @Override
            public void onMultipeChoiceStart() {

            }

            @Override
            public void onItemClick(int pos) {
                if (onItemClick != null) {
                    // The path argument is always null here; only the child position is forwarded.
                    onItemClick.click(null, pos);
                }
            }

            @Override
            public void onMultipeChoice(List<String> choiceList) {

            }

            @Override
            public void onMultipeChoiceCancel() {

            }
        });

    }

    /**
     * Sets the group's select-all flag from its children, then reports the checked size across all
     * groups. The counter adds 1 for each checked child and subtracts 1 for each unchecked one, so
     * it equals the child count only when every child is checked. With 3 children and 2 checked it
     * ends at 2-1=1, so the group stays unchecked. An empty child list gives 0 == 0, which marks
     * the group checked.
     */
    private void getSize(PicGroupBean item, DataTextView tv) {
        int i = 0;
        for (int j = 0; j < item.getChildBeans().size(); j++) {
            if (item.getChildBeans().get(j).isChecked()) {
                i++;
            } else {
                i--;
            }
        }
        if (i == item.getChildBeans().size()) {
            item.setChecked(true);
            tv.setTag(true);
            setBack(tv, true);
        } else {
            item.setChecked(false);
            tv.setTag(false);
            setBack(tv, false);
        }
        // The sum runs over every group in mData, not just this one, so the bar shows the total
        // selected across the whole screen.
        long l = 0;
        for (int j = 0; j < mData.size(); j++) {
            PicGroupBean picGroupBean = mData.get(j);
            List<PicChildBean> picChildBeans = picGroupBean.getChildBeans();
            for (int k = 0; k < picChildBeans.size(); k++) {
                PicChildBean picChildBean = picChildBeans.get(k);
                if (picChildBean.isChecked()) {
                    l = l + picChildBean.getlSize();
                }
            }

        }
        // A zero total is sent as the literal "0", which the activity uses to reset the delete
        // bar; any other total is sent as a formatted size string.
        if (ckListener != null) {
            if (l != 0) {
                ckListener.ckSize(FileUtil.formatCalculatedSize(l));
            } else {
                ckListener.ckSize("0");
            }

        }
    }

    /**
     * Applies one checked state to every child of the group, including those beyond the 100 that
     * the child list displays, and then reports the new global total in the same way as getSize.
     */
    private void setChildCk(boolean isCk, PicGroupBean item, VoiceChildAdapter adapter) {
        if (item.getChildBeans() == null && item.getChildBeans().size() == 0) {
            return;
        }
        for (int j = 0; j < item.getChildBeans().size(); j++) {
            item.getChildBeans().get(j).setChecked(isCk);
        }
        adapter.notifyDataSetChanged();
        long l = 0;
        for (int j = 0; j < mData.size(); j++) {
            PicGroupBean picGroupBean = mData.get(j);
            List<PicChildBean> picChildBeans = picGroupBean.getChildBeans();
            for (int k = 0; k < picChildBeans.size(); k++) {
                PicChildBean picChildBean = picChildBeans.get(k);
                if (picChildBean.isChecked()) {
                    l = l + picChildBean.getlSize();
                }
            }

        }
        if (ckListener != null) {
            if (l != 0) {
                ckListener.ckSize(FileUtil.formatCalculatedSize(l));
            } else {
                ckListener.ckSize("0");
            }

        }
    }

    /**
     * Works in two passes. The first pass collects the paths of all checked children while the
     * lists are still intact, and the second removes the checked groups and children from the
     * data. Files are deleted from storage only after both passes, and only if at least one path
     * was collected.
     */
    public void deletePic() {
        if(mData.size()>0){
            List<String> pathList = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                PicGroupBean picGroupBean = mData.get(i);
                List<PicChildBean> childBeans = picGroupBean.getChildBeans();
                if (childBeans != null && childBeans.size() > 0) {
                    for (int j = 0; j < childBeans.size(); j++) {
                        PicChildBean picChildBean = childBeans.get(j);
                        if (picChildBean.isChecked()) {
                            pathList.add(picChildBean.getPath());
                        }

                    }
                }
            }
            // Iterates backwards so that removing an entry does not shift the indexes still to be
            // visited; children are removed from a group's list even when the group itself has
            // just been removed.
            for (int i = mData.size() - 1; i >= 0; i--) {
                PicGroupBean picGroupBean = mData.get(i);
                List<PicChildBean> childBeans = picGroupBean.getChildBeans();
                PicGroupBean group = mData.get(i);
                if (group.isChecked()) {
                    mData.remove(group);
                }
                if (childBeans != null && childBeans.size() > 0) {
                    for (int j = childBeans.size() - 1; j >= 0; j--) {
                        PicChildBean picChildBean = childBeans.get(j);
                        if (picChildBean.isChecked()) {
                            childBeans.remove(picChildBean);
                        }
                    }
                }

            }
            if (pathList.size() > 0) {
                for (String s : pathList) {
                    FileUtil.deleteFile(s);
                }
                // The listener runs before the refresh, and it may close the activity when no
                // items remain.
                if(pic!=null){
                    pic.delete(true);
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Uses intrinsic bounds so the drawables need no setBounds call, unlike the delete-bar icons
     * in the activity.
     */
    private void setBack(TextView tv, boolean isCk) {
        if (isCk) {
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableSel, null);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableNor, null);
        }
    }
}
