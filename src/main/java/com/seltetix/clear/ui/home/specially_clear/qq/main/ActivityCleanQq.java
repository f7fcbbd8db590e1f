/*
 * Shows the QQ cleanup summary screen and turns the user's picks into a delete request. A sticky
 * SpeciallyCleanBean arrives through EventBus in getData, which stores it and works out delteSize
 * from the checked categories; setData then fills every row from that bean. Checkbox changes
 * adjust delteSize through setSize, and setBt redraws the clear button, whose tap sends the three
 * flags and the total to ClearAllPresenter.delteQq. SpecialClearBean events and the title's right
 * button start rescans on the presenter. Back and the title's left button show a confirm dialog
 * while the bean reports a non-"0" total.
 */
package com.seltetix.clear.ui.home.specially_clear.qq.main;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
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
import com.seltetix.clear.ui.home.specially_clear.qq.collection.ActivityQqCollection;
import com.seltetix.clear.ui.home.specially_clear.qq.docu.ActivityQqDocu;
import com.seltetix.clear.ui.home.specially_clear.qq.pic.ActivityQqPicDetails;
import com.seltetix.clear.ui.home.specially_clear.qq.video.ActivityQqVideo;
import com.seltetix.clear.ui.home.specially_clear.qq.voice.ActivityQqVoice;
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
 * Implements ClearContact.ClearView, so the attached presenter calls back into getAllSize, noFund
 * and scannerFinish.
 */
