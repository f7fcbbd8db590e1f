/*
 * Lists video files as date groups, lets the user select some and deletes them after a
 * confirmation dialog. initParameters creates the presenter and the adapter, and startWork asks
 * the presenter for data. The presenter answers through showDialog, dimissDialog and getDta on the
 * main thread. The adapter's selection callback drives the delete button's look. Its delete
 * callback sets isRefresh and triggers a rescan. If a rescan after a deletion comes back empty,
 * the screen closes after 500 ms, and onDestroy posts a SpecialClearBean so the previous screen
 * can react.
 */
package com.seltetix.clear.ui.home.specially_clear.douyin.video;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.bean.event.SpecialClearBean;
import com.seltetix.clear.bean.pic.PicGroupBean;
import com.seltetix.clear.databinding.ActivityWechatPicDetailsBinding;
import com.seltetix.clear.ui.home.specially_clear.wechat.pic.PicContact;
import com.seltetix.clear.ui.home.specially_clear.wechat.pic.PicPresenterImpl;
import com.seltetix.clear.ui.home.specially_clear.wechat.video.WeChatVideoAdapter;
import com.seltetix.clear.uitl.DialogUtils;
import com.seltetix.clear.uitl.advert.AdBaseFullVideoActivity;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.widget.TitleView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivityDspVideo extends AdBaseFullVideoActivity<ActivityWechatPicDetailsBinding> implements PicContact.picView {
    WeChatVideoAdapter adapter;
    /**
     * Set once the adapter reports a deletion; it makes an empty rescan close the screen and makes
     * onDestroy post the refresh event.
     */
    private boolean isRefresh = false;
    private DspVideoPresenterImpl picPresenter;
    Dialog dialog;
    Drawable drawableDel,drawableDelSe;
    View viewDialog;
    Handler handler;

    @Override
    public ActivityWechatPicDetailsBinding getViewbinding() {
        return ActivityWechatPicDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        // Created on the main thread; only used for the delayed close, and its queue is cleared in
        // onDestroy.
        handler = new Handler();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_0ACCA9).init();
        viewBinding.title.setTitleText(getResources().getString(R.string.video));
        picPresenter = new DspVideoPresenterImpl(this);
        // Must come before startWork's getData, because getData calls view.showDialog on the
        // attached view straight away.
        picPresenter.attachView(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        viewBinding.expdLv.setLayoutManager(manager);
        adapter = new WeChatVideoAdapter(this);
        viewBinding.expdLv.setAdapter(adapter);
    }

    @Override
    public void startWork() {
        viewBinding.tv.setText(getResources().getString(R.string.douyin_video_hint));
        drawableDel = getResources().getDrawable(R.mipmap.deepclean_icon_del_nor);
        drawableDelSe = getResources().getDrawable(R.mipmap.deepclean_icon_del_sel);
        // setCompoundDrawables draws with the drawable's own bounds, so without these calls both
        // delete icons would have zero size.
        drawableDel.setBounds(0, 0, drawableDel.getMinimumWidth(), drawableDel.getMinimumHeight());
        drawableDelSe.setBounds(0, 0, drawableDelSe.getMinimumWidth(), drawableDelSe.getMinimumHeight());
        // DspVideoPresenterImpl.getData does not read its type argument; the folder it scans comes
        // from ClearConstant.
        picPresenter.getData(PicPresenterImpl.WECHAT_VIDEO);
        // Inflated once and reused for every delete dialog, so the ad loaded into its frame stays
        // with that view.
        viewDialog = LayoutInflater.from(this).inflate(R.layout.lay_delete,null);
        AdManager.gettTipsAdData(this, viewDialog.findViewById(R.id.frame));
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
                // The first tap builds the dialog from viewDialog; later taps re-show the same
                // instance.
                if (dialog == null){
                    dialog = DialogUtils.getDialog(viewDialog, ActivityDspVideo.this, new DialogUtils.DialogClickListener() {
                        @Override
                        public void click(boolean isOk) {
                            if (isOk){
                                // The screen reacts to a deletion through the adapter's delete
                                // callback registered further down, not here.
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
        // Starts disabled; ckSize enables it once the adapter reports a selection count other than
        // "0".
        viewBinding.view.setEnabled(false);
        adapter.setCkListener(new WeChatVideoAdapter.OnCkListener() {
            @Override
            public void ckSize(String s) {
                    // The count arrives as a string: "0" resets the button, while for example "3"
                    // shows "删除 (3)" and enables it.
                    if ("0".equals(s)){
                        setTextBack();
                    }else {
                        viewBinding.tvDelete.setText("删除 (" +s+")");
                        viewBinding.view.setEnabled(true);
                        viewBinding.tvDelete.setCompoundDrawables(drawableDelSe,null,null,null);
                        viewBinding.tvDelete.setTextColor(getResources().getColor(R.color.white));
                        viewBinding.view.setBackgroundColor(getResources().getColor(R.color.color_0ACCA9));
                    }

            }
        });

        adapter.setPic(new WeChatVideoAdapter.deletePic() {
            @Override
            public void delete(boolean isOk) {
                // Reset the button, remember that something was deleted, then rescan so the list
                // no longer shows the removed files.
                setTextBack();
                isRefresh = true;
                picPresenter.getData(PicPresenterImpl.WECHAT_VIDEO);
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

    @Override
    public void getDta(List<PicGroupBean> list) {
        adapter.setData(list);
        // Only a rescan after a deletion closes the screen when empty; a first load with no videos
        // stays open on the empty list.
        if (isRefresh && list.size() <= 0){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fnishAct();
                }
            },500);
        }

    }

    @Override
    public void deleteStatus(boolean deleteStatus) {
        picPresenter.getData(PicPresenterImpl.WECHAT_VIDEO);
    }

    @Override
    public void showDialog() {
        // mDialog is inherited from the base activity and serves as the loading indicator while
        // the presenter scans.
        mDialog.show();
    }

    @Override
    public void dimissDialog() {
        mDialog.dismiss();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching clears the presenter's view reference and stops its scan thread, so a pending
        // result is not delivered to this destroyed activity.
        picPresenter.detachView();
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        // The event with special type 9 is posted only if at least one deletion was reported
        // during this screen's life.
        if (isRefresh){
            SpecialClearBean clearBean = new SpecialClearBean();
            clearBean.setSpecialType(9);
            EventBus.getDefault().post(clearBean);
        }
    }
}
