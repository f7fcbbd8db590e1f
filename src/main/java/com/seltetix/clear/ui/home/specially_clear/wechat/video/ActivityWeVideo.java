/*
 * Lists chat video files grouped into sections, lets the user select them, and deletes the
 * selection after a confirm dialog. PicPresenterImpl loads the WECHAT_VIDEO data and returns it
 * through getDta into WeChatVideoAdapter. The adapter reports the selected size through ckSize,
 * which drives the delete bar, and reports a finished delete through its deletePic callback, which
 * starts a reload. The isRefrsh flag is set after a delete; it makes an empty reload close the
 * screen and makes onDestroy post a SpecialClearBean.
 */
package com.seltetix.clear.ui.home.specially_clear.wechat.video;

import android.app.Dialog;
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
import com.seltetix.clear.ui.home.specially_clear.wechat.pic.PicContact;
import com.seltetix.clear.ui.home.specially_clear.wechat.pic.PicPresenterImpl;
import com.seltetix.clear.uitl.DialogUtils;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.advert.AdBaseFullVideoActivity;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.widget.TitleView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivityWeVideo extends AdBaseFullVideoActivity<ActivityWechatPicDetailsBinding> implements PicContact.picView {
    private PicPresenterImpl picPresenter;
    Dialog dialog;
    WeChatVideoAdapter adapter;
    boolean isRefrsh = false;
    View viewDialog;
    Drawable drawableDel;
    Drawable drawableDelSe;
    Handler handler;
    @Override
    public ActivityWechatPicDetailsBinding getViewbinding() {
        return ActivityWechatPicDetailsBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initParameters() {
        // The handler is used only for the delayed finish, and its pending messages are dropped in
        // onDestroy.
        handler = new Handler();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_0ACCA9).init();
        viewBinding.title.setTitleText(getResources().getString(R.string.video));
        picPresenter = new PicPresenterImpl(this);
        // The presenter is attached here and detached in onDestroy, so its callbacks to this view
        // stay within the activity's life.
        picPresenter.attachView(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        viewBinding.expdLv.setLayoutManager(linearLayoutManager);
        adapter = new WeChatVideoAdapter(this);
        viewBinding.expdLv .setAdapter(adapter);
    }

    @Override
    public void startWork() {
        viewBinding.tv.setText(getResources().getString(R.string.wechat_video_hint));
        drawableDel = getResources().getDrawable(R.mipmap.deepclean_icon_del_nor);
        drawableDelSe = getResources().getDrawable(R.mipmap.deepclean_icon_del_sel);

        // setCompoundDrawables uses the drawable bounds as given, so both icons get their minimum
        // size here before either is placed next to the delete text.
        drawableDel.setBounds(0,0,drawableDel.getMinimumWidth(),drawableDel.getMinimumHeight());
        drawableDelSe.setBounds(0,0,drawableDelSe.getMinimumWidth(),drawableDelSe.getMinimumHeight());

        picPresenter.getData(PicPresenterImpl.WECHAT_VIDEO);
        MobclickUtils.onEvent(this, Constant.EVENT_SPECIAL_WECHAT_VIDEO);

        // The delete dialog layout is inflated once and reused, and the tips ad is loaded into its
        // frame before the first tap.
        viewDialog = LayoutInflater.from(this).inflate(R.layout.lay_delete, null);

        FrameLayout frameLayout = viewDialog.findViewById(R.id.frame);
        AdManager.gettTipsAdData(this,frameLayout);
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

        viewBinding.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap only builds the dialog through DialogUtils.getDialog with the
                // shared view; later taps show that same instance. Confirming deletes the checked
                // files through the adapter, and both answers dismiss the dialog.
                if (dialog == null){
                    dialog = DialogUtils.getDialog(viewDialog, ActivityWeVideo.this, new DialogUtils.DialogClickListener() {
                        @Override
                        public void click(boolean isClick) {
                            if (isClick){
                                adapter.deletePic();
                                dialog.dismiss();
                            }else {
                                dialog.dismiss();
                            }
                        }
                    });
                }else {
                    dialog.show();
                }
            }
        });
        // The delete bar starts disabled and is enabled only by a ckSize report other than "0".
        viewBinding.view.setEnabled(false);
        adapter.setCkListener(new WeChatVideoAdapter.OnCkListener() {
            @Override
            public void ckSize(String size) {
                // The adapter sends "0" when no checked bytes remain. Any other value is a
                // formatted size, shown in parentheses in the label together with the enabled
                // colors and the selected icon.
                if ("0".equals(size)){
                    setTextBack();
                }else {
                    viewBinding.tvDelete.setText("删除 ("+size+")");
                    viewBinding.view.setEnabled(true);
                    viewBinding.tvDelete.setCompoundDrawables(drawableDelSe,null,null,null);
                    viewBinding.tvDelete.setTextColor(getResources().getColor(R.color.white));
                    viewBinding.view.setBackgroundColor(getResources().getColor(R.color.color_0ACCA9));
                }
            }
        });
        adapter.setPic(new WeChatVideoAdapter.deletePic() {
            @Override
            public void delete(boolean isRefsh) {
                // After a delete the bar is reset and the list reloaded; isRefrsh records that
                // files were removed during this screen.
                setTextBack();
                ActivityWeVideo.this.isRefrsh = true;
                picPresenter.getData(PicPresenterImpl.WECHAT_VIDEO);
            }
        });
    }

    /**
     * Restores the disabled look: the plain delete label, grey text and background, and the
     * unselected icon.
     */
    private void setTextBack(){
        viewBinding.tvDelete.setText("删除");
        viewBinding.view.setEnabled(false);
        viewBinding.tvDelete.setText(getResources().getString(R.string.delete));
        viewBinding.tvDelete.setCompoundDrawables(drawableDel,null,null,null);
        viewBinding.tvDelete.setTextColor(getResources().getColor(R.color.color_C5C5C5));
        viewBinding.view.setBackgroundColor(getResources().getColor(R.color.color_E5E5E5));
    }


    @Override
    public void getDta(List<PicGroupBean> data) {
        adapter.setData(data);
        if (isRefrsh){
            // Only after a delete does an empty result close the screen, 500 ms later. An empty
            // list on the first load keeps the screen open.
            if (data.size() <= 0){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fnishAct();
                    }
                },500);
            }
        }
    }

    @Override
    public void deleteStatus(boolean status) {
        // The list is reloaded whatever the status is.
        picPresenter.getData(PicPresenterImpl.WECHAT_VIDEO);
    }

    @Override
    public void showDialog() {
        mDialog.show();
    }

    @Override
    public void dimissDialog() {
        mDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        picPresenter.detachView();
        // Removing the callbacks keeps a pending delayed finish from running after destroy.
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        // The event with special type 1 is posted only when at least one delete ran while this
        // screen was open.
        if (isRefrsh){
            SpecialClearBean specialClearBean = new SpecialClearBean();
            specialClearBean.setSpecialType(1);
            EventBus.getDefault().post(specialClearBean);
        }
    }
}
