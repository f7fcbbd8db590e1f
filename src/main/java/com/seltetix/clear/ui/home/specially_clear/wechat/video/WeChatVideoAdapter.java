/*
 * Binds one row per group of videos: a time header that expands or collapses a three-column grid,
 * a select-all control, and a nested WeChatVideoChildAdapter for the group's files. Selection
 * lives in the beans, with PicGroupBean.isChecked for the group and PicChildBean.isChecked for
 * each file. Both a select-all tap and each child checkbox change recompute the checked byte total
 * over all groups and report it through OnCkListener. deletePic removes the checked files from
 * storage and then calls the deletePic callback so the owner can reload.
 */
package com.seltetix.clear.ui.home.specially_clear.wechat.video;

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
import com.seltetix.clear.uitl.ImageUitls;
import com.seltetix.clear.uitl.LogUtils;
import com.seltetix.clear.widget.DataTextView;

import java.util.ArrayList;
import java.util.List;

public class WeChatVideoAdapter extends BaseAdapter<PicGroupBean, BaseViewHolder> {
   private Context context;
   private OnCkListener ckListener;
   /**
    * These are the right-side icons for the select-all control, chosen by setBack from the checked
    * state.
    */
   Drawable drawableSel;
   Drawable drawableNor;
   public WeChatVideoAdapter(Context context) {
      super(R.layout.item_wechat_group);
      this.context = context;
      drawableSel = context.getResources().getDrawable(R.mipmap.navbar_box_sel);
      drawableNor = context.getResources().getDrawable(R.mipmap.navbar_box_deep);
   }

   public void setCkListener(OnCkListener ckListener) {
      this.ckListener = ckListener;
   }

   public interface OnCkListener{
      void ckSize(String size);
   }


   private OnItemClick onItemClick;

   public OnItemClick getOnItemClick() {
      return onItemClick;
   }


