/*
 * Runs the short-video cache cleaning screen. It shows scan results from a sticky
 * SpeciallyCleanBean, lets the user pick which categories to delete, and passes the deletion to
 * ClearAllPresenter, which is flagged with the DSP type. initParameters creates the presenter and
 * registers with EventBus, so a pending bean can arrive before startWork builds the views; setData
 * therefore checks both the bean and the binding. delteSize is the running amount to delete:
 * getData seeds it from the bean's total minus any unchecked categories, setSize adjusts it on
 * each checkbox change, and setBt shows it on the clear button. Leaving while results are pending
 * opens a confirm dialog that either deletes or plays a full-screen ad before finishing.
 */
package com.seltetix.clear.ui.home.specially_clear.douyin.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.qualalia.filemanager.util.FormatUtil;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.bean.EventBusBean;
import com.seltetix.clear.bean.SpeciallyCleanBean;
import com.seltetix.clear.bean.event.SpecialClearBean;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActivityClearDspBinding;
import com.seltetix.clear.ui.home.clear_details.SucceedActivity;
import com.seltetix.clear.ui.home.specially_clear.ClearContact;
import com.seltetix.clear.ui.home.specially_clear.common.ClearAllPresenter;
import com.seltetix.clear.ui.home.specially_clear.douyin.video.ActivityDspVideo;
import com.seltetix.clear.uitl.AppUtils;
import com.seltetix.clear.uitl.DialogUtils;
import com.seltetix.clear.uitl.ImageUitls;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.NoDoubleClickListener;
import com.seltetix.clear.uitl.StringUtils;
import com.seltetix.clear.uitl.ToastUtil;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.uitl.advert.AdvertUtilsCsj;
import com.seltetix.clear.widget.TitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityCleanDouYin extends BaseActivity<ActivityClearDspBinding> implements ClearContact.ClearView {
    /**
     * True while the category list under reFx is expanded; the reFx click handler flips it
     * together with the arrow icon.
     */
    private boolean isShowFX = false;
    /**
     * Cached resource text that means nothing was found. It is compared with equals to hide
     * category rows and to route toAct to noFund.
     */
    private String nofound ;
    private SpeciallyCleanBean speciallyCleanBean;
    ClearAllPresenter presenter;
    /**
     * These flags say which categories the delete includes. All start checked, which matches
     * getData subtracting nothing on the first delivery.
     */
    boolean deleteGarbage = true;
    boolean deleteXcx = true;
    boolean deleteGzh = true;
    /**
     * Amount to delete. getData and setSize keep it between 0 and getFxAllSizeNumber(), and setBt
     * formats it through FormatUtil.formatFileSize.
     */
    long delteSize;

    /**
     * viewDialog is the back-confirm content that every showDialog call reuses; viewDialog2 is
     * shared by both category info dialogs. startWork gives each a tips ad.
     */
    View viewDialog;
    View viewDialog2;

    /**
     * Tint mode and shared background that setBt recolours when the clear button is disabled.
     */
    PorterDuff.Mode mMode;
    Drawable drawable;

    @Override
    public ActivityClearDspBinding getViewbinding() {
        return ActivityClearDspBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        nofound = getResources().getString(R.string.nofound);
        presenter = new ClearAllPresenter(this);
        presenter.attachView(this);
        // Uses the same DSP value that getData requires of incoming beans.
        presenter.setFlag(ClearAllPresenter.DSP);


        mMode = PorterDuff.Mode.SRC_ATOP;
        drawable = getResources().getDrawable(R.drawable.back_button_radius6);

        ImageUitls.loadImGif(this, viewBinding.ivBtBack, R.drawable.wechat_effect_clean_btn);
        // Registering last means a sticky bean delivered here finds presenter and nofound already
        // set. setData draws only once the binding exists too, and startWork calls it again.
        EventBus.getDefault().register(this);

    }

    /**
     * A sticky subscription, so the last posted bean is delivered as soon as register() runs in
     * initParameters. The field, delteSize and the views change only for DSP beans.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getData(SpeciallyCleanBean speciallyCleanBean) {
        if (speciallyCleanBean != null && speciallyCleanBean.getDataType() == ClearAllPresenter.DSP) {
            this.speciallyCleanBean = speciallyCleanBean;
            // Only the checked categories count, so a rescan keeps the unchecked ones out.
            delteSize = Math.max(0, speciallyCleanBean.getFxAllSizeNumber()
                    - (deleteGarbage ? 0 : speciallyCleanBean.getlGarbageSize())
                    - (deleteXcx ? 0 : speciallyCleanBean.getlSmallSoftSize())
                    - (deleteGzh ? 0 : speciallyCleanBean.getlCommonSize()));
            // Example: total 500, garbage 300, getlSmallSoftSize 150, common 50, with only
            // deleteXcx unchecked, gives 500 - 0 - 150 - 0 = 350. The views are redrawn only when
            // the bean asks for it through isSetDataToView.
            if (speciallyCleanBean.isSetDataToView())
                setData();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reFreshData(SpecialClearBean bean) {
        // Only special type 9 triggers a video rescan; every other type is ignored.
        if (bean.getSpecialType() == 9) {
            presenter.scannerDspVideo(true);
        }

    }

    @Override
    public void startWork() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_9B83FF)
                .init();
        viewBinding.title.setTitleText(getResources().getString(R.string.short_video_clear));
        // Both dialog views are inflated once with no parent, so later dialogs reuse them along
        // with their ads.
        viewDialog = LayoutInflater.from(this).inflate(R.layout.lay_clear_back, null);
        AdManager.gettTipsAdData(this, (FrameLayout) viewDialog.findViewById(R.id.frame));

        viewDialog2 = LayoutInflater.from(this).inflate(R.layout.lay_clear, null);
        AdManager.gettTipsAdData(this, (FrameLayout) viewDialog2.findViewById(R.id.frame));

        // Draws any bean that arrived during registration before the views were ready.
        setData();

        AdManager.getFeedsAd(this, viewBinding.frame);


        MobclickUtils.onEvent(this, Constant.EVENT_SPECIAL_DSP_MAIN);
    }


    private void setData() {
        if (this.speciallyCleanBean == null || this.viewBinding == null) {
            return;
        }
        // Keeps the presenter on the same bean the screen shows, so a later delete acts on these
        // results.
        if (presenter != null)
            presenter.setSpeciallyCleanBean(speciallyCleanBean);

        if (!StringUtils.isEmpty(speciallyCleanBean.getAllSize())) {
            viewBinding.tvScanerSize.setText(speciallyCleanBean.getAllSize());
            viewBinding.tvMb.setText(speciallyCleanBean.getUnit());
        }

        if (!StringUtils.isEmpty(speciallyCleanBean.getGarbageSize())) {
            setViewStatusGarbage();
        }


        if (!StringUtils.isEmpty(speciallyCleanBean.getFxAllSize())) {
            // A positive total shows the category block and sets the button from delteSize rather
            // than the full total, so unchecked categories stay excluded. A zero total hides the
            // block.
            if (speciallyCleanBean.getFxAllSizeNumber() > 0) {
                viewBinding.tvFxAllSize.setText(speciallyCleanBean.getFxAllSize() + speciallyCleanBean.getFxUnit());
                setBt(delteSize);
                viewBinding.linar1.setVisibility(View.VISIBLE);
            } else {
                viewBinding.linar1.setVisibility(View.GONE);
            }
        }

        if (!StringUtils.isEmpty(speciallyCleanBean.getSmallSoftSize())) {
            setViewStatusSmall();
        }

        if (!StringUtils.isEmpty(speciallyCleanBean.getVideoSize())) {
            viewBinding.tvPicSize.setText(speciallyCleanBean.getVideoSize());
        }
    }

    private void setViewStatusGarbage() {
        // The row is hidden when its size text equals the not-found string; otherwise it shows the
        // size.
        if (nofound.equals(speciallyCleanBean.getGarbageSize())) {
            viewBinding.reGarbage.setVisibility(View.GONE);
        } else {
            viewBinding.reGarbage.setVisibility(View.VISIBLE);
            viewBinding.tvGarbageSize.setText(speciallyCleanBean.getGarbageSize());
        }

    }

    private void setViewStatusSmall() {
        if (nofound.equals(speciallyCleanBean.getSmallSoftSize())) {
            viewBinding.reXcx.setVisibility(View.GONE);
        } else {
            viewBinding.reXcx.setVisibility(View.VISIBLE);
            viewBinding.tvXcxSize.setText(speciallyCleanBean.getSmallSoftSize());
        }

    }

    @Override
    public void setClick() {
        viewBinding.title.setClickListener(new TitleView.TitleClickListener() {
            @Override
            public void onLeftClick() {
                // Mirrors onKeyDown: with no bean, or a total text of exactly "0", the screen
                // closes at once; otherwise the confirm dialog appears.
                if (speciallyCleanBean == null || "0".equals(speciallyCleanBean.getFxAllSize())) {
                    finish();
                } else {
                    showDialog();
                }
            }

            @Override
            public void onRightClick() {
                reFreshData();
            }
        });

        viewBinding.reFx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowFX) {
                    isShowFX = false;
                    viewBinding.linear.setVisibility(View.GONE);
                    viewBinding.ivFxSelect.setImageResource(R.mipmap.icon_drop_down);
                } else {
                    isShowFX = true;
                    viewBinding.linear.setVisibility(View.VISIBLE);
                    viewBinding.ivFxSelect.setImageResource(R.mipmap.icon_pack_up);
                }
            }
        });


        viewBinding.ckGarbage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag must be updated before setSize, because setSize reads the new value to
                // decide whether to add or subtract.
                deleteGarbage = isChecked;
                setSize(0);
            }
        });
        viewBinding.ckXiaochengxu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deleteXcx = isChecked;
                setSize(1);
            }
        });


        viewBinding.reGarbage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both info dialogs share viewDialog2 and differ only in title and index.
                DialogUtils.getDspClearDialog(viewDialog2, ActivityCleanDouYin.this, getResources().getString(R.string.dsp_cache), 0, null);
            }
        });

        viewBinding.reXcx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getDspClearDialog(viewDialog2, ActivityCleanDouYin.this, getResources().getString(R.string.dsp_view_cache), 1, null);
            }
        });


        viewBinding.btClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDelete();


            }
        });

        viewBinding.rePic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // toAct compares the label text with nofound to choose between the video screen
                // and the not-found screen.
                toAct(viewBinding.tvPicSize.getText().toString(), ActivityDspVideo.class);
            }
        });
    }

    private void toDelete() {
        // A zero amount never reaches the presenter; a hint toast shows instead, so the button
        // does nothing until some checked category has size.
        if(delteSize>0) {
            presenter.delteDsp(deleteGarbage, deleteXcx, deleteGzh,this,delteSize);
            MobclickUtils.onEvent(this, Constant.EVENT_SPECIAL_DSP_VIDEO);
        }else{
            ToastUtil.showToast(this,getResources().getString(R.string.delete_hint));
        }
    }

    private void toAct(String size, Class<?> cla) {
        if (nofound.equals(size)) {
            noFund();
        } else {
            Intent intent = new Intent(this, cla);
            startActivity(intent);
        }
    }


    @Override
    public void getAllSize(FormatUtil.FileSize allSize) {
        // Presenter callback after a scan. It replaces the scanning label and the headline size
        // with the formatted total.
        viewBinding.scanerTvSeeDetails.setText(getResources().getString(R.string.can_clear));
        viewBinding.tvScanerSize.setText(allSize.mSize);
        viewBinding.tvMb.setText(allSize.mUnit.toString());
    }

    @Override
    public void scannerFinish(long allSize) {

    }

    @Override
    public void noFund() {
        SucceedActivity.startAct(this, EventBusBean.NO_FOUND, null, null,3);
    }


    private void reFreshData() {
        // Clears the headline and both category labels before the rescan, so old sizes are not
        // shown while ScannerFile(DSP) runs.
        viewBinding.scanerTvSeeDetails.setText("正在扫描");
        viewBinding.tvScanerSize.setText("0");
        viewBinding.tvGarbageSize.setText(getResources().getString(R.string.nofound));
        viewBinding.tvXcxSize.setText(getResources().getString(R.string.nofound));
        presenter.ScannerFile(ClearAllPresenter.DSP);
    }


    /**
     * Flag names the category whose checkbox changed: 0 for getlGarbageSize, 1 for
     * getlSmallSoftSize, 2 for getlCommonSize. Only that category's size is added or removed,
     * according to its current flag. Example: with delteSize 500 and garbage 300, unchecking
     * garbage gives 200 and checking it again gives 500.
     */
    private void setSize(int Flag) {
        if (speciallyCleanBean == null) {//防止出现异常
            return;
        }
        if (deleteGarbage) {
            if (Flag == 0)
                delteSize += speciallyCleanBean.getlGarbageSize();
        } else {
            if (Flag == 0)
                delteSize -= speciallyCleanBean.getlGarbageSize();
        }

        if (deleteXcx) {
            if (Flag == 1)
                delteSize += speciallyCleanBean.getlSmallSoftSize();
        } else {
            if (Flag == 1)
                delteSize -= speciallyCleanBean.getlSmallSoftSize();
        }

        if (deleteGzh) {
            if (Flag == 2)
                delteSize += speciallyCleanBean.getlCommonSize();
        } else {
            if (Flag == 2)
                delteSize -= speciallyCleanBean.getlCommonSize();
        }

        // Keeps the total within 0 and getFxAllSizeNumber().
        if (delteSize < 0) {
            delteSize = 0;
        } else if (delteSize > speciallyCleanBean.getFxAllSizeNumber()) {
            delteSize = speciallyCleanBean.getFxAllSizeNumber();
        }

        // The button is redrawn after every change, including clamped ones.
        setBt(delteSize);
    }


    /**
     * The label always shows the formatted amount. A positive amount shows the gif loaded in
     * initParameters behind a background-free button; zero shows grey text on the grey-tinted
     * shared drawable with the gif hidden.
     */
    private void setBt(long size) {
        FormatUtil.FileSize fileSize = FormatUtil.formatFileSize(size);

        viewBinding.btClear.setText("清理" + "(" + fileSize.mSize  + fileSize.mUnit.toString() + ")");

        if (size > 0) {
            viewBinding.btClear.setTextColor(getResources().getColor(R.color.white));
            drawable.setColorFilter(getResources().getColor(R.color.transparent), mMode);
            viewBinding.ivBtBack.setVisibility(View.VISIBLE);
            viewBinding.btClear.setBackground(null);

        } else {
            viewBinding.btClear.setTextColor(getResources().getColor(R.color.color_C5C5C5));
            drawable.setColorFilter(getResources().getColor(R.color.color_E5E5E5), mMode);
            viewBinding.ivBtBack.setVisibility(View.GONE);
            viewBinding.btClear.setBackground(drawable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops sticky and refresh events from reaching a destroyed activity;
        // detachView releases the presenter's view.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press so the dialog decides. The default path closes as
        // usual when there is nothing to clean.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (speciallyCleanBean == null || "0".equals(speciallyCleanBean.getFxAllSize())) {
                return super.onKeyDown(keyCode, event);
            } else {
                showDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishAct() {
        // The activity finishes from the ad's close callback, after the full-screen video ad is
        // dismissed.
        AdManager.getFullVideoAd(this, new AdvertUtilsCsj.Showed() {
            @Override
            public void showed(boolean isShowed) {

            }

            @Override
            public void error(String errorInfo) {

            }

            @Override
            public void close() {
                finish();
            }
        });
    }

    /**
     * Builds a new non-cancelable Dialog on each call around the shared viewDialog, so only its
     * two buttons close it: cancel leaves through finishAct and confirm runs toDelete.
     */
    public void showDialog() {

        final Dialog dialog = new Dialog(this, R.style.mydialogstyle2);
        // Showing is skipped while the activity is finishing.
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        // viewDialog may still be attached to the previous dialog, so it is detached before
        // setContentView. On the first call getParent() is null, and the resulting exception is
        // caught.
        try {
            ((ViewGroup) viewDialog.getParent()).removeView(viewDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 90 percent of the screen width; for example, 1080 px becomes 972.
        layoutParams.width = (int) (AppUtils.getScreenWidthPix(this) * 0.9);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        dialog.setContentView(viewDialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // Listeners are reassigned on every call so each one dismisses the current dialog
        // instance, not an earlier one.
        viewDialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishAct();
            }
        });
        viewDialog.findViewById(R.id.tv_confrim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                toDelete();
            }
        });
    }

}
