/*
 * Shows the voice-message cleaning screen: a list of dated groups of voice files that the user
 * ticks and deletes, with the delete bar showing the selected total size. The sticky EventBus
 * subscriber stores the WeChat scan result, startWork hands it to VoicePresenterImpl, and the
 * presenter's list returns through getDta into VoiceAdapter. VoiceAdapter reports selection
 * changes through ckSize and finished deletions through delete, and those callbacks restyle the
 * bar or close the screen. isRefrsh records that a deletion happened, so onDestroy broadcasts a
 * SpecialClearBean only in that case.
 */
package com.seltetix.clear.ui.home.specially_clear.wechat.voice;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.bean.SpeciallyCleanBean;
import com.seltetix.clear.bean.event.SpecialClearBean;
import com.seltetix.clear.bean.pic.PicGroupBean;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActivityWechatPicDetailsBinding;
import com.seltetix.clear.ui.home.specially_clear.common.ClearAllPresenter;
import com.seltetix.clear.ui.home.specially_clear.wechat.pic.PicContact;
import com.seltetix.clear.uitl.DialogUtils;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.advert.AdBaseFullVideoActivity;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityWeVoice extends AdBaseFullVideoActivity<ActivityWechatPicDetailsBinding> implements PicContact.picView {
    private SpeciallyCleanBean speciallyCleanBean;
    Drawable drawableDel;
    Drawable drawableDelSe;
    /**
     * Inflated once in startWork with an ad placed in its frame, then reused as the content of the
     * confirm dialog.
     */
    View viewDialog;
    VoicePresenterImpl presenter;
    VoiceAdapter adapter;
    private Handler handler;
    /**
     * Created lazily on the first click of the delete bar and kept, so later clicks only show it
     * again.
     */
    Dialog dialog;
    /**
     * Becomes true after the first deletion and never goes back; it enables the auto-close in
     * getDta and the broadcast in onDestroy.
     */
    boolean isRefrsh = false;
    @Override
    public ActivityWechatPicDetailsBinding getViewbinding() {
        return ActivityWechatPicDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        // Runs the delayed closes on the main thread; onDestroy clears its queue so a pending
        // close does not run after the activity is gone.
        handler =new Handler();
        // Registering also delivers any sticky SpeciallyCleanBean to getData at once, which is how
        // speciallyCleanBean gets a value before the presenter needs it.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_0ACCA9).init();
        viewBinding.title.setTitleText(getResources().getString(R.string.voice));
        presenter = new VoicePresenterImpl(this);
        presenter.attachView(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        viewBinding.expdLv.setLayoutManager(linearLayoutManager);
        adapter  = new VoiceAdapter(this);
        viewBinding.expdLv.setAdapter(adapter);
    }

    @Override
    public void deleteStatus(boolean status) {

    }

    @Override
    public void startWork() {
        viewBinding.tv.setText(getResources().getString(R.string.wechat_voice_hint));
        drawableDel = getResources().getDrawable(R.mipmap.deepclean_icon_del_nor);
        drawableDelSe = getResources().getDrawable(R.mipmap.deepclean_icon_del_sel);
        drawableDel.setBounds(0, 0, drawableDel.getMinimumWidth(), drawableDel.getMinimumHeight());
        drawableDelSe.setBounds(0, 0, drawableDelSe.getMinimumWidth(), drawableDelSe.getMinimumHeight());
        // If no WeChat-typed event has arrived, this passes null, because getData ignores beans of
        // other types.
        presenter.setSpeciallyCleanBean(speciallyCleanBean);
        // The result arrives asynchronously in getDta; showDialog and dimissDialog wrap the load
        // in the base class's progress dialog.
        presenter.getData(3);
        MobclickUtils.onEvent(this, Constant.EVENT_SPECIAL_WECHAT_VOICE);
        viewDialog = LayoutInflater.from(this).inflate(R.layout.lay_delete, null);
        FrameLayout frameLayout = viewDialog.findViewById(R.id.frame);
        // The ad is loaded into the dialog layout now, so it is ready before the confirm dialog
        // first appears.
        AdManager.gettTipsAdData(this, frameLayout);
    }
    /**
     * Sticky and on the main thread, so a bean posted before this screen opened still arrives and
     * can be stored without thread hand-off.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getData(SpeciallyCleanBean speciallyCleanBean) {
        if(speciallyCleanBean.getDataType() == ClearAllPresenter.WECHAT){
            this.speciallyCleanBean = speciallyCleanBean;
        }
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
        // The adapter sends the formatted total of all checked files, or the literal "0" when
        // nothing is checked; "0" resets the bar, and any other value enables it and shows the
        // size, e.g. "删除 (1.2MB)".
        adapter.setCkListener(new VoiceAdapter.OnCkListener() {
            @Override
            public void ckSize(String size) {
                if("0".equals(size)){
                    setTextBack();
                }else{
                    viewBinding.tvDelete.setText("删除 ("+size+")");
                    viewBinding.view.setEnabled(true);
                    viewBinding.tvDelete.setCompoundDrawables(drawableDelSe, null, null, null);
                    viewBinding.tvDelete.setTextColor(getResources().getColor(R.color.white));
                    viewBinding.view.setBackgroundColor(getResources().getColor(R.color.color_0ACCA9));
                }

            }
        });
        adapter.setOnItemClick(new VoiceAdapter.OnItemClick() {
            @Override
            public void click(ArrayList<String> path,final int position) {
                // The path and position are not used; every child tap shows the same hide-info
                // dialog.
                DialogUtils.getVoiceHideDialog(ActivityWeVoice.this, "加密文件", getResources().getString(R.string.hide_info));
            }
        });
        viewBinding.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog==null) {
                    dialog = DialogUtils.getDialog(viewDialog, ActivityWeVoice.this, new DialogUtils.DialogClickListener() {
                        @Override
                        public void click(boolean t) {
                            if (t) {
                                // The adapter deletes the checked files and then calls back into
                                // the delete listener registered below.
                                adapter.deletePic();

                                    dialog.dismiss();

                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                }else{
                    dialog.show();
                }
            }
        });
        // The bar starts disabled and is enabled only by ckSize once something is checked.
        viewBinding.view.setEnabled(false);
        adapter.setPic(new VoiceAdapter.deletePic() {
            @Override
            public void delete(boolean t) {
                // Set before the count check so that getDta and onDestroy both know that a
                // deletion took place.
                isRefrsh =true;
                //刷新页面如果数据为0则自动退出改页面
                if(adapter.getItemCount()>0){
                    setTextBack();
                }else{
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fnishAct();
                        }
                    },1000);
                }

            }
        });
    }

    /**
     * Returns the bar to its disabled grey state with the plain delete label; called when the
     * selection becomes empty and after a deletion that leaves items.
     */
    private void setTextBack(){
        viewBinding.tvDelete.setText("删除");
        viewBinding.view.setEnabled(false);
        viewBinding.tvDelete.setText(getResources().getString(R.string.delete));
        viewBinding.tvDelete.setCompoundDrawables(drawableDel, null, null, null);
        viewBinding.tvDelete.setTextColor(getResources().getColor(R.color.color_C5C5C5));
        viewBinding.view.setBackgroundColor(getResources().getColor(R.color.color_E5E5E5));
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
    public void getDta(List<PicGroupBean> list) {
        // After a deletion an empty list closes the screen after 500 ms. On the first load an
        // empty list leaves the screen open, because isRefrsh is still false.
        adapter.setData(list);
        if(isRefrsh){
            if(list.size()<=0){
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
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, then removes pending closes, so no EventBus delivery
        // or queued finish reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        if(isRefrsh) {
            // Posted only when a deletion happened, so subscribers elsewhere are notified only
            // when voice files were actually removed.
            SpecialClearBean specialClearBean = new SpecialClearBean();
            specialClearBean.setSpecialType(2);
            EventBus.getDefault().post(specialClearBean);
        }
    }
}
