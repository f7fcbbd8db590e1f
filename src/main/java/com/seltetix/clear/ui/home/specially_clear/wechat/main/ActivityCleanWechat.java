/*
 * Shows WeChat cleanup results carried by a sticky SpeciallyCleanBean from EventBus and lets the
 * user choose which cache categories to delete. initParameters builds a ClearAllPresenter flagged
 * WECHAT and registers for events. getData then stores each WECHAT bean, recomputes delteSize from
 * the check flags and, when the bean asks for it, calls setData to redraw the rows. The four
 * checkboxes adjust delteSize through setSize, and setBt turns that total into the clear button's
 * label and look. Both the button and the leave dialog's confirm pass the flags and total to
 * presenter.deleteWechat, while the media rows open their detail screens once scanning is done.
 */
package com.seltetix.clear.ui.home.specially_clear.wechat.main;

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
import com.seltetix.clear.databinding.ActivityClearWechatBinding;
import com.seltetix.clear.ui.home.clear_details.SucceedActivity;
import com.seltetix.clear.ui.home.specially_clear.ClearContact;
import com.seltetix.clear.ui.home.specially_clear.common.ClearAllPresenter;
import com.seltetix.clear.ui.home.specially_clear.wechat.docu.ActivityWeDocu;
import com.seltetix.clear.ui.home.specially_clear.wechat.pic.ActivityWechatPicDetails;
import com.seltetix.clear.ui.home.specially_clear.wechat.video.ActivityWeVideo;
import com.seltetix.clear.ui.home.specially_clear.wechat.voice.ActivityWeVoice;
import com.seltetix.clear.uitl.AppUtils;
import com.seltetix.clear.uitl.DialogUtils;
import com.seltetix.clear.uitl.ImageUitls;
import com.seltetix.clear.uitl.LogUtils;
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

/**
 * Implements ClearContact.ClearView so the attached presenter can push the scanned total back
 * through getAllSize and report an empty result through noFund.
 */
public class ActivityCleanWechat extends BaseActivity<ActivityClearWechatBinding> implements ClearContact.ClearView {

    ClearAllPresenter presenter;
    /**
     * Tracks whether the linear section under reFx is expanded; each reFx click flips it and swaps
     * the arrow icon.
     */
    private boolean isShowFX = false;
    /**
     * One flag per checkbox: garbage, Xcx, Gzh and emoji. All start true, so the first delteSize
     * equals the full FX total. They are read in getData and setSize and passed unchanged to
     * deleteWechat.
     */
    boolean deleteGarbage = true, deleteXcx = true, deleteGzh = true, deleteEmoji = true;
    /**
     * The clear button's background drawable. setBt retints it with mMode each time the total
     * changes, so this single instance is shared across calls.
     */
    Drawable  drawable;
    PorterDuff.Mode mMode;
    /**
     * Latest WECHAT bean, null until the first sticky event arrives. The back handlers, setData
     * and setSize all check for null before using it.
     */
    private SpeciallyCleanBean speciallyCleanBean;
    /**
     * Sentinel text for an empty category. A size string equal to it hides that row, and toAct
     * sends it to noFund instead of a detail screen.
     */
    private String nofound;
    /**
     * Content of the leave dialog built in showDialog. It is inflated once in startWork with a
     * tips ad loaded into its frame, then reused for every dialog.
     */
    View viewDialog;
    /**
     * Shared content view for the per-category clear dialogs opened from the four category rows,
     * with its own tips ad.
     */
    View viewDialog2;
    /**
     * Size of the checked categories only, fed to setBt for the button label and to deleteWechat.
     * It is kept between 0 and the bean's FX total.
     */
    long delteSize;
    /**
     * Gates the voice row click, because that row has no arrow whose visibility could be checked
     * like the others.
     */
    boolean voiceClickable=false;
    /**
     * Text a size field holds while its scan is still running. setPic, setVideo, setDocu and
     * setAudio compare against it to choose between spinner and arrow.
     */
    String scanner;

