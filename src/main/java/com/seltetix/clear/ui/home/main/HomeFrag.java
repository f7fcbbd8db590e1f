/*
 * Runs a home screen for junk scanning and cleaning. It starts a scan through StoragePresenter2,
 * takes progress and results back through the StorageContact.View callbacks and the Handler, and
 * draws the total size, colour theme and clear button from them. lazyInit must run first, because
 * it creates sizeBean, totalSizeBeans, the presenter and the popup that later callbacks and click
 * handlers use. Results are kept in static mData and mJunkGroup and passed on through sizeBean and
 * a sticky EventBus message. Clean requests come from the clear button or an EventBusBean event,
 * and cleanFinish resets the per-item list and scans again.
 */
package com.seltetix.clear.ui.home.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.binioter.guideview.Component;
import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.blankj.utilcode.utils.LogUtils;
import com.qualalia.filemanager.bean.JunkGroup;
import com.qualalia.filemanager.bean.JunkInfo;
import com.qualalia.filemanager.bean.JunkType;
import com.qualalia.filemanager.bean.entity.MultiItemEntity;
import com.qualalia.filemanager.event.TotalJunkSizeEvent;
import com.qualalia.filemanager.preview.IconPreview;
import com.qualalia.filemanager.ui.category.storage.StorageContact;
import com.qualalia.filemanager.util.FormatUtil;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseFragment;
import com.seltetix.clear.bean.EventBusBean;
import com.seltetix.clear.bean.MessageBean;
import com.seltetix.clear.bean.SizeBean;
import com.seltetix.clear.bean.TotalSizeBean;
import com.seltetix.clear.bean.event.CheckPermissionBean;
import com.seltetix.clear.bean.event.OnOrOffOverlay;
import com.seltetix.clear.bean.event.RefreshMemory;
import com.seltetix.clear.bean.event.ToDetailsBean;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.FragHomeBinding;
import com.seltetix.clear.service.BackService;
import com.seltetix.clear.service.MyFloatService;
import com.seltetix.clear.ui.app.MyApp;
import com.seltetix.clear.ui.home.antivirus.ActivityVirus;
import com.seltetix.clear.ui.home.battery.BatteryStartActivity;
import com.seltetix.clear.ui.home.clear_details.ClearDeatilsActivity;
import com.seltetix.clear.ui.home.clear_details.ClearingActivity;
import com.seltetix.clear.ui.home.clear_details.SucceedActivity;
import com.seltetix.clear.ui.home.dust.DustActivity;
import com.seltetix.clear.ui.home.main.guide.SimpleComponent;
import com.seltetix.clear.ui.home.main.guide.SimpleComponent2;
import com.seltetix.clear.ui.home.main.guide.SimpleComponent3;
import com.seltetix.clear.ui.home.main.icon_ad.IconAdActivity;
import com.seltetix.clear.ui.home.net_test.ActivityNetTest;
import com.seltetix.clear.ui.home.notification.ActNotificationMain;
import com.seltetix.clear.ui.home.notification.MyNotificationListenerService;
import com.seltetix.clear.ui.home.out_water.WaterStartActivity;
import com.seltetix.clear.ui.home.permission.PermissionActivity;
import com.seltetix.clear.ui.home.power_saving.PowerDoneActivity;
import com.seltetix.clear.ui.home.power_saving.PowerSavingActivity;
import com.seltetix.clear.uitl.AppUtils;
import com.seltetix.clear.uitl.EventUtils;
import com.seltetix.clear.uitl.ImageUitls;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.NoDoubleClickListener;
import com.seltetix.clear.uitl.Sp;
import com.seltetix.clear.uitl.StringUtils;
import com.seltetix.clear.uitl.ToastUtil;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.widget.TitleView2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFrag extends BaseFragment<FragHomeBinding> implements StorageContact.View {
    /**
     * Built in initPop from the inflated lay_pop_more view. isShow mirrors whether it is open and
     * is reset by its dismiss listener, so each right title click toggles it.
     */
    PopupWindow popupWindow;
    boolean isShow = false;
    /**
     * True between showDialog and setData. While it is set, both entry points to the details
     * screen refuse to open it.
     */
    boolean isScanning = false;
    private StoragePresenter2 mPresnter;
    /**
     * Static, so scan results outlive this instance and other classes can read them.
     * setAdapterData sets it, and setClearData fills it with junk items; setClearData expects the
     * first five entries to be JunkType groups.
     */
    public static List<MultiItemEntity> mData;
    public static JunkGroup mJunkGroup;
    /**
     * Last byte total from setTotalSize, reused by stopScannerViwe to pick the same orange or
     * green tint. It stays 0, the green case, until a total arrives.
     */
    private long mSize = 0;
    View view;
    /**
     * Carries the shown size string, unit and byte count to the clearing and details screens.
     * Created in lazyInit and updated by setTotalShow and setTotalSize.
     */
    SizeBean sizeBean;
    /**
     * Per-category sizes gathered by setItemTotalJunk during a scan and published by setData.
     */
    List<TotalSizeBean> totalSizeBeans;
    private changeStatebarColor changeStatebarColor;
    AnimatorSet animatorSet;
    ObjectAnimator objectAnimatorX;
    ObjectAnimator objectAnimatorY;
    private boolean isNewMyAppStatus = false;
    private String mUrl;
    private ImageView iv;
    private ToFuli toFuli;
    BackService backService;
    /**
     * Set when startOverlay starts MyFloatService.
     */
    boolean isRegisterSer;
    /**
     * Preference key for the first-open time in milliseconds, written once by setUseDays.
     */
    public static final String USE_DAY = "use_days";
    /**
     * Callback run after the third guide step is dismissed; set through setToFuli.
     */
    public interface ToFuli{
        void toFuli();
    }

    @Override
    public FragHomeBinding getBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragHomeBinding.inflate(inflater, container, attachToRoot);
    }


    @Override
    protected void lazyInit() {
        binding.homeTitle.setIvBottom(15).setIvPaddingLeft(16);
        totalSizeBeans = new ArrayList<>();
        sizeBean = new SizeBean();
        MyApp.app.iniManager();
        mPresnter = new StoragePresenter2(getContext(), getActivity());
        mPresnter.setHandler(handler);
        mPresnter.attachView(this);
        mPresnter.initAdapterData();
        mPresnter.startScanTask();
        mPresnter.showOrhideView();
        mUrl = AdManager.getIconAd(getActivity(),binding.ivIrght);
        AdManager.getFeedsAd(mContext, binding.frame);
        view = LayoutInflater.from(mContext).inflate(R.layout.lay_pop_more, null);
        // Measuring with a zero spec (MeasureSpec.UNSPECIFIED) gives the popup content its natural
        // size at once. onRightClick needs view.getMeasuredWidth() to place the popup before it
        // has ever been laid out.
        view.measure(0, 0);
        // initPop must run before delaySetClick, which attaches a dismiss listener to popupWindow
        // and would fail on a null window.
        initPop();
        delaySetClick();
        setUseDays();
        toggleNotificationListenerService(mContext);
        checkPermission();
        // BackService is created once per instance and released in onDestroy.
        if(backService==null)backService =new BackService(mContext);
        startOverlay();
    }

    /**
     * Below Android 6.0 there is no runtime overlay grant, so MyFloatService starts at once. On
     * 6.0 and up it starts only when Settings.canDrawOverlays is true; otherwise the
     * OnOrOffOverlay subscriber can start it later, once the grant is given.
     */
    private void startOverlay(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(mContext)){
                isRegisterSer = true;
                registerService();
            }

        }else {
            isRegisterSer = true;
            registerService();
        }
    }

    private void registerService(){
        Intent intent = new Intent(mContext, MyFloatService.class);
        mContext.startService(intent);
    }

    private void checkPermission() {
        // When AppUtils reports a closed permission, an animated attention icon is shown that
        // opens PermissionActivity. This runs again on each CheckPermissionBean event.
        boolean ishow = AppUtils.checkAllPerIsOpen(mContext);
        if (!ishow) {
            ImageUitls.loadImGif(mContext, binding.ivSetPer, R.drawable.home_icon_attention);
            binding.ivSetPer.setVisibility(View.VISIBLE);
        } else {
            binding.ivSetPer.setVisibility(View.GONE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkPer(CheckPermissionBean bean) {
        checkPermission();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkPer(OnOrOffOverlay overlay) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(Settings.canDrawOverlays(mContext)&&!isRegisterSer){
               registerService();
            }

        }else {
            if (!isRegisterSer){
                registerService();
            }

        }
    }


    @Override
    public void startWork() {
        MobclickUtils.onPageStart("HomeFrag");
        // EventBus throws if the same subscriber registers twice, so registration is guarded in
        // case startWork runs more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MobclickUtils.onPageStartWithContext("HomeFrag", mContext);
        IconPreview previews = new IconPreview(getActivity());
        // The guide is shown after one second, and only while GUIDE_KEY is false. showGuide sets
        // that key, so the guide appears on first run only.
        binding.guideRe.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!Sp.getSp(mContext).getBoolean(Constant.GUIDE_KEY)){
                    showGuide();
                }
            }
        },1000);
    }


    private void initPop() {
        int w = ViewGroup.LayoutParams.WRAP_CONTENT;
        int h = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Being focusable and outside-touchable with a background drawable lets a tap outside the
        // popup dismiss it. That fires the dismiss listener, which clears isShow.
        popupWindow = new PopupWindow(view, w, h, true);
        popupWindow.setOutsideTouchable(true);
        Drawable drawable = AppUtils.getDrawable(mContext);
        popupWindow.setBackgroundDrawable(drawable);
    }


    /**
     * 设置使用天数
     */
    private void setUseDays() {
        long useDay =   Sp.getSp(mContext).getLong(USE_DAY);
        // A stored -1 is taken to mean no record yet, and the current time is saved. Later opens
        // leave the first timestamp as it is.
        if (useDay==-1){//第一次打开
            long cuTime = System.currentTimeMillis();
            Sp.getSp(mContext).putLong(USE_DAY,cuTime);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the status bar colour on each resume, and restarts the norSvg animation that
        // onPause cancelled.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setStatusbarColor();
        }
        if (binding != null && !binding.norSvg.isAnimating())
            binding.norSvg.playAnimation();
    }

    private void delaySetClick() {
        binding.homeTitle.setClickListener(new TitleView2.TitleClickListener() {
            @Override
            public void onLeftClick() {
                EventUtils.onResume(mContext);
            }

            @Override
            public void onRightClick() {
                if (!isShow) {
                    // The x offset moves the popup left from the more icon. For example, with a
                    // 300 px popup and a 48 px icon: -300 + 24 + 10 = -266, so the popup's right
                    // edge lands near the icon's centre, and it sits 20 px below.
                    popupWindow.showAsDropDown(binding.homeTitle.getMoreView(), -view.getMeasuredWidth() + binding.homeTitle.getMoreView().getWidth() / 2 + 10, 20);
                    isShow = true;
                } else {
                    popupWindow.dismiss();
                    isShow = false;
                }
            }
        });
        // Resets isShow on every dismissal, including outside taps, so the next right click opens
        // the popup rather than calling dismiss on a closed one.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShow = false;
            }
        });
        binding.scanerTvSeeDetails.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                toDetailsAct();
            }
        });
         //清理
        binding.btClear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                EventBus.getDefault().post(new RefreshMemory());
                // Decides by the text on screen. The exact string "0" goes straight to the success
                // screen with NO_FOUND. Anything else, such as "0.0", starts cleaning mData and
                // opens ClearingActivity with sizeBean's size, unit and byte count. RefreshMemory
                // is posted first in both cases.
                if("0".equals(binding.tvScanerSize.getText().toString())){
                    SucceedActivity.startAct(getActivity(), EventBusBean.NO_FOUND,null,null,4);
                }else {
                    if (sizeBean != null) {
                        mPresnter.startCleanTask(mData);
                        ClearingActivity.startAct(getActivity(), sizeBean.getSize(), sizeBean.getUnit(), 4,sizeBean.getLSize());
                    }
                }
                MobclickUtils.onEvent(mContext, Constant.EVENT_HOME_CLEAR);
            }
        });

        //微信
        binding.reWechat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mPresnter != null) mPresnter.toWechat();
                MobclickUtils.onEvent(mContext, Constant.EVENT_HOME_WECHAT);
            }
        });
        //qq
        binding.reQq.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mPresnter != null) mPresnter.toQQ();
                MobclickUtils.onEvent(mContext, Constant.EVENT_HOME_QQ);
            }
        });
        //抖音
        binding.reDsp.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mPresnter != null) mPresnter.toDouYin();
                MobclickUtils.onEvent(mContext, Constant.EVENT_HOME_DY);
            }
        });
        //除尘
        binding.reChuchen.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                setRedPointVisible(3);
                startActivity(new Intent(mContext, DustActivity.class));
                MobclickUtils.onEvent(mContext, Constant.EVENT_HOME_DUST);
            }
        });
        //省电
        binding.reShengDian.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                long currentTime = System.currentTimeMillis();
                // With no stored time the default 0 makes the gap huge, so the saving screen
                // opens. Stored 3,000 ms ago, the gap is not over 5000, so the done screen opens
                // instead.
                long isPowerTime = Sp.getSp(mContext).getLong(Constant.POWERTIME, 0);
                setRedPointVisible(0);
                if (currentTime-isPowerTime>5000) {//大于5s钟
                    startActivity(new Intent(mContext, PowerSavingActivity.class));
                } else {
                    PowerDoneActivity.startAct(mContext, 0);
                }

                MobclickUtils.onEvent(mContext, Constant.EVENT_HOME_SD);
            }
        });
        //验收，电池检测
        binding.reYanShou.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                setRedPointVisible(1);
                startActivity(new Intent(mContext, BatteryStartActivity.class));
                MobclickUtils.onEvent(mContext, Constant.EVENT_HOME_YS);
            }
        });
        //排水
        binding.rePaiShui.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                setRedPointVisible(2);
                startActivity(new Intent(mContext, WaterStartActivity.class));
                MobclickUtils.onEvent(mContext, Constant.EVENT_HOME_PS);
            }
        });
        //杀毒
        binding.reShadu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                setRedPointVisible(4);
                startActivity(new Intent(mContext, ActivityVirus.class));
            }
        });
        //通知栏
        binding.reTzl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                setRedPointVisible(5);
                startActivity(new Intent(mContext, ActNotificationMain.class));
            }
        });
        //领福利
        binding.ivIrght.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The reward icon does nothing unless AdManager.getIconAd returned a non-empty URL
                // in lazyInit.
                if(!StringUtils.isEmpty(mUrl)){
                    IconAdActivity.startAct(mContext,mUrl,"领福利");
                }

            }
        });
        //测速
        binding.reCesu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(mContext, ActivityNetTest.class));
            }
        });
        binding.ivSetPer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(mContext,PermissionActivity.class));
            }
        });


    }


    /**
     * 查看垃圾的详细内容
     */
    private void toDetailsAct() {
        // Does nothing while a scan runs; the event-driven toDetails shows a toast in that case
        // instead.
        if (sizeBean != null&&!isScanning) {
            ClearDeatilsActivity.startAct(mContext, sizeBean);
            MobclickUtils.onEvent(mContext, Constant.EVENT_CLEAR_DETALS);
        }

    }

    @Override
    public void setAdapterData(List<MultiItemEntity> data) {
        mData = data;
        LogUtils.e("test3","扫描结束");
    }


    public void setClearData(JunkGroup junkGroup) {
        // For each category j from 0 to 4, the JunkInfo list from junkGroup.getJunkList(j) is
        // added as children of the JunkType at mData index j. If mData has fewer than five
        // entries, get(j) throws, so setAdapterData must have supplied them first.
        for (int j = 0; j < 5; j++) {
            JunkType junkType = (JunkType) mData.get(j);
            ArrayList<JunkInfo> junkInfos = junkGroup.getJunkList(j);
            for (int i = 0; i < junkInfos.size(); i++) {
                junkType.addSubItem(junkInfos.get(i));
            }
            mData.set(j, junkType);
        }

    }

    @Override
    public void groupClick(boolean isExpanded, int position) {

    }

    @Override
    public void setClick() {

    }

    @Override
    public void showDialog() {
        // Enters the scanning state. The details text shows the scanning label, and the clear
        // button becomes INVISIBLE rather than GONE, so the layout keeps its space. setData undoes
        // all three.
        isScanning = true;
        binding.scanerTvSeeDetails.setText(getResources().getString(R.string.sacning));
        binding.btClear.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setData(JunkGroup junkGroup) {
        // Runs when a scan finishes. mJunkGroup and mData are filled before the UI leaves the
        // scanning state.
        mJunkGroup = junkGroup;
        setClearData(junkGroup);

        // The sticky post lets a subscriber that registers later still get the per-item sizes.
        // totalSizeBeans is the list filled by setItemTotalJunk; cleanFinish starts a new one
        // before each rescan.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MessageBean messageBean = new MessageBean();
                messageBean.setTpye(MessageBean.TYPE_TOTALSIZE);//各个东西的垃圾大小
                messageBean.setData(totalSizeBeans);
                EventBus.getDefault().postSticky(messageBean);
            }
        },500);
        // The pulse and the stop view tint depend on mSize, so setTotalSize must run for this scan
        // to get the right colour.
        startAnimotion();
        stopScannerViwe();
        isScanning = false;
        binding.scanerTvSeeDetails.setText(getResources().getString(R.string.see_clear));
        binding.btClear.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTotalJunk(FormatUtil.FileSize fileSize) {
        fileSize.mSize.equals("0");
    }

    @Override
    public void dimissDialog(int i) {

    }

    @Override
    public void setCurrenSysCacheScanJunk(JunkInfo junkInfo) {

    }

    @Override
    public void setCurrenOverScanJunk(JunkInfo junkInfo) {

    }

    @Override
    public void setTotalShow(String totalsize, String unit) {
        if (binding != null) {
            binding.tvScanerSize.setText(totalsize);
            binding.tvMb.setText(unit);
        }
        sizeBean.setSize(totalsize);
        sizeBean.setUnit(unit);
    }

    @Override
    public void setTotalSize(long size) {
        if(sizeBean!=null){
            sizeBean.setLSize(size);
        }
        mSize = size;
        // The threshold is 1024 * 1024 * 500 = 524,288,000 bytes. A 600 MB total of 629,145,600
        // bytes takes the orange branch with flag 0; 100 MB takes the green one with flag 2.
        if (size > 1024 * 1024 * 500) {//大于500 M
            changeBack(R.color.color_FF9C53, 0);
        } else {
            changeBack(R.color.color_0CEDB0, 2);
        }
    }


    /**
     * 更换bg
     *
     * @param resouceId
     */
    private void changeBack(int resouceId, int flag) {
        // Flag 0 picks the orange-red layout: the status bar gets color_FF3636 whatever resouceId
        // is, with the red round background and red bottom image. Any other flag passes resouceId
        // to the status bar and tints the green drawables with color_3BA55C.
        LogUtils.e("flag",flag);
        if (changeStatebarColor != null) {
            if(flag==0){
                changeStatebarColor.changeColor(R.color.color_FF3636);
            }else {
                changeStatebarColor.changeColor(resouceId);
            }
        }
        // The three main texts take resouceId in both layouts; only the drawables and the unit
        // colour differ by flag.
        binding.scanerTvSeeDetails.setTextColor(mContext.getResources().getColor(resouceId));
        binding.tvScanerSize.setTextColor(mContext.getResources().getColor(resouceId));
        binding.btClear.setTextColor(mContext.getResources().getColor(resouceId));
        if(flag==0){
            binding.ivDetails.setImageResource(R.mipmap.icon_checkdetails_enterj);
            binding.viewStop.setBackground(mContext.getResources().getDrawable(R.drawable.effect_round_red));

            Drawable drawable = binding.progressBar.getIndeterminateDrawable();
            tintDrawable(drawable,mContext.getResources().getColor(R.color.color_FF9C53));
            binding.tvMb.setTextColor(mContext.getResources().getColor(R.color.color_80FF9C53));
            binding.ivBack.setImageResource(R.mipmap.btm_red);
        }else {//绿色的布局
            binding.ivDetails.setImageResource(R.mipmap.icon_checkdetails_enter);
            Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.effect_round_green);
            Drawable drawable3 = tintDrawable(drawable1,mContext.getResources().getColor(R.color.color_3BA55C));
            binding.viewStop.setBackground(drawable3);

            Drawable drawable = binding.progressBar.getIndeterminateDrawable();
            tintDrawable(drawable,mContext.getResources().getColor(R.color.color_3BA55C));

            binding.tvMb.setTextColor(mContext.getResources().getColor(R.color.color_3BA55C40));
            binding.ivBack.setImageResource(R.mipmap.btm_green);

        }

    }


    public  static Drawable tintDrawable(Drawable drawable, int colors) {
        // DrawableCompat.wrap lets setTint work on drawables from older API levels. Where the
        // wrapper can differ from the input, the returned drawable is the one to set on a view, as
        // the green branch does for viewStop.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    private void stopScannerViwe() {
        // Hides the progress spinner and shows viewStop, tinting its current background with the
        // same 500 MB test as setTotalSize, using the stored mSize.
        binding.progressBar.setVisibility(View.GONE);
        Drawable drawable = binding.viewStop.getBackground();
        if (mSize > 1024 * 1024 * 500) {
            tintDrawable(drawable, mContext.getResources().getColor(R.color.color_FF9C53));
        } else {
            tintDrawable(drawable, mContext.getResources().getColor(R.color.color_3BA55C));
        }
        binding.viewStop.setVisibility(View.VISIBLE);
    }

    @Override
    public void setItemTotalJunk(int position, String totalSizes) {
        // Adds one entry per callback with no check for repeats, so the list holds every position
        // reported since it was last replaced.
        TotalSizeBean totalSizeBean = new TotalSizeBean();
        totalSizeBean.setIndex(position);
        totalSizeBean.setJunkSize(totalSizes);
        totalSizeBeans.add(totalSizeBean);
    }

    @Override
    public void cleanFinish() {
        // Making a new list, rather than clearing the old one, leaves any list already held by a
        // posted MessageBean unchanged.
        totalSizeBeans = new ArrayList<>();
        mPresnter.startScanTask();
    }

    @Override
    public void cleanFailure() {

    }

    public void startAnimotion() {
        // Cancelling the previous set first stops repeated scan results from stacking pulse
        // animations on the clear button.
        if (animatorSet != null) animatorSet.cancel();
        objectAnimatorX = ObjectAnimator.ofFloat(binding.btClear, "scaleX", 1.0f, 1.2f,1.0f);
        objectAnimatorY = ObjectAnimator.ofFloat(binding.btClear,  "scaleY",1, 1.2f,1.0f);
        objectAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
        // The set's 900 ms applies to both animators. Each pulse goes 1.0 → 1.2 → 1.0 in 0.9 s and
        // repeats until cancelled by the next call or by onDestroy.
        animatorSet.setDuration(900);
        animatorSet.start();
        binding.norSvg.setAnimation("home_nor.zip");
        binding.norSvg.playAnimation();

    }

    public void setChangeStatebarColor(changeStatebarColor listener) {
        this.changeStatebarColor = listener;

    }

    public interface changeStatebarColor {
        void changeColor(int resouceId);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(binding!=null){
            binding.norSvg.cancelAnimation();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pending runnables from setVisible, setRedPointVisible and the delayed sticky post are
        // dropped before the handler is nulled, so none of them touches a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        EventBus.getDefault().unregister(this);
        if (mPresnter != null) mPresnter.detachView();

        if (animatorSet != null) animatorSet.cancel();
        if(binding!=null){
            binding.norSvg.cancelAnimation();
        }
        if (backService!=null){
            backService.onDestroy();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MobclickUtils.onPageEnd("HomeFrag");
        MobclickUtils.onPageEndWithContext("HomeFrag", mContext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clear(EventBusBean<List<MultiItemEntity>> eventBusBean) {
        // EventBus matches on the raw EventBusBean class because generics are erased, so every
        // EventBusBean posted arrives here. Non-null data goes to the presenter as the items to
        // clean.
        if (eventBusBean.getData() != null) {
            LogUtils.e("cleanhome",eventBusBean.getData().toString());
            mPresnter.startCleanTask(eventBusBean.getData());
        }
    }

    /**
     * Given to the presenter in lazyInit. A message with a non-null obj is cast to
     * TotalJunkSizeEvent and shown through setTotalShow, so only that type may be sent as obj. The
     * no-argument constructor binds it to the looper of the thread that builds the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj != null) {
                TotalJunkSizeEvent event = (TotalJunkSizeEvent) msg.obj;
                if (event != null) {
                    setTotalShow(event.getStringSize(), event.getUnit());
                }
            }
        }
    };

    @Override
    public void showOrHideWe(boolean isShowWe) {
        setVisible(isShowWe, binding.tvWechat, binding.ivWechat);
    }

    @Override
    public void showOrHideQq(boolean isShowQq) {
        setVisible(isShowQq, binding.tvQqs, binding.ivQq);
    }

    @Override
    public void showOrHideDy(boolean isShowDy) {
        setVisible(isShowDy, binding.tvDouyin, binding.ivDy);
    }

    private void setVisible(boolean isShow, TextView textView, ImageView imageView) {
        // After one second, true shows the label and the sigh icon, while false hides the label
        // and shows the finish icon. The delay goes through handler, so it is dropped if the
        // fragment is destroyed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShow) {
                    textView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.mipmap.icon_sigh);
                } else {
                    textView.setVisibility(View.GONE);
                    imageView.setImageResource(R.mipmap.icon_finish);
                }
            }
        }, 1000);

    }

    private void setRedPointVisible(int flag) {
        // Hides one tile's red dot one second later. 0 is power saving, 1 battery check, 2 water,
        // 3 dust, 4 antivirus, and any other value, 5 in use, is the notification tile.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (flag == 0) {
                    binding.viewSd.setVisibility(View.GONE);
                } else if (flag == 1) {
                    binding.viewYs.setVisibility(View.GONE);
                } else if (flag == 2) {
                    binding.viewPs.setVisibility(View.GONE);
                } else if (flag == 3) {
                    binding.viewDust.setVisibility(View.GONE);
                } else if (flag == 4) {
                    binding.viewShadu.setVisibility(View.GONE);
                } else {
                    binding.viewTzl.setVisibility(View.GONE);
                }
            }
        }, 1000);
    }

    private void showGuide(){
        // First of three chained guide steps: dismissing it opens showGuide2, whose dismissal
        // opens showGuide3, which ends by calling toFuli. The tap handler on each step's component
        // dismisses that step and so moves the chain on.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(binding.guideRe)
                .setAlpha(150)
                .setHighTargetCorner(50)
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showGuide2();
            }
        });
        SimpleComponent simpleComponent = new SimpleComponent();
        builder.addComponent(simpleComponent);
        Guide guide = builder.createGuide();
        simpleComponent.setClick(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                guide.dismiss();
            }
        });
        guide.show(getActivity());

        // GUIDE_KEY is saved as soon as the first step shows, so leaving part way through still
        // stops the guide from repeating on the next start.
        Sp.getSp(mContext).putBoolean(Constant.GUIDE_KEY,true);
    }

    private void showGuide2(){
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(binding.guideRe2)
                .setAlpha(150);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showGuide3();
            }
        });
        SimpleComponent2 simpleComponent = new SimpleComponent2();
        builder.addComponent(simpleComponent);
        Guide guide = builder.createGuide();
        simpleComponent.setClick(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                guide.dismiss();
            }
        });
        guide.show(getActivity());

    }

    private void showGuide3(){
       // Without an ImageView from setIv the chain stops here, and toFuli is never called.
       if(iv==null)return;
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(iv)
                .setAlpha(150)
                .setHighTargetPadding(35)
                .setHighTargetGraphStyle(Component.CIRCLE);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                if (toFuli!=null)toFuli.toFuli();
            }
        });
        SimpleComponent3 simpleComponent = new SimpleComponent3();
        builder.addComponent(simpleComponent);
        Guide guide = builder.createGuide();
        simpleComponent.setClick(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                guide.dismiss();
            }
        });
        guide.show(getActivity());

    }

    public void setIv(ImageView iv){
        this.iv= iv;
    }


    public void setToFuli(ToFuli toFuli){
        this.toFuli = toFuli;
    }
    /**
     * 重启或者开启通知栏服务
     *
     * @param context
     */
    private void toggleNotificationListenerService(Context context) {
        // Turning the listener component off and then on again with DONT_KILL_APP leaves it
        // enabled without killing the process. Any exception is caught and printed, so setup goes
        // on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                PackageManager pm = context.getPackageManager();
                pm.setComponentEnabledSetting(new ComponentName(context, MyNotificationListenerService.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                pm.setComponentEnabledSetting(new ComponentName(context, MyNotificationListenerService.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public   void toDetails(ToDetailsBean event){
        // Event-driven form of toDetailsAct. While a scan is running it shows a toast saying
        // scanning is in progress instead of opening the details screen.
        if (sizeBean != null&&!isScanning) {
              ClearDeatilsActivity.startAct(mContext, sizeBean);
              MobclickUtils.onEvent(mContext, Constant.EVENT_CLEAR_DETALS);
          }else {
            ToastUtil.showToast(mContext,"正在扫描中");
          }

      }



}