public class ActivityCleanQq extends BaseActivity<ActivityClearWechatBinding> implements ClearContact.ClearView {
    /**
     * Tracks whether the list under reFx is open; each reFx tap flips it and swaps the arrow icon.
     */
    private boolean isShowFX=false;
    /**
     * All three start true, so delteSize starts at the full fx total in getData; a rescan counts
     * only the checked ones, and setSize adjusts from there.
     */
    boolean deleteGarbage=true,deleteXcx=true,deleteGzh=true,voiceClickable=false;
    /**
     * Size passed to the presenter and shown on the clear button via FormatUtil.formatFileSize;
     * setSize keeps it between 0 and the bean's fx total.
     */
    long delteSize;
    Dialog dialog;
    ClearAllPresenter presenter;
    /**
     * Tint mode used by setBt when it colours the shared button background drawable.
     */
    PorterDuff.Mode mMode;
    Drawable drawable,drawable_Head,drawable_zone;
    private SpeciallyCleanBean speciallyCleanBean;
    /**
     * Layout of the leave-confirmation dialog, inflated once in startWork and moved into a new
     * Dialog on each showDialog call.
     */
    View viewDialog;
    /**
     * Layout passed to DialogUtils.getQqClearDialog2 for the garbage, head and zone rows, reused
     * for all three.
     */
    View viewDialog2;
    /**
     * Text that marks a category as still scanning; setViews compares row sizes against it.
     */
    String scanner;
    /**
     * Text that marks an empty category; rows equal to it are hidden, and toAct sends taps on them
     * to noFund instead of a detail screen.
     */
    private String nofound;
    @Override
    public ActivityClearWechatBinding getViewbinding() {
        return ActivityClearWechatBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
      // Both strings are read here because setData, setViews and toAct call equals on them and
      // need them loaded first.
      nofound=getResources().getString(R.string.nofound);
      scanner=getResources().getString(R.string.voice_scanner);
      // The QQ flag makes the presenter's scans and deletes work on QQ data.
      presenter=new ClearAllPresenter(this);
      presenter.attachView(this);
      presenter.setFlag(ClearAllPresenter.QQ);
        mMode=PorterDuff.Mode.SRC_ATOP;
        // Background for the clear button; setBt tints it grey and attaches it only when there is
        // nothing to delete.
        drawable=getResources().getDrawable(R.drawable.back_button_radius6);
        ImageUitls.loadImGif(this,viewBinding.ivBtBack,R.drawable.wechat_effect_clean_btn);
        // A sticky bean already posted is delivered to getData during this register call.
        EventBus.getDefault().register(this);
    }
    /**
     * Sticky, so the latest bean posted before register() is still delivered. The bean is stored,
     * and delteSize and the views change, only for QQ data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void getData(SpeciallyCleanBean bean){
        if (bean!=null&&bean.getDataType()==ClearAllPresenter.QQ){
            speciallyCleanBean=bean;
            // Only the checked categories count, so a rescan keeps the unchecked ones out.
            delteSize=Math.max(0,bean.getFxAllSizeNumber()-(deleteGarbage?0:bean.getlGarbageSize())
                    -(deleteXcx?0:bean.getlSmallSoftSize())-(deleteGzh?0:bean.getlCommonSize()));
            // When the bean says not to update views, it is still stored and delteSize recomputed,
            // so a later setData or delete uses the new numbers.
            if (bean.isSetDataToView()){
                setData();
            }
        }
    }
    /**
     * Rescans only the category named by the event: 7 documents, 4 pictures, 5 videos, 6 voice,
     * and any other type the collection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reFreshData(SpecialClearBean bean){
        if (bean.getSpecialType()==7){
            //doc
            presenter.scannerQqDocu(true);
        }else if (bean.getSpecialType()==4){
            //pic
            presenter.scannerQqPic(true);
        }else if (bean.getSpecialType()==5){
            //video
            presenter.scannerQqVideo(true);
        }else if (bean.getSpecialType()==6){
            //voice
            presenter.scnnaerQqVoice(true);
        }else {
            //collection
            presenter.scannerQqCollect(true);
        }
    }
    @Override
    public void startWork() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_65B3FF) //状态栏颜色，不写默认透明色
                .init();
       viewBinding.title.setTitleText(getResources().getString(R.string.qq_clear));
       viewBinding.tvHint.setText(getResources().getString(R.string.tv_hint_qq));
       viewBinding.tvTwo.setText(getResources().getString(R.string.qq_friends_head));
       viewBinding.tvThree.setText(getResources().getString(R.string.qq_zone));
       viewBinding.reShouczang.setVisibility(View.VISIBLE);
       viewBinding.viewSc.setVisibility(View.VISIBLE);
       viewBinding.ivType.setImageResource(R.mipmap.head_bg_qq);
       viewBinding.ivBack.setBackgroundResource(R.drawable.back_qq_scanner);
        // Both dialog layouts are built once here and each gets a tips ad loaded into its frame,
        // so showing them later needs no new inflation.
        viewDialog=LayoutInflater.from(this).inflate(R.layout.lay_clear_back,null);
        FrameLayout frameLayout=viewDialog.findViewById(R.id.frame);
        AdManager.gettTipsAdData(this,frameLayout);
        dialog=new Dialog(this,R.style.mydialogstyle2);
        viewDialog2=LayoutInflater.from(this).inflate(R.layout.lay_clear,null);
        FrameLayout frameLayout2=viewDialog2.findViewById(R.id.frame);
        AdManager.gettTipsAdData(this,frameLayout2);
        setTextDrawable();
        // Renders a bean that getData has already stored; with none yet, setData returns at once
        // and a later getData fills the views.
        setData();
        AdManager.getFeedsAd(this,viewBinding.frame);
        MobclickUtils.onEvent(this, Constant.EVENT_SPECIAL_QQ_MAIN);
    }
   private void setTextDrawable(){
     drawable_Head=getResources().getDrawable(R.mipmap.qq_icon_head_portrait);
     drawable_zone=getResources().getDrawable(R.mipmap.qq_icon_zone);
       // setCompoundDrawables uses the drawables' own bounds, so without these calls the icons
       // would have zero size and not appear.
       drawable_Head.setBounds(0,0,drawable_Head.getMinimumWidth(),drawable_Head.getMinimumHeight());
       drawable_zone.setBounds(0,0,drawable_zone.getMinimumWidth(),drawable_zone.getMinimumHeight());
       viewBinding.tvTwo.setCompoundDrawables(drawable_Head,null,null,null);
       viewBinding.tvThree.setCompoundDrawables(drawable_zone,null,null,null);
   }
   /**
    * Fills every section from speciallyCleanBean. A field that is an empty string is skipped and
    * keeps whatever the view showed before.
    */
   private void setData(){
        if (speciallyCleanBean==null||viewBinding==null) return;
        if (presenter!=null){
            // Gives the presenter the same bean the screen shows, so a delete works on the sizes
            // the user saw.
            presenter.setSpeciallyCleanBean(speciallyCleanBean);
        }
       if (!StringUtils.isEmpty(speciallyCleanBean.getAllSize())){
           viewBinding.tvScanerSize.setText(speciallyCleanBean.getAllSize());
           viewBinding.tvMb.setText(speciallyCleanBean.getUnit());
       }
       if (!StringUtils.isEmpty(speciallyCleanBean.getGarbageSize())){
            setViewStatusGarbage();
       }
       if (!StringUtils.isEmpty(speciallyCleanBean.getFxAllSize())){
           // The fx section shows only when the numeric total is above zero; the button label
           // comes from delteSize, so unchecked categories are left out of it.
           if (speciallyCleanBean.getFxAllSizeNumber()>0){
               viewBinding.linar1.setVisibility(View.VISIBLE);
               viewBinding.tvFxAllSize.setText(speciallyCleanBean.getFxAllSize()+speciallyCleanBean.getFxUnit());
               setBt(delteSize);
           }else {
               viewBinding.linar1.setVisibility(View.GONE);
           }
       }
       if (!StringUtils.isEmpty(speciallyCleanBean.getSmallSoftSize())){
            setViewStatusSmall();
       }
       if (!StringUtils.isEmpty(speciallyCleanBean.getCommonSize())){
            setViewStatusZone();
       }
       // Unlike the other rows, an empty emoji size hides the emoji row instead of leaving it as
       // it was.
       if (!StringUtils.isEmpty(speciallyCleanBean.getEmojiSize())){
            setViewStatusEmoji();
       }else {
           //无emoji
           viewBinding.reEmoji.setVisibility(View.GONE);
       }
       // Each media row shows a spinner while its size equals the scanning text and an arrow once
       // a result is in.
       setViews(speciallyCleanBean.getPicSize(), viewBinding.tvPicSize, viewBinding.ivPicRight, viewBinding.lottiePic);
       setViews(speciallyCleanBean.getVideoSize(),viewBinding.tvVideoSize, viewBinding.ivVideoRight, viewBinding.lottieVideo);
        setAudio();
       setViews(speciallyCleanBean.getDoucSize(),viewBinding.tvDocuSize, viewBinding.ivDocuRight, viewBinding.lottieDocu);
       setViews(speciallyCleanBean.getCollectionSize(), viewBinding.tvScSize, viewBinding.ivCollect, viewBinding.lottieColl);
   }
    private void setViewStatusEmoji() {
        if (nofound.equals(speciallyCleanBean.getEmojiSize())){
            viewBinding.reEmoji.setVisibility(View.GONE);
        } else {
            viewBinding.reEmoji.setVisibility(View.VISIBLE);
            viewBinding.emojiSize.setText(speciallyCleanBean.getEmojiSize());
        }
    }