    @Override
    public ActivityClearWechatBinding getViewbinding() {
        return ActivityClearWechatBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        // Both strings are cached before registering, because a sticky event delivered during
        // register reaches setData, which compares against them.
        nofound = getResources().getString(R.string.nofound);
        scanner = getResources().getString(R.string.voice_scanner);
        presenter = new ClearAllPresenter(this);
        // The WECHAT flag is set before attachView so the presenter is fully set up before any
        // callback can reach this view.
        presenter.setFlag(ClearAllPresenter.WECHAT);
        presenter.attachView(this);
        mMode = PorterDuff.Mode.SRC_ATOP;
        drawable = getResources().getDrawable(R.drawable.back_button_radius6);
        ImageUitls.loadImGif(this, viewBinding.ivBtBack, R.drawable.wechat_effect_clean_btn);
        // Registered last, because a sticky SpeciallyCleanBean can be delivered at once and
        // getData relies on presenter, drawable and the cached strings above.
        EventBus.getDefault().register(this);
    }

    /**
     * Sticky, so a bean posted before this activity opened is still received, and later posts
     * replace it while the screen is open.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getData(SpeciallyCleanBean speciallyCleanBean) {
        // Only WECHAT beans are stored, reset the delete total or refresh the view.
        if (speciallyCleanBean != null) {
            if (speciallyCleanBean.getDataType() == ClearAllPresenter.WECHAT) {
                // Example: FX total 900, garbage 300, emoji 100, with garbage unchecked and the
                // rest checked, gives delteSize 900 − 300 = 600.
                this.speciallyCleanBean = speciallyCleanBean;
                // Only the checked categories count, so a rescan keeps the unchecked ones out.
                delteSize = Math.max(0, speciallyCleanBean.getFxAllSizeNumber()
                        - (deleteGarbage ? 0 : speciallyCleanBean.getlGarbageSize())
                        - (deleteXcx ? 0 : speciallyCleanBean.getlSmallSoftSize())
                        - (deleteGzh ? 0 : speciallyCleanBean.getlCommonSize())
                        - (deleteEmoji ? 0 : speciallyCleanBean.getEmojiLSize()));
                // Views are redrawn only when the bean requests it; otherwise the bean and total
                // are updated silently for later clicks.
                if (speciallyCleanBean.isSetDataToView()) setData();
            }
        }
    }

    /**
     * Non-sticky, so only SpecialClearBean posts made while this screen is registered cause a
     * rescan.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reFreshData(SpecialClearBean specialClearBean) {
        // Type 3 rescans documents, 0 pictures, 1 videos, and any other value voice.
        if (specialClearBean.getSpecialType() == 3) {
            presenter.scannerWechatDocu(true);
        } else if (specialClearBean.getSpecialType() == 0) {
            presenter.scannerWechatPic(true);
        } else if (specialClearBean.getSpecialType() == 1) {
            presenter.scannerWechatVideo(true);
        } else presenter.scannerWechatVoice(true);
    }

    @Override
    public void startWork() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_00EA98).init();
        viewBinding.title.setTitleText(getResources().getString(R.string.wechat_clear));
        // Both dialog bodies are inflated with no parent and loaded with ads here, so showing a
        // dialog later does not reload its ad.
        viewDialog = LayoutInflater.from(this).inflate(R.layout.lay_clear_back, null);
        FrameLayout frameLayout = viewDialog.findViewById(R.id.frame);
        AdManager.gettTipsAdData(this, frameLayout);
        viewDialog2 = LayoutInflater.from(this).inflate(R.layout.lay_clear, null);
        FrameLayout frame = viewDialog2.findViewById(R.id.frame);
        AdManager.gettTipsAdData(this, frame);
        // Draws a bean that arrived before startWork; it returns at once if none has arrived yet.
        setData();
        AdManager.getFeedsAd(this, viewBinding.frame);
        MobclickUtils.onEvent(this, Constant.EVENT_SPECIAL_WECHAT_MAIN);
    }

    private void setData() {
        if (speciallyCleanBean == null) return;
        if (viewBinding == null) return;
        // Hands the bean to the presenter so its later delete and scan calls work on the same data
        // this screen displays.
        if (presenter != null) presenter.setSpeciallyCleanBean(speciallyCleanBean);
        if (speciallyCleanBean.isSetAll()) {
            if (!StringUtils.isEmpty(speciallyCleanBean.getAllSize())) {
                viewBinding.tvScanerSize.setText(speciallyCleanBean.getAllSize());
                viewBinding.tvMb.setText(speciallyCleanBean.getUnit());
            }
        }
        if (!StringUtils.isEmpty(speciallyCleanBean.getFxAllSize())) {
            // The FX section is shown only for a positive total. The button shows delteSize rather
            // than the full total, so unchecked categories stay excluded.
            if (speciallyCleanBean.getFxAllSizeNumber() > 0) {
                viewBinding.linar1.setVisibility(View.VISIBLE);
                viewBinding.tvFxAllSize.setText(speciallyCleanBean.getFxAllSize() + speciallyCleanBean.getFxUnit());
                setBt(delteSize);
            } else viewBinding.linar1.setVisibility(View.GONE);
        }
        // A category row is touched only once its size string is non-empty, so rows still unset
        // keep their current state.
        if (!StringUtils.isEmpty(speciallyCleanBean.getGarbageSize())) setViewStatusGarbage();
        if (!StringUtils.isEmpty(speciallyCleanBean.getSmallSoftSize())) setViewStatusSmall();
        if (!StringUtils.isEmpty(speciallyCleanBean.getCommonSize())) setViewStatusZone();
        if (!StringUtils.isEmpty(speciallyCleanBean.getEmojiSize())) setViewStatusEmoji();

        setPic(speciallyCleanBean.getPicSize());
        setVideo(speciallyCleanBean.getVideoSize());
        setAudio();
        setDocu(speciallyCleanBean.getDoucSize());
    }

    private void setAudio() {
        if (!StringUtils.isEmpty(speciallyCleanBean.getAudioSize())){
            // While scanning, the spinner replaces the arrow and clicks are disabled through
            // voiceClickable.
            if (scanner.equals(speciallyCleanBean.getAudioSize())){
                viewBinding.tvVoiceSize.setText(scanner);
                 viewBinding.ivEnter.setVisibility(View.GONE);
                 viewBinding.norSvg.setVisibility(View.VISIBLE);
                voiceClickable=false;
            }else{
                voiceClickable=true;
                viewBinding.ivEnter.setVisibility(View.VISIBLE);
                viewBinding.norSvg.setVisibility(View.GONE);
                viewBinding.tvVoiceSize.setText(speciallyCleanBean.getAudioSize());
            }
        }else  viewBinding.reVoice.setClickable(true);
    }

    private void setVideo(String size) {
        if (!StringUtils.isEmpty(size)){
            viewBinding.tvVideoSize.setText(size);
          // Same pattern as setPic. Arrow visibility decided here is what later permits the
          // reVideo click.
          if (scanner.equals(size)){
              viewBinding.ivVideoRight.setVisibility(View.GONE);
              viewBinding.lottieVideo.setVisibility(View.VISIBLE);
          }else {
              viewBinding.ivVideoRight.setVisibility(View.VISIBLE);
              viewBinding.lottieVideo.setVisibility(View.GONE);
          }
        }
    }

    private void setPic(String size) {
        if (!StringUtils.isEmpty(size)) {
            viewBinding.tvPicSize.setText(size);
            // The scanning text shows the lottie spinner and hides the arrow. setClick opens the
            // picture screen only while this arrow is visible.
            if (scanner.equals(size)) {
                viewBinding.ivPicRight.setVisibility(View.GONE);
                viewBinding.lottiePic.setVisibility(View.VISIBLE);
            } else {
                viewBinding.ivPicRight.setVisibility(View.VISIBLE);
                viewBinding.lottiePic.setVisibility(View.GONE);
            }
        }
    }

    private void setDocu(String size) {
        if (!StringUtils.isEmpty(size)){
            viewBinding.tvDocuSize.setText(size);
            // Same scanning check as setPic; the arrow decides whether reDocu opens
            // ActivityWeDocu.
            if (scanner.equals(size)){
                viewBinding.ivDocuRight.setVisibility(View.GONE);
                viewBinding.lottieDocu.setVisibility(View.VISIBLE);
            }else {
                viewBinding.ivDocuRight.setVisibility(View.VISIBLE);
                viewBinding.lottieDocu.setVisibility(View.GONE);
            }
        }
    }

    private void setViewStatusGarbage() {
        // An empty category hides the whole row, including its checkbox area; otherwise the row
        // shows and displays the size text.
        if (nofound.equals(speciallyCleanBean.getGarbageSize())) viewBinding.reGarbage.setVisibility(View.GONE);
        else {
            viewBinding.reGarbage.setVisibility(View.VISIBLE);
            viewBinding.tvGarbageSize.setText(speciallyCleanBean.getGarbageSize());
        }
    }

    private void setViewStatusSmall() {
        if (nofound.equals(speciallyCleanBean.getSmallSoftSize())) viewBinding.reXcx.setVisibility(View.GONE);
        else {
            viewBinding.reXcx.setVisibility(View.VISIBLE);
            viewBinding.tvXcxSize.setText(speciallyCleanBean.getSmallSoftSize());
        }
    }

    private void setViewStatusZone() {
        if (nofound.equals(speciallyCleanBean.getCommonSize())) viewBinding.reGzh.setVisibility(View.GONE);
        else {
            viewBinding.reGzh.setVisibility(View.VISIBLE);
            viewBinding.gzhSize.setText(speciallyCleanBean.getCommonSize());
        }
    }

    private void setViewStatusEmoji() {
        if (nofound.equals(speciallyCleanBean.getEmojiSize())) viewBinding.reEmoji.setVisibility(View.GONE);
        else {
            viewBinding.reEmoji.setVisibility(View.VISIBLE);
            viewBinding.emojiSize.setText(speciallyCleanBean.getEmojiSize());
        }
    }


    @Override
    public void setClick() {
        viewBinding.title.setClickListener(new TitleView.TitleClickListener() {
            @Override
            public void onLeftClick() {
                // Leaves directly when nothing was scanned or the FX size is the string "0";
                // otherwise it asks first through the leave dialog.
                if (speciallyCleanBean == null) finish();
                else {
                    if ("0".equals(speciallyCleanBean.getFxAllSize()))finish();
                    else  showDialog();
                }
            }

            @Override
            public void onRightClick() {
                // Calls the private no-argument overload, which starts a full rescan, not the
                // event handler of the same name.
                reFreshData();
            }
        });
        viewBinding.reFx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the expandable section and keeps the arrow icon in step with isShowFX.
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
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The flag is set before setSize, because setSize reads it to decide whether to
                // add or subtract. Index 0 here matches the type branches in setSize.
                deleteGarbage = isChecked;
                setSize(0);
            }
        });
        viewBinding.ckXiaochengxu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                deleteXcx = isChecked;
                setSize(1);
            }
        });
        viewBinding.ckGongzhonghao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                deleteGzh = isChecked;
                setSize(2);
            }
        });
        viewBinding.ckEmoji.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                deleteEmoji = isChecked;
                setSize(3);
            }
        });
        viewBinding.reGarbage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 to 3 tells the shared clear dialog which category it concerns, in the
                // same order as the checkbox types.
                DialogUtils.getClearDialog(viewDialog2, ActivityCleanWechat.this, getResources().getString(R.string.garbage), 0, null);
            }
        });
        viewBinding.reXcx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getClearDialog(viewDialog2, ActivityCleanWechat.this, getResources().getString(R.string.xiaochengxu), 1, null);
            }
        });
        viewBinding.reGzh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getClearDialog(viewDialog2, ActivityCleanWechat.this, getResources().getString(R.string.gongzhonghao), 2, null);
            }
        });
        viewBinding.reEmoji.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                DialogUtils.getClearDialog(viewDialog2, ActivityCleanWechat.this, getResources().getString(R.string.emoji_cache), 3, null);
            }
        });
        viewBinding.rePic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
               // The arrow is visible only after a finished scan, so taps during scanning are
               // ignored.
               if(viewBinding.ivPicRight.getVisibility()==View.VISIBLE){
                   toAct(viewBinding.tvPicSize.getText().toString(), ActivityWechatPicDetails.class);
               }
            }
        });
        viewBinding.reVideo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (viewBinding.ivVideoRight.getVisibility()==View.VISIBLE)toAct(viewBinding.tvVideoSize.getText().toString(), ActivityWeVideo.class);
            }
        });
        viewBinding.reVoice.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
               // Uses the flag from setAudio instead of arrow visibility.
               if (voiceClickable)toAct(viewBinding.tvVoiceSize.getText().toString(), ActivityWeVoice.class);
            }
        });
        viewBinding.reDocu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (viewBinding.ivDocuRight.getVisibility()==View.VISIBLE)toAct(viewBinding.tvDocuSize.getText().toString(), ActivityWeDocu.class);
            }
        });
        viewBinding.btClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDelete();
            }
        });
    }
    private void toDelete(){
        // With nothing selected, a hint toast shows and the presenter is not called. Only positive
        // totals are deleted and logged as an event.
        if (delteSize > 0){
            presenter.deleteWechat(deleteGarbage, deleteXcx, deleteGzh, deleteEmoji, this, delteSize);
            MobclickUtils.onEvent(this, Constant.EVENT_SPECIAL_WECHAT_CLEAR);
        } else ToastUtil.showToast(this, getResources().getString(R.string.delete_hint));
    }
    private void toAct(String nofound, Class<?> tClass) {
        // Compares the row's displayed text with the field of the same name. An empty category
        // opens the result screen through noFund instead of the detail activity.
        if (this.nofound.equals(nofound))noFund();
       else startActivity(new Intent(this, tClass));
    }

    private void reFreshData() {
        // Resets the header and three category texts to a scanning or empty state before the
        // presenter scans WECHAT files again.
        viewBinding.scanerTvSeeDetails.setText("正在扫描");
        viewBinding.tvScanerSize.setText("0");
        viewBinding.tvGarbageSize.setText(getResources().getString(R.string.nofound));
        viewBinding.tvXcxSize.setText(getResources().getString(R.string.nofound));
        viewBinding.gzhSize.setText(getResources().getString(R.string.nofound));
        presenter.ScannerFile(ClearAllPresenter.WECHAT);
    }

    // Adds or removes the toggled category's size from the selected total, clamped to [0, all].
    private void setSize(int type) {
        if (speciallyCleanBean == null) return;
        // Each block runs only for the toggled type. Example: delteSize 600 with garbage 300
        // unchecked; rechecking garbage (type 0) adds 300, giving 900.
        if (deleteGarbage) {
            if (type == 0) delteSize += speciallyCleanBean.getlGarbageSize();
        } else if (type == 0) delteSize -= speciallyCleanBean.getlGarbageSize();

        if (deleteXcx) {
            if (type == 1) delteSize += speciallyCleanBean.getlSmallSoftSize();
        } else if (type == 1) delteSize -= speciallyCleanBean.getlSmallSoftSize();
        if (deleteGzh) {
            if (type == 2) delteSize += speciallyCleanBean.getlCommonSize();
        } else if (type == 2) delteSize -= speciallyCleanBean.getlCommonSize();
        if (deleteEmoji) {
            if (type == 3) delteSize += speciallyCleanBean.getEmojiLSize();
        } else if (type == 3) delteSize -= speciallyCleanBean.getEmojiLSize();
        // The clamps guard against drift when sizes change between toggles. For example, a total
        // of 950 against an FX total of 900 is cut to 900.
        if (delteSize < 0) delteSize = 0;
        if (delteSize > speciallyCleanBean.getFxAllSizeNumber())delteSize=speciallyCleanBean.getFxAllSizeNumber();
        setBt(delteSize);
    }

    private void setBt(long size) {
        // Example: a size formatted as "1.2" with unit "MB" gives the label 清理(1.2MB). A zero size
        // still labels the button but switches it to the grey style.
        FormatUtil.FileSize fileSize = FormatUtil.formatFileSize(size);
        viewBinding.btClear.setText("清理(" + fileSize.mSize + fileSize.mUnit.toString() + ")");
        // A positive total shows the animated backing image with no background; zero hides it and
        // uses the grey-tinted shared drawable.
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

    /**
     * Presenter callback after a scan: the header switches from scanning text to the clearable
     * total and its unit.
     */
    @Override
    public void getAllSize(FormatUtil.FileSize fileSize) {
        LogUtils.e("delayedPostData7", fileSize.toFullString());
        viewBinding.scanerTvSeeDetails.setText(getResources().getString(R.string.can_clear));
        viewBinding.tvScanerSize.setText(fileSize.mSize);
        viewBinding.tvMb.setText(fileSize.mUnit.toString());
    }