   private deletePic pic;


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
      void click(ArrayList<String> list, int pos);
   }
   @Override
   public void setData(List<PicGroupBean> data) {
      // The group list is used as given with no cap; each group's children are capped at 100 by
      // the child adapter.
      mData = data;
      notifyDataSetChanged();
   }

   @Override
   protected void convert(BaseViewHolder helper, PicGroupBean item) {
      helper.setText(R.id.item_tv_time,item.getsTime());
      ImageView imageView = helper.getView(R.id.item_we_group_iv);
      RelativeLayout re = helper.getView(R.id.item_re);
      RecyclerView recy = helper.getView(R.id.item_recy);
      // The row's tag holds the expanded flag. Each bind sets it from the grid's current visibility,
      // and each click flips it and swaps the arrow icon and grid visibility.
      re.setTag(recy.getVisibility() == View.VISIBLE);
      re.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            boolean ck = (boolean) re.getTag();
            if (ck){
               //收起
               ImageUitls.setImBitMap(mContext,R.mipmap.icon_enter,imageView);
               recy.setVisibility(View.GONE);
               ck = false;
            }else {
               //展开
               ImageUitls.setImBitMap(mContext,R.mipmap.icon_unfold,imageView);
               recy.setVisibility(View.VISIBLE);
               ck = true;
            }
            re.setTag(ck);
         }
      });

      // A new child adapter is built on every bind, so the grid reflects the bean bound now. The
      // select-all view and the child adapter both receive this group and are linked to each
      // other, and the handlers below read the group and view back from them.
      WeChatVideoChildAdapter weChatChildAdapter = new WeChatVideoChildAdapter(context);
      weChatChildAdapter.setData(item.getChildBeans());
      recy.setLayoutManager(new GridLayoutManager(context,3));
      recy.setAdapter(weChatChildAdapter);

      DataTextView textView = helper.getView(R.id.tv_select_all);
      // The tag holds the group's select-all state; each tap inverts it.
      textView.setTag(item.isChecked());
      textView.setWeChatVideoChildAdapter(weChatChildAdapter);
      textView.setItem(item);
      weChatChildAdapter.setItem(item);
      weChatChildAdapter.setTv(textView);
      setBack(textView,item.isChecked());
      textView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // A tap inverts the tag, writes the new state to the group and to every child, and
            // then redraws the icon.
            boolean  ck = !(boolean) textView.getTag();
            WeChatVideoChildAdapter weChatChildAdapter1 = textView.getWeChatVideoChildAdapter();
            item.setChecked(ck);
            setChildCk(ck, textView.getItem(),weChatChildAdapter1);
            textView.setTag(ck);
            setBack(textView,ck);
         }
      });
      // Each child checkbox change recounts this group's select-all state and the overall selected
      // size.
      weChatChildAdapter.setChildCk(new WeChatVideoChildAdapter.OnChildCk() {
         @Override
         public void onCk() {
            getSize(weChatChildAdapter.getItem(),weChatChildAdapter.getTv());
         }
      });

      weChatChildAdapter.setOnItemClik(new WeChatVideoChildAdapter.OnItemClik() {
         @Override
         public void OnClik(ArrayList<String> list, int pos) {

            if (onItemClick != null){
               onItemClick.click(list,pos);
            }
         }
      });
   }

   /**
    * Derives the group's select-all state from its children and reports the checked size of every
    * group. ct adds 1 for each checked child and subtracts 1 for each unchecked one, so it equals
    * the child count only when none are unchecked. For three children with two checked, ct is 1
    * and the group is unchecked; an empty group gives 0 == 0 and is marked checked.
    */
   private void getSize(PicGroupBean item, DataTextView textView) {
      int ct = 0;
      for (int i = 0; i < item.getChildBeans().size(); i++) {
         if (item.getChildBeans().get(i).isChecked()){
            ct ++;
         }else {
            ct --;
         }
      }

      if (ct == item.getChildBeans().size()){
         item.setChecked(true);
         textView.setTag(true);
         setBack(textView,true);
      }else {
         item.setChecked(false);
         textView.setTag(false);
         setBack(textView,false);
      }
      // The total sums getlSize of checked children across all groups in mData, not only this one.
      // A zero total is reported as the string "0" rather than as a formatted size.
      long lSize = 0;
      for (int i = 0; i < mData.size(); i++) {
         PicGroupBean groupBean = mData.get(i);
         for (int i1 = 0; i1 < groupBean.getChildBeans().size(); i1++) {
            PicChildBean childBean = groupBean.getChildBeans().get(i1);
            if (childBean.isChecked()){
               lSize = lSize + childBean.getlSize();
            }
         }
      }
      if (ckListener != null){
         if (lSize != 0){
            ckListener.ckSize(FileUtil.formatCalculatedSize(lSize));
         }else {
            ckListener.ckSize("0");
         }
      }

   }

   private void setChildCk(boolean ck, PicGroupBean item,WeChatVideoChildAdapter weChatChildAdapter) {
      // A group with null or no children is left unchanged and nothing is reported.
      if (item.getChildBeans() != null && item.getChildBeans().size() > 0){
         for (int i = 0; i < item.getChildBeans().size(); i++) {
            item.getChildBeans().get(i).setChecked(ck);
         }
         // Only this group's grid changes, so only its child adapter is refreshed.
         weChatChildAdapter.notifyDataSetChanged();

         long lSize = 0;
         for (int i = 0; i < mData.size(); i++) {
            PicGroupBean groupBean = mData.get(i);
            for (int i1 = 0; i1 < groupBean.getChildBeans().size(); i1++) {
               PicChildBean childBean = groupBean.getChildBeans().get(i1);
               if (childBean.isChecked()){
                  lSize = lSize + childBean.getlSize();
               }
            }
         }
         if (ckListener != null){
            if (lSize != 0){
               ckListener.ckSize(FileUtil.formatCalculatedSize(lSize));
            }else {
               ckListener.ckSize("0");
            }
         }

      }
   }

   public void deletePic(){
      // Collects every checked path across all groups, then deletes each one. The result of
      // deleteFile is only logged. The callback fires once with true whenever at least one path
      // was selected, whatever the delete results were.
      if (mData.size() > 0){
         List<String> list = new ArrayList<>();
         for (int i = 0; i < mData.size(); i++) {
            List<PicChildBean> li = mData.get(i).getChildBeans();
            if (li != null && li.size() > 0){
               for (PicChildBean picChildBean : li) {
                  if (picChildBean.isChecked()){
                     list.add(picChildBean.getPath());
                  }
               }
            }
         }

         if (list.size() > 0){
            for (String s : list) {
               LogUtils.e("deletefile",FileUtil.deleteFile(s)+"");
            }
            if (pic != null){
               pic.delete(true);
            }
         }
      }

   }

   /**
    * Uses intrinsic bounds, so unlike setCompoundDrawables it needs no manual setBounds.
    */
   private void setBack(TextView tv,boolean isCk){
      if (isCk){
         tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableSel, null);
      }else {
         tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableNor, null);
      }
   }

   public interface deletePic{
      void delete(boolean isDelete);
   }
}
