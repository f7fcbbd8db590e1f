/*
 * Shows image files grouped by day and lets the user check and delete them. initParameters creates
 * the presenter and the outer adapter, and startWork starts the first scan, whose result arrives
 * in getDta. setClick wires the adapter's callbacks, so checking items updates the delete button,
 * and confirming the dialog deletes the checked files. After a deletion the flag isRefrsh is set
 * and the list is rescanned; an empty rescan closes the screen. onDestroy detaches the presenter
 * and, if anything was deleted, posts a SpecialClearBean event.
 */
package com.seltetix.clear.ui.home.specially_clear.wechat.pic;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.bean.event.SpecialClearBean;
import com.seltetix.clear.bean.pic.PicGroupBean;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActivityWechatPicDetailsBinding;
import com.seltetix.clear.ui.deep_clean.pic.PictureDetailActivity;
import com.seltetix.clear.uitl.DialogUtils;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.advert.AdBaseFullVideoActivity;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivityWechatPicDetails  extends AdBaseFullVideoActivity<ActivityWechatPicDetailsBinding>
        implements PicContact.picView {

  WeChatAdapter adapter;
  /**
   * Becomes true only after a deletion completes; getDta uses it to close the screen on an empty
   * result, and onDestroy uses it to decide whether to post the refresh event.
   */
  boolean isRefrsh=false;
 /**
  * Delete-button icons for the disabled and enabled states; startWork gives them bounds before
  * use.
  */
 Drawable drawableDel,drawableDelSe;
 /**
  * Created on the main thread in initParameters, so the delayed finish in getDta runs on the UI
  * thread; onDestroy clears its queue.
  */
 Handler handler;
 View viewDialog;
 /**
  * Built lazily on the first delete click and reused for later clicks.
  */
 Dialog dialog;
    @Override
    public ActivityWechatPicDetailsBinding getViewbinding() {
        return ActivityWechatPicDetailsBinding.inflate(getLayoutInflater());
    }

    private PicPresenterImpl picPresenter;

    @Override
    protected void initParameters() {
        handler=new Handler();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_0ACCA9).init();
        viewBinding.title.setTitleText(getResources().getString(R.string.chatpic));
        // attachView must run before getData, because getData calls view.showDialog straight away.
        picPresenter = new PicPresenterImpl(this);
        picPresenter.attachView(this);
        LinearLayoutManager  linearLayoutManager=new LinearLayoutManager(this);
        viewBinding.expdLv.setLayoutManager(linearLayoutManager);
        adapter=new WeChatAdapter(this);
        viewBinding.expdLv.setAdapter(adapter);
    }

    @Override
    public void startWork() {
        drawableDel=getResources().getDrawable(R.mipmap.deepclean_icon_del_nor);
        drawableDelSe=getResources().getDrawable(R.mipmap.deepclean_icon_del_sel);
        // setCompoundDrawables draws with the bounds already on the drawable, so without these
        // setBounds calls the icons would have zero size.
        drawableDel.setBounds(0, 0, drawableDel.getMinimumWidth(),drawableDel.getMinimumHeight());
        drawableDelSe.setBounds(0, 0, drawableDelSe.getMinimumWidth(),drawableDelSe.getMinimumHeight());
        picPresenter.getData(PicPresenterImpl.WECHAT_PIC);
        MobclickUtils.onEvent(this, Constant.EVENT_SPECIAL_WECHAT_PIC);
        // This view is later passed to DialogUtils.getDialog, so the frame that receives the ad
        // here is part of the confirmation layout.
        viewDialog=LayoutInflater.from(this).inflate(R.layout.lay_delete,null);
        FrameLayout frame= viewDialog.findViewById(R.id.frame) ;
        AdManager.gettTipsAdData(this,frame);
    }

    @Override
    public void setClick() {
        viewBinding.title.setClickListener(new TitleView.TitleClickListener() {
            @Override
            public void onLeftClick() {
                fnishAct();
            }

            @Override
            public void onRightClick() {

            }
        });
        adapter.setCkListener(new WeChatAdapter.OnCkListener() {
            @Override
            public void ckSize(String size) {
                // The adapter sends "0" when nothing is checked; any other value is an already
                // formatted total size, shown as 删除 (size) on an enabled button.
                if ("0".equals(size)) {
                    setTextBack();
                } else {
                    viewBinding.tvDelete.setText("删除 (" + size + ")");
                    viewBinding.view.setEnabled(true);
                    viewBinding.tvDelete.setCompoundDrawables(drawableDelSe, null, null, null);
                    viewBinding.tvDelete.setTextColor(getResources().getColor(R.color.white));
                    viewBinding.view.setBackgroundColor(getResources().getColor(R.color.color_0ACCA9));
                }
            }
        });
        adapter.setOnItemClick(new WeChatAdapter.OnItemClick() {
            @Override
            public void click(ArrayList<String> data, int pos) {
                startPicDetails(data,pos);
            }
        });
        viewBinding.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first click builds the dialog from viewDialog; later clicks show the same
                // instance. Confirming deletes the checked files through the adapter, and either
                // choice dismisses the dialog.
                if(dialog==null){
                dialog= DialogUtils.getDialog(viewDialog,ActivityWechatPicDetails.this, new DialogUtils.DialogClickListener() {
                    @Override
                    public void click(boolean isDelete) {
                        if(isDelete){
                            adapter.deletePic();
                            dialog.dismiss();
                        }else{
                            dialog.dismiss();
                        }
                    }
                });
            }else{
                    dialog.show();
                }
            }
        });
        // The button stays disabled until a selection reports a nonzero size.
        viewBinding.view.setEnabled(false);
        adapter.setPic(new WeChatAdapter.deletePic() {
            @Override
            public void delete(boolean isDelet) {
                // Runs after the adapter has deleted files. It resets the button, marks that
                // something was deleted and rescans so the removed files drop out of the list.
                setTextBack();
                isRefrsh=true;
                picPresenter.getData(PicPresenterImpl.WECHAT_PIC);
            }
        });
    }

    private void setTextBack() {
        viewBinding.tvDelete.setText("删除");
        viewBinding.view.setEnabled(false);
        viewBinding.tvDelete.setText(getResources().getString(R.string.delete));
        viewBinding.tvDelete.setCompoundDrawables(drawableDel,null,null,null);
        viewBinding.tvDelete.setTextColor(getResources().getColor(R.color.color_C5C5C5));
        viewBinding.view.setBackgroundColor(getResources().getColor(R.color.color_E5E5E5));
    }

    private void startPicDetails(ArrayList<String> data,int pos){
        Intent intent = new Intent(this, PictureDetailActivity.class);
        intent.putExtra("image_position",pos);
        // The detail screen starts only when there is at least one path; the tapped position
        // travels with the list.
        if (data != null && data.size() > 0) {
            intent.putStringArrayListExtra("image_urls", data);
            startActivity(intent);
        }
    }

    @Override
    public void getDta(List<PicGroupBean> data) {
        // An empty first scan leaves the screen open. An empty scan after a deletion finishes it
        // 500 ms later, and onDestroy removes that callback if the activity goes first.
        if(isRefrsh){
            if(data.size()<=0){
              handler.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                      fnishAct();
                  }
              },500);
            }
        }
        adapter.setData(data);
    }

    @Override
    public void deleteStatus(boolean isSuccess) {
        // Rescans whatever isSuccess is, so the list reflects what is actually on disk.
        picPresenter.getData(PicPresenterImpl.WECHAT_PIC);
    }

    @Override
    public void showDialog() {
        // mDialog comes from the base class; the presenter shows it before a scan and dismisses it
        // when the results are posted.
        mDialog.show();
    }

    @Override
    public void dimissDialog() {
        mDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's view reference and stops its executor, so a scan still running
        // cannot deliver results to this destroyed activity.
        picPresenter.detachView();
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        // The event with special type 0 is posted only when files were deleted here.
        if(isRefrsh){
            SpecialClearBean dBean=new SpecialClearBean();
            dBean.setSpecialType(0);
            EventBus.getDefault().post(dBean);
        }
    }

}
