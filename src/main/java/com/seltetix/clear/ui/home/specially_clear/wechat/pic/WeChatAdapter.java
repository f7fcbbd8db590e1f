/*
 * Outer list adapter for the day groups. Each row has a header that expands a 3-column grid driven
 * by a WeChatChildAdapter, and a select-all control. Check flags live on the PicGroupBean and
 * PicChildBean objects, so selections survive rebinding. Every check change recomputes the
 * selected size across all groups and reports it through OnCkListener, as a formatted size or "0".
 * deletePic removes the checked files from disk and then calls the deletePic callback, which the
 * screen uses to rescan.
 */
package com.seltetix.clear.ui.home.specially_clear.wechat.pic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseAdapter;
import com.seltetix.clear.base.BaseViewHolder;
import com.seltetix.clear.bean.pic.PicChildBean;
import com.seltetix.clear.bean.pic.PicGroupBean;
import com.seltetix.clear.uitl.FileUtil;
import com.seltetix.clear.uitl.LogUtils;
import com.seltetix.clear.widget.DataTextView;

import java.util.ArrayList;
import java.util.List;

public class WeChatAdapter  extends BaseAdapter<PicGroupBean, BaseViewHolder> {
    private Context context;
    /**
     * Checkbox icons drawn at the right of the select-all text for checked and unchecked groups.
     */
    Drawable drawableSel,drawableNor;
    private OnCkListener ckListener;
    private deletePic pic;
    private OnItemClick onItemClick;
    public WeChatAdapter(Context context) {
        super(R.layout.item_wechat_group);
        this.context=context;
        drawableSel=context.getResources().getDrawable(R.mipmap.navbar_box_sel);
        drawableNor=context.getResources().getDrawable(R.mipmap.navbar_box_deep);
    }

    public void setCkListener(OnCkListener ckListener) {
        this.ckListener = ckListener;
    }

