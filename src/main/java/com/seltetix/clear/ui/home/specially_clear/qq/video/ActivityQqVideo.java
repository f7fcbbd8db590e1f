/*
 * Lists the QQ video files supplied by PicQqPresenterImpl in grouped form and lets the user tick
 * entries and delete them after a confirmation dialog. initParameters creates the presenter and
 * adapter, startWork requests the data and prepares the reusable delete-dialog view with an ad
 * slot, and setClick wires the title, the bottom delete bar and the adapter callbacks. The adapter
 * reports the ticked count through ckSize, which switches the bar between its enabled and greyed
 * states. After a deletion the list is reloaded, and if it comes back empty the screen closes
 * after 500 ms. When a deletion has happened, onDestroy posts a SpecialClearBean of type 5 on
 * EventBus.
 */
package com.seltetix.clear.ui.home.specially_clear.qq.video;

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
import com.seltetix.clear.ui.home.specially_clear.qq.pic.PicQqPresenterImpl;
import com.seltetix.clear.ui.home.specially_clear.wechat.pic.PicContact;
import com.seltetix.clear.ui.home.specially_clear.wechat.pic.PicPresenterImpl;
import com.seltetix.clear.ui.home.specially_clear.wechat.video.WeChatVideoAdapter;
import com.seltetix.clear.uitl.DialogUtils;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.advert.AdBaseFullVideoActivity;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.widget.TitleView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing PicContact.picView lets the presenter report back through getDta, deleteStatus,
 * showDialog and dimissDialog.
 */
public class ActivityQqVideo extends AdBaseFullVideoActivity<ActivityWechatPicDetailsBinding> implements PicContact.picView {

    WeChatVideoAdapter adapter;
    Dialog dialog;
    View viewDialog;
    Handler handler;
    /**
     * drawableDel is the grey icon shown while nothing is ticked, and drawableDelSe is shown once
     * at least one item is ticked.
     */
    Drawable drawableDel, drawableDelSe;

    private PicQqPresenterImpl picPresenter;
    /**
     * Set only after the adapter reports a deletion. It gates the auto-close on an empty list and
     * the EventBus post in onDestroy.
     */
    boolean isRefresh = false;

    @Override
    public ActivityWechatPicDetailsBinding getViewbinding() {
        return ActivityWechatPicDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        // The no-argument Handler binds to the looper of the thread running initParameters; it
        // carries the delayed close in getDta.
        handler = new Handler();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_0ACCA9).init();
        viewBinding.title.setTitleText(getResources().getString(R.string.video));
        picPresenter = new PicQqPresenterImpl(this);
        // The view must be attached before getData, because the presenter calls back through it.
        picPresenter.attachView(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        viewBinding.expdLv.setLayoutManager(manager);
        adapter = new WeChatVideoAdapter(this);
        viewBinding.expdLv.setAdapter(adapter);
    }