    @Override
    public void scannerFinish(long deteSize) {

    }

@Override
public void noFund() {
    // Opens the result screen with the NO_FOUND type for a category that has nothing to clean.
    SucceedActivity.startAct(this, EventBusBean.NO_FOUND, null, null, 1);
}

    @Override
    protected void onDestroy() {
        // Unregistering here stops sticky or refresh events from reaching a destroyed activity,
        // and detaching drops the presenter's reference to this view.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.detachView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows the same rule as the title's left button: it leaves directly without a bean
        // or with FX size "0". Otherwise it shows the dialog and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (speciallyCleanBean == null)return super.onKeyDown(keyCode, event);
            else {
                if ("0".equals(speciallyCleanBean.getFxAllSize()))return super.onKeyDown(keyCode, event);
                else  {
                    showDialog();
                    return true;
                }
            }
        } else  return super.onKeyDown(keyCode, event);

    }
    private void finishAct(){
        // The activity finishes only in the ad's close callback, after the full-screen video ad
        // has been dismissed.
        AdManager.getFullVideoAd(this, new AdvertUtilsCsj.Showed() {
            @Override
            public void showed(boolean showed) {

            }

            @Override
            public void close() {
                finish();
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    public void showDialog() {
        // A new Dialog is built on each call, but it reuses the single viewDialog inflated in
        // startWork.
        final Dialog dialog = new Dialog(this,
                R.style.mydialogstyle2);
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        // A view can have only one parent, so viewDialog is detached from any earlier dialog
        // first. On the first call it has no parent, and the exception is caught and printed.
        try {
            ((ViewGroup) viewDialog.getParent()).removeView(viewDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow
                .getAttributes();
        // The width is 90% of the screen in pixels; for example, 1080 gives 972.
        lp.width = (int) (AppUtils.getScreenWidthPix(this) * 0.9);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.setContentView(viewDialog);
        // Neither back nor an outside touch closes the dialog, so the user must pick one of its
        // two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // Cancel leaves through finishAct, which shows an ad first. Confirm runs the same delete
        // path as the clear button.
        viewDialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishAct();
            }
        });

        viewDialog.findViewById(R.id.tv_confrim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                toDelete();
            }
        });
    }


}