    public interface OnCkListener{
        void ckSize(String size);
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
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
       void click(ArrayList<String> data,int pos);
    }
    public interface deletePic{
        void delete(boolean isDelet);
    }
    @Override
    public void setData(List<PicGroupBean> data) {
       // Keeps the list passed in and redraws everything; the presenter passes a fresh list on
       // each scan.
       this.mData=data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, PicGroupBean item) {
        holder.setText(R.id.item_tv_time,item.getsTime());
        ImageView imageView=(ImageView) holder.getView(R.id.item_we_group_iv);
        RelativeLayout re=(RelativeLayout) holder.getView(R.id.item_re);
        RecyclerView recy=(RecyclerView) holder.getView(R.id.item_recy);
        // Every bind resets the row to collapsed, with the enter icon and the grid hidden, so a
        // recycled row never shows an earlier row's expansion.
        re.setTag(false);
        imageView.setImageResource(R.mipmap.icon_enter);
        recy.setVisibility(View.GONE);
        re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //相反
              boolean tag=  (boolean)re.getTag();
              if(tag){
                  imageView.setImageResource(R.mipmap.icon_enter);
                  recy.setVisibility(View.GONE);
              }else{
                  imageView.setImageResource(R.mipmap.icon_unfold);
                  recy.setVisibility(View.VISIBLE);
              }
              re.setTag(!tag);
            }
        });

        // A new child adapter is built on every bind and shown as a 3-column grid.
        WeChatChildAdapter adapter=new WeChatChildAdapter(context);
        adapter.setData(item.getChildBeans());
        recy.setLayoutManager(new GridLayoutManager(context,3));
        recy.setAdapter(adapter);
        DataTextView tv=(DataTextView) holder.getView(R.id.tv_select_all);
        // The select-all tag and icon follow the group's check state on each bind, and each click flips the tag.
        tv.setTag(item.isChecked());
        //关键代码
        tv.setAdapter(adapter);
        // The header view carries its group and child adapter, and the child adapter carries the
        // group and header. This lets the select-all click and the child check callback both reach
        // the row they were bound with.
        tv.setItem(item);
        adapter.setItem(item);
        adapter.setTv(tv);
        setBack(tv,item.isChecked());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the group's flag, pushes it to every child, then repaints the header icon.
                boolean isClick = !item.isChecked();
                DataTextView dataTextView=(DataTextView)view;
                WeChatChildAdapter adapter=dataTextView.getAdapter();
                item.setChecked(isClick);
                setChildCk(isClick,dataTextView.getItem(),adapter);
                dataTextView.setTag(isClick);
                setBack((TextView) view, isClick);
            }
        });
        // Any child toggle re-derives the group's select-all state and the overall selected size.
        adapter.setChildCk(new WeChatChildAdapter.OnChildCk() {
            @Override
            public void onCk() {
                //获取所有数据中check==true
               getSize(adapter.getItem(),adapter.getTv());
            }
        });
        adapter.setOnItemClik(new WeChatChildAdapter.OnItemClik() {
            @Override
            public void OnClik(ArrayList<String> data,int pos) {
                // Taps on a thumbnail are forwarded only when the screen has registered a
                // listener.
                if(onItemClick!=null){
                    onItemClick.click(  data,   pos);
                }
            }
        });
    }

    /**
     * kk counts +1 per checked child and −1 per unchecked one, so it equals the child count only
     * when all are checked. Example: with 3 children and 2 checked, kk = 2 − 1 = 1 ≠ 3, so the
     * group is unchecked. An empty group gives 0 == 0 and counts as checked.
     */
    private void getSize(PicGroupBean groupBean,DataTextView view){
        int kk=0;
        for (int j=0;j<groupBean.getChildBeans().size();j++){
            if(groupBean.getChildBeans().get(j).isChecked()){
                kk++;
            }else{
                kk--;
            }
        }
        if(kk==groupBean.getChildBeans().size()){
            groupBean.setChecked(true);
            setBack(view,true);
        }else{
            groupBean.setChecked(false);
            setBack(view,false);
        }

        // The total covers checked children in every group, not just this one, because the delete
        // button shows the whole selection.
        long size=0;
        for (int i=0;i<mData.size();i++){
           PicGroupBean list=mData.get(i);
            for (int j=0;j<list.getChildBeans().size();j++){
              PicChildBean picChildBean=  list.getChildBeans().get(j);
              if(picChildBean.isChecked()){
                  size=size+picChildBean.getlSize();
              }
            }
        }
        if(ckListener!=null){
            // A zero total is sent as "0", which the screen treats as "nothing selected".
            if(size!=0){
                ckListener.ckSize(FileUtil.formatCalculatedSize(size));
            }else{
                ckListener.ckSize("0");
            }
        }
    }
    /**
     * Applies a select-all choice to every child of the group, refreshes that group's grid, then
     * recomputes the selected total across all groups in the same way as getSize.
     */
    private void setChildCk(boolean isClick,PicGroupBean item,WeChatChildAdapter adapter) {
        if(item.getChildBeans()==null&&item.getChildBeans().size()==0){
            return;
        }
        for (int j=0;j<item.getChildBeans().size();j++){
           PicChildBean gc=item.getChildBeans().get(j);
           gc.setChecked(isClick);
        }
        // Only this group's child grid is redrawn; the outer list is left as is.
        adapter.notifyDataSetChanged();
        long size=0;
        for (int i=0;i<mData.size();i++){
            PicGroupBean list=mData.get(i);
            for (int j=0;j<list.getChildBeans().size();j++){
                PicChildBean picChildBean=  list.getChildBeans().get(j);
                if(picChildBean.isChecked()){
                    size=size+picChildBean.getlSize();
                }
            }
        }
        if(ckListener!=null){
            if(size!=0){
                ckListener.ckSize(FileUtil.formatCalculatedSize(size));
            }else{
                ckListener.ckSize("0");
            }
        }
    }
    /**
     * Collects the paths of checked children in all groups and deletes each file. The callback
     * fires only if at least one path was selected.
     */
    public void deletePic() {
        if(mData.size()>0){
            List<String> list=new ArrayList<>();
            for (int i=0;i<mData.size();i++){
                List<PicChildBean> gg= mData.get(i).getChildBeans();
                if(gg!=null&&gg.size()>0){
                    for (PicChildBean childBean:gg){
                        if(childBean.isChecked()){
                            list.add(childBean.getPath());
                        }
                    }
                }
            }
            if(list.size()>0){
              for (String str:list){
                 // Each result is only logged, and the callback fires even if some deletions fail;
                 // the rescan that follows shows what is actually left.
                 boolean isD= FileUtil.deleteFile(str);
                    LogUtils.e("deletefile",""+isD);
              }
              if(pic!=null){
                  pic.delete(true);
              }
            }
        }
    }

    /**
     * WithIntrinsicBounds sizes the icon itself, so no setBounds call is needed here.
     */
    private void setBack(TextView tv, boolean isCk) {
        if(isCk){
            tv.setCompoundDrawablesWithIntrinsicBounds(null,null,drawableSel,null);
        }else{
            tv.setCompoundDrawablesWithIntrinsicBounds(null,null,drawableNor,null);
        }
    }
}