    @Override
    public void startWork() {
        viewBinding.tv.setText(getResources().getString(R.string.qq_video_hint));
        drawableDel = getResources().getDrawable(R.mipmap.deepclean_icon_del_nor);
        drawableDelSe = getResources().getDrawable(R.mipmap.deepclean_icon_del_sel);
        // setCompoundDrawables draws a drawable only if its bounds are set, so both icons get
        // their intrinsic minimum size here.
        drawableDel.setBounds(0, 0, drawableDel.getMinimumWidth(), drawableDel.getMinimumHeight());
        drawableDelSe.setBounds(0, 0, drawableDelSe.getMinimumWidth(), drawableDelSe.getMinimumHeight());

        // Results arrive asynchronously in getDta; the constant passed selects what the presenter
        // loads.
        picPresenter.getData(PicPresenterImpl.WECHAT_VIDEO);


        MobclickUtils.onEvent(this, Constant.EVENT_SPECIAL_QQ_VIDEO);
        // The dialog content is inflated once and reused for every confirmation, so the ad is
        // loaded into its frame container only once.
        viewDialog = LayoutInflater.from(this).inflate(R.layout.lay_delete, null);
        FrameLayout frameLayout = viewDialog.findViewById(R.id.frame);
        AdManager.gettTipsAdData(this, frameLayout);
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
            public void onClick(View view) {
                // The first tap builds the dialog around viewDialog; later taps re-show the cached
                // instance instead of creating a new one.
                if (dialog == null) {
                    dialog = DialogUtils.getDialog(viewDialog, ActivityQqVideo.this, new DialogUtils.DialogClickListener() {
                        @Override
                        public void click(boolean flag) {
                            // true means the user confirmed, so the adapter performs the deletion;
                            // either way the dialog is dismissed.
                            if (flag) {
                                adapter.deletePic();
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                } else {
                    dialog.show();
                }
            }
        });
        // The bar stays disabled until ckSize reports a non-zero selection.
        viewBinding.view.setEnabled(false);
        adapter.setCkListener(new WeChatVideoAdapter.OnCkListener() {
            @Override
            public void ckSize(String str) {
                // str is the ticked count as text. "0" restores the disabled bar; a value such as
                // "3" shows "删除 (3)" and enables the bar.
                if ("0".equals(str)) {
                    setTextBack();
                } else {
                    viewBinding.tvDelete.setText("删除 (" + str + ")");
                    viewBinding.view.setEnabled(true);
                    viewBinding.tvDelete.setCompoundDrawables(drawableDelSe, null, null, null);
                    viewBinding.tvDelete.setTextColor(getResources().getColor(R.color.white));
                    viewBinding.view.setBackgroundColor(getResources().getColor(R.color.color_0ACCA9));
                }
            }
        });

        // After a deletion the bar is reset and isRefresh is marked, then the list is reloaded so
        // getDta can close the screen when nothing is left.
        adapter.setPic(new WeChatVideoAdapter.deletePic() {
            @Override
            public void delete(boolean f) {
                setTextBack();
                isRefresh = true;
                picPresenter.getData(PicPresenterImpl.WECHAT_VIDEO);
            }
        });
    }

    private void setTextBack() {
        // This literal is immediately overwritten by the delete string resource on the next line.
        viewBinding.tvDelete.setText("删除");
        viewBinding.view.setEnabled(false);
        viewBinding.tvDelete.setText(getResources().getString(R.string.delete));
        viewBinding.tvDelete.setCompoundDrawables(drawableDel, null, null, null);
        viewBinding.tvDelete.setTextColor(getResources().getColor(R.color.color_C5C5C5));
        viewBinding.view.setBackgroundColor(getResources().getColor(R.color.color_E5E5E5));
    }

    @Override
    public void getDta(final List<PicGroupBean> groupBeans) {
        adapter.setData(groupBeans);
        // The screen closes only after a deletion has emptied the list. An empty result on the
        // first load leaves it open.
        if (isRefresh && groupBeans.size() <= 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fnishAct();
                }
            }, 500);
        }
    }

    @Override
    public void deleteStatus(boolean flag) {
        // Reloads the list whenever the presenter reports a delete result, regardless of flag.
        picPresenter.getData(PicPresenterImpl.WECHAT_VIDEO);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from calling back into the destroyed screen, and removing
        // callbacks cancels any pending auto-close.
        picPresenter.detachView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // Listeners are notified, with type 5, only when something was actually deleted here.
        if (isRefresh) {
            SpecialClearBean specialClearBean = new SpecialClearBean();
            specialClearBean.setSpecialType(5);
            EventBus.getDefault().post(specialClearBean);
        }
    }

    @Override
    public void showDialog() {
        // mDialog is the loading dialog inherited from the base activity; the presenter shows it
        // while data loads.
        mDialog.show();
    }

    @Override
    public void dimissDialog() {
        mDialog.dismiss();
    }
}