    /**
     * Same scanning check as setViews, but it also sets voiceClickable, so the voice row cannot be
     * opened until its scan has a result.
     */
    private void setAudio() {
        if (!StringUtils.isEmpty(speciallyCleanBean.getAudioSize())){
            String content=getResources().getString(R.string.voice_scanner);
            if (content.equals(speciallyCleanBean.getAudioSize())){
                //正在扫描
                viewBinding.tvVoiceSize.setText(content);
                viewBinding.ivEnter.setVisibility(View.GONE);
                viewBinding.norSvg.setVisibility(View.VISIBLE);
                voiceClickable=false;
            }else {
                voiceClickable=true;
                viewBinding.ivEnter.setVisibility(View.VISIBLE);
                viewBinding.norSvg.setVisibility(View.GONE);
                viewBinding.tvVoiceSize.setText(speciallyCleanBean.getAudioSize());
            }

        }
    }
    /**
     * Empty size leaves all three views untouched. Otherwise the text is shown, and only the
     * scanning text swaps the arrow for the Lottie animation.
     */
    private void setViews(String size,TextView sizeView,ImageView rightImage,LottieAnimationView lottie){
        if (!StringUtils.isEmpty(size)){
            sizeView.setText(size);
            if (scanner.equals(size)){
                rightImage.setVisibility(View.GONE);
                lottie.setVisibility(View.VISIBLE);
            }else {
                rightImage.setVisibility(View.VISIBLE);
                lottie.setVisibility(View.GONE);
            }
        }
    }
    /**
     * The three fx rows work the same way: the nofound text hides the row, any other text shows it
     * with that size.
     */
    private void setViewStatusGarbage() {
        if (nofound.equals(speciallyCleanBean.getGarbageSize())){
            viewBinding.reGarbage.setVisibility(View.GONE);
        } else {
            viewBinding.reGarbage.setVisibility(View.VISIBLE);
            viewBinding.tvGarbageSize.setText(speciallyCleanBean.getGarbageSize());
        }
    }
    private void setViewStatusSmall() {
        if (nofound.equals(speciallyCleanBean.getSmallSoftSize())){
            viewBinding.reXcx.setVisibility(View.GONE);
        } else {
            viewBinding.reXcx.setVisibility(View.VISIBLE);
            viewBinding.tvXcxSize.setText(speciallyCleanBean.getSmallSoftSize());
        }
    }
    private void setViewStatusZone() {
        if (nofound.equals(speciallyCleanBean.getCommonSize())){
            viewBinding.reGzh.setVisibility(View.GONE);
        } else {
            viewBinding.reGzh.setVisibility(View.VISIBLE);
            viewBinding.gzhSize.setText(speciallyCleanBean.getCommonSize());
        }
    }
    @Override
    public void setClick() {
        viewBinding.title.setClickListener(new TitleView.TitleClickListener() {
            @Override
            public void onLeftClick() {
                // A total of exactly "0" or no bean at all closes the screen directly; anything
                // else, including a total that looks like "0.0", asks first.
                if (speciallyCleanBean!=null&&!"0".equals(speciallyCleanBean.getFxAllSize())){
                    showDialog();
                }else {
                    finish();
                }

            }

            @Override
            public void onRightClick() {
                reFreshData();
            }
        });
        viewBinding.reFx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowFX){
                    isShowFX=false;
                    LogUtils.e("isshow",isShowFX+"");
                    viewBinding.linear.setVisibility(View.GONE);
                    viewBinding.ivFxSelect.setImageResource(R.mipmap.icon_drop_down);
                }else {
                    isShowFX=true;
                    LogUtils.e("isshow",isShowFX+"");
                    viewBinding.linear.setVisibility(View.VISIBLE);
                    viewBinding.ivFxSelect.setImageResource(R.mipmap.icon_pack_up);
                }
            }
        });
        // Each checkbox stores its flag and calls setSize with its index, 0 garbage, 1 small soft,
        // 2 common, so only that category's size is added or removed.
        viewBinding.ckGarbage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                deleteGarbage=b;
                setSize(0);
            }
        });
        viewBinding.ckXiaochengxu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                deleteXcx=b;
                setSize(1);
            }
        });
        viewBinding.ckGongzhonghao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                deleteGzh=b;
                setSize(2);
            }
        });
        viewBinding.reGarbage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The indexes 0, 1 and 2 passed here follow the same order as the checkbox indexes
                // used with setSize.
                DialogUtils.getQqClearDialog2(viewDialog2, ActivityCleanQq.this,getResources().getString(R.string.garbage),
                        0, null);
            }
        });
        viewBinding.reXcx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.getQqClearDialog2(viewDialog2, ActivityCleanQq.this,getResources().getString(R.string.qq_friends_head),
                        1, null);
            }
        });
        viewBinding.reGzh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.getQqClearDialog2(viewDialog2, ActivityCleanQq.this,getResources().getString(R.string.qq_zone),
                        2, null);
            }
        });
        //图片 点击
        viewBinding.rePic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                toAct(viewBinding.tvPicSize.getText().toString(),ActivityQqPicDetails.class);
            }
        });
        viewBinding.reVideo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                toAct(viewBinding.tvVideoSize.getText().toString(),ActivityQqVideo.class);
            }
        });
        viewBinding.reVoice.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // While voice is still scanning the tap is ignored.
                if (voiceClickable)
                toAct(viewBinding.tvVoiceSize.getText().toString(),ActivityQqVoice.class);
            }
        });
        viewBinding.reDocu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                toAct(viewBinding.tvDocuSize.getText().toString(),ActivityQqDocu.class);
            }
        });
        viewBinding.reShouczang.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                toAct(viewBinding.tvScSize.getText().toString(),ActivityQqCollection.class);
            }
        });
        viewBinding.btClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toDelete();
            }
        });
    }

    /**
     * A zero total only shows a toast; otherwise the presenter gets the three category flags plus
     * the total computed from them.
     */
    private void toDelete() {
        if (delteSize>0){
            presenter.delteQq(deleteGarbage,deleteXcx,deleteGzh,this,delteSize);
            MobclickUtils.onEvent(this,Constant.EVENT_SPECIAL_QQ_CLEAR);
        }else {
            ToastUtil.showToast(this,getResources().getString(R.string.delete_hint));
        }
    }

    /**
     * A row whose text equals the nofound string goes to the empty-result screen through noFund;
     * any other text opens the given detail activity.
     */
    private void toAct(String text,Class<?> cls){
        if (nofound.equals(text)){
            noFund();
        }else {
            Intent intent=new Intent(this,cls);
            startActivity(intent);
        }
    }
    /**
     * Called by the presenter with the scanned total; it switches the header label to the
     * can-clear text and shows the number and unit.
     */
    @Override
    public void getAllSize(FormatUtil.FileSize size) {
        viewBinding.scanerTvSeeDetails.setText(getResources().getString(R.string.can_clear));
        viewBinding.tvScanerSize.setText(size.mSize);
        viewBinding.tvMb.setText(size.mUnit.toString());
    }
    @Override
    public void noFund() {
        // Opens SucceedActivity with the NO_FOUND event code.
        SucceedActivity.startAct(this, EventBusBean.NO_FOUND,null,null,2);
    }

    @Override
    public void scannerFinish(long size) {

    }
    /**
     * Resets the header to zero and the three fx rows to the nofound text before a full QQ scan,
     * so stale sizes are not shown while it runs.
     */
    private void reFreshData(){
        viewBinding.scanerTvSeeDetails.setText("正在扫描");
        viewBinding.tvScanerSize.setText("0");
        viewBinding.tvGarbageSize.setText(getResources().getString(R.string.nofound));
        viewBinding.tvXcxSize.setText(getResources().getString(R.string.nofound));
        viewBinding.gzhSize.setText(getResources().getString(R.string.nofound));
        presenter.ScannerFile(ClearAllPresenter.QQ);
    }
    /**
     * Moves delteSize by the size of only the category named by flag, adding when its box is now
     * checked and subtracting when not. Example: fx total 300, garbage 100, all checked gives 300;
     * unchecking garbage gives 200, checking it again gives 300.
     */
    private void setSize(int flag){
        if (speciallyCleanBean==null)return;
        if (deleteGarbage){
            if (flag==0){
                delteSize+=speciallyCleanBean.getlGarbageSize();
            }
        }else {
            if (flag==0){
                delteSize-=speciallyCleanBean.getlGarbageSize();
            }
        }
        if (deleteXcx){
            if (flag==1){
                delteSize+=speciallyCleanBean.getlSmallSoftSize();
            }
        }else {
            if (flag==1){
                delteSize-=speciallyCleanBean.getlSmallSoftSize();
            }
        }
        if (deleteGzh){
            if (flag==2){
                delteSize+=speciallyCleanBean.getlCommonSize();
            }
        }else {
            if (flag==2){
                delteSize-=speciallyCleanBean.getlCommonSize();
            }
        }
        // Clamps the running total into 0 to fx total, so repeated toggles can never show a
        // negative size or more than was found.
        if (delteSize<0){
            delteSize=0;
        }else if (delteSize>speciallyCleanBean.getFxAllSizeNumber()){
            delteSize=speciallyCleanBean.getFxAllSizeNumber();
        }
        setBt(delteSize);
    }
    /**
     * Label always shows the formatted size. Above zero the button has no background and the
     * animated image behind it shows; at zero it turns grey and the image hides.
     */
    private void setBt(long size){
        FormatUtil.FileSize fileSize=FormatUtil.formatFileSize(size);
        viewBinding.btClear.setText("清理("+fileSize.mSize+fileSize.mUnit.toString()+")");
        if (size>0){
            viewBinding.btClear.setTextColor(getResources().getColor(R.color.white));
            // The shared drawable is tinted transparent here but not attached; it is only set as
            // the background in the zero branch, after a grey tint.
            drawable.setColorFilter(getResources().getColor(R.color.transparent),mMode);
            viewBinding.btClear.setBackground(null);
            viewBinding.ivBtBack.setVisibility(View.VISIBLE);
        }else {
            viewBinding.btClear.setTextColor(getResources().getColor(R.color.color_C5C5C5));
            drawable.setColorFilter(getResources().getColor(R.color.color_E5E5E5),mMode);
            viewBinding.btClear.setBackground(drawable);
            viewBinding.ivBtBack.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering to a destroyed activity, and detachView
        // releases the presenter's link to this view.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows the same rule as the title's left button: with a non-"0" total the key is
        // consumed and the dialog shown.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (speciallyCleanBean!=null&&!"0".equals(speciallyCleanBean.getFxAllSize())){
                showDialog();
                return true;
            }else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Shows a full-screen video ad and closes the screen only from the ad's close callback.
     */
    private void finishAct() {
        AdManager.getFullVideoAd(this, new AdvertUtilsCsj.Showed() {
            @Override
            public void showed(boolean isShowed) {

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

    /**
     * Builds a new non-cancelable dialog around the shared viewDialog, sized to the screen width,
     * with cancel leaving the screen and confirm deleting.
     */
    public void showDialog(){
        Dialog dialog=new Dialog(this,R.style.mydialogstyle2);//修改默认对话框样式
        if (!isFinishing()&&!dialog.isShowing()){
            dialog.show();
        }
        // A View can have only one parent, so viewDialog is detached from the previous dialog
        // before reuse; on the first call getParent returns null and the resulting exception is
        // caught and printed.
        try {
            ViewGroup mContainer= (ViewGroup) viewDialog.getParent();
            mContainer.removeView(viewDialog);
        }catch (Exception e){
            e.printStackTrace();
        }
        Window window=dialog.getWindow();
        window.getDecorView().setPadding(0,0,0,0); //消除边距
        WindowManager.LayoutParams layoutParams=window.getAttributes();  //获取对话框当前的参数值
        // Dialog width is 90% of the screen: a 1080-pixel-wide screen gives 972.
        layoutParams.width= (int) (AppUtils.getScreenWidthPix(this)*0.9);  //宽度
        layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.setContentView(viewDialog);
        // Neither back nor an outside tap closes it, so the user must pick one of the two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Cancel dismisses and leaves through finishAct; confirm dismisses and runs toDelete,
        // keeping the user on this screen.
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
