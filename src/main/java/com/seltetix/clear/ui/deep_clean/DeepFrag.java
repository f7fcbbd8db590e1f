/*
 * Shows the deep-clean screen: a storage usage bar, formatted sizes per file category, a feed ad,
 * and buttons that open the uninstall, picture, video, audio, document, other, antivirus and
 * network speed screens. Work starts in lazyInit, which needs every permission in PERMS. When they
 * are granted it builds two presenters, FileCategoryPresenter for the storage bar and
 * DeepPresenter for category sizes, and starts a media scan plus a package-change receiver;
 * otherwise it only asks for the permissions. The presenters call back through the View methods
 * implemented below, reFresh reruns the scan and size lookup, and onDestroy detaches both
 * presenters and unregisters the receivers and EventBus.
 */
package com.seltetix.clear.ui.deep_clean;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.blankj.utilcode.utils.StringUtils;
import com.qualalia.filemanager.manager.CategoryManager;
import com.qualalia.filemanager.ui.category.FileCategoryContact;
import com.qualalia.filemanager.ui.category.FileCategoryPresenter;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseFragment;
import com.seltetix.clear.bean.EventBusBean;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.FragDeepBinding;
import com.seltetix.clear.receiver.ScannerReceiver;
import com.seltetix.clear.receiver.UnInstallReceiver;
import com.seltetix.clear.ui.app.MyApp;
import com.seltetix.clear.ui.deep_clean.app_uninstall.UninstallActivity;
import com.seltetix.clear.ui.deep_clean.audio.AudioActivity;
import com.seltetix.clear.ui.deep_clean.document.DocuActivity;
import com.seltetix.clear.ui.deep_clean.net_test.ActivityNetTest;
import com.seltetix.clear.ui.deep_clean.other.OtherActivity;
import com.seltetix.clear.ui.deep_clean.pic.PicCelarActivity;
import com.seltetix.clear.ui.deep_clean.video.VideoActivity;
import com.seltetix.clear.ui.home.about.AboutActivity;
import com.seltetix.clear.ui.home.main.MainActivity2;
import com.seltetix.clear.ui.home.phone_ant.AntivirusActivity;
import com.seltetix.clear.uitl.AppUtils;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.NoDoubleClickListener;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.widget.TitleView2;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class DeepFrag extends BaseFragment<FragDeepBinding> implements FileCategoryContact.View, DeepContact.View {
    /**
     * Supplies the storage bar through setStorageProgress and setStorageText after
     * updateStorageInfo runs.
     */
    private FileCategoryPresenter mPresenter;
    /**
     * Stays null until lazyInit finds all permissions granted, which is why getDatas, the title's
     * left click and reFresh all check it first.
     */
    private DeepPresenter mPresenter2;

    /**
     * Created once in startScanner; onDestroy unregisters it only when its isReceive() reports
     * true.
     */
    private ScannerReceiver mScannerReceiver;
    private UnInstallReceiver mUninstallReceiver;
    /**
     * Content view of the popup, inflated and measured in setClick before setPop wraps it.
     */
    View view;
    PopupWindow popupWindow;
    boolean isShow = false;
    public String PERMISSION_STORAGE_MSG = "请授予权限，否则影响部分使用功能";
    public int PERMISSION_STORAGE_CODE = 10001;
    /**
     * EasyPermissions.hasPermissions returns true only if every entry here is granted, so a single
     * denied location permission keeps the whole screen from loading its data.
     */
    String[] PERMS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    @Override
    public FragDeepBinding getBinding(LayoutInflater inflater, ViewGroup viewGroup, boolean z) {
        return FragDeepBinding.inflate(inflater, viewGroup, z);
    }

    @Override
    protected void lazyInit() {
        // The presenter is created and attached before the permission check, so it already has its
        // view whichever branch runs.
        mPresenter = new FileCategoryPresenter(getContext());
        mPresenter.attachView(this);
        if (EasyPermissions.hasPermissions(mContext, PERMS)) {
            // Runs before the size queries below, which read their lists from this same
            // CategoryManager singleton.
            CategoryManager.getInstance().update();
            mPresenter.attachView(this);
            mPresenter.updateStorageInfo();
            mPresenter2 = new DeepPresenter(mContext);
            mPresenter2.attachView(this);
            mPresenter2.getData();
            // Loads the feed ad into the frame container, and only on the granted path.
            AdManager.getFeedsAd(mContext, binding.frame);
            scannerFiles();
        } else {
            // On this path nothing else is set up, so mPresenter2 and both receivers stay null.
            EasyPermissions.requestPermissions(this, PERMISSION_STORAGE_MSG, PERMISSION_STORAGE_CODE, PERMS);

        }


    }

    /**
     * Public hook for refreshing the sizes from outside; it does nothing until lazyInit has
     * created mPresenter2.
     */
    public void getDatas() {
        if (mPresenter2 != null)
            mPresenter2.getData();
    }

    @Override
    public void startWork() {
        /**
         * --------------------页面统计---------------------
         */
        MyApp.app.iniManager();
        // Page statistics start here and are ended in onDestroyView.
        MobclickUtils.onPageStart("DeepFrag");
        MobclickUtils.onPageStartWithContext("DeepFrag" ,mContext );

        // Registered here and unregistered in onDestroy; EventBus accepts this object only because
        // it has at least one @Subscribe method, the reFresh(EventBusBean) below.
        EventBus.getDefault().register(this);
        binding.deepTitle.setVisiableRight(View.VISIBLE).setLeftIcon(R.mipmap.navbar_icon_functional).setIvBottom(15).setIvPaddingLeft(14);
    }


    /**
     * Starts the media scan, then listens for package add, remove and replace broadcasts.
     */
    private void scannerFiles() {
        startScanner();
        mUninstallReceiver = new UnInstallReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: data URI, so the filter must declare this scheme or
        // it would match none of them.
        filter.addDataScheme("package");
        mContext.registerReceiver(mUninstallReceiver, filter);
    }

    /**
     * Registers the scan receiver only once, guarded by the null check, but sends a new scan
     * request on every call, since reFresh calls this method again.
     */
    private void startScanner() {
        if (mScannerReceiver == null) {
            mScannerReceiver = new ScannerReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            filter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
            // Scan intents carry file: URIs, so this scheme is needed for the filter to match
            // them.
            filter.addDataScheme("file");
            mContext.registerReceiver(mScannerReceiver, filter);
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Requests a scan of the whole external storage root.
        intent.setData(Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath())));
        mContext.sendBroadcast(intent);
    }


    @Override
    public void setClick() {
        view = LayoutInflater.from(mContext).inflate(R.layout.lay_pop_more, null);
        // Measuring with UNSPECIFIED gives the popup content its natural size before setPop wraps
        // it.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setPop();


        /**
         * --------------------页面点击---------------------
         */
        binding.deepTitle.setClickListener(new TitleView2.TitleClickListener() {
            @Override
            public void onLeftClick() {
                // The left title icon reloads the category sizes; it does nothing if permissions
                // were never granted.
                if (mPresenter2 != null) {
                    mPresenter2.getData();
                }
            }

            @Override
            public void onRightClick() {
                startActivity(new Intent(mContext , AboutActivity.class));
                MobclickUtils.onEvent(mContext, Constant.EVENT_MINE);
            }
        });

        /**
         * --------------------应用卸载---------------------
         */
        binding.reSoft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Both the software row and the app row open the uninstall screen and log the same
                // statistics event.
                startActivity(new Intent(mContext, UninstallActivity.class));
                MobclickUtils.onEvent(mContext, Constant.EVENT_DEEP_APP);
            }

        });/**
         * --------------------应用卸载---------------------
         */
        binding.linearApp.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                startActivity(new Intent(mContext, UninstallActivity.class));
                MobclickUtils.onEvent(mContext, Constant.EVENT_DEEP_APP);
            }

        });
        /**
         * --------------------图片清理---------------------
         */
        binding.rePic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                startActivity(new Intent(mContext, PicCelarActivity.class));
                MobclickUtils.onEvent(mContext, Constant.EVENT_DEEP_PIC);
            }
        });/**
         * --------------------视频清理---------------------
         */
        binding.linearVideo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                startActivity(new Intent(mContext, VideoActivity.class));
                MobclickUtils.onEvent(mContext, Constant.EVENT_DEEP_VIDEO);
            }
        });/**
         * --------------------音频清理---------------------
         */
        binding.linearAudio.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                startActivity(new Intent(mContext, AudioActivity.class));
                MobclickUtils.onEvent(mContext, Constant.EVENT_DEEP_AUDIO);
            }
        });/**
         * --------------------文档清理---------------------
         */
        binding.lienarDocu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                startActivity(new Intent(mContext, DocuActivity.class));
                MobclickUtils.onEvent(mContext, Constant.EVENT_DEEP_DOUC);
            }
        });
        /**
         * --------------------其他清理---------------------
         */
        binding.liearOther.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                startActivity(new Intent(mContext, OtherActivity.class));
                MobclickUtils.onEvent(mContext, Constant.EVENT_DEEP_OHTER);
            }
        });/**
         * --------------------图片清理---------------------
         */
        binding.lienarPic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Same destination and event as the picture row above.
                startActivity(new Intent(mContext , PicCelarActivity.class));
                MobclickUtils.onEvent(mContext, Constant.EVENT_DEEP_PIC);
            }
        });


        /**
         * --------------------病毒查杀与网络测速---------------------
         */
        binding.reLdsw.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The title passed to the antivirus screen comes from string resources.
                AntivirusActivity.startAct(mContext, getResources().getString(R.string.deep_ldsw));
            }
        });
        binding.reCeSu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The network speed test opens without a statistics event, unlike the cleaning
                // entries.
                startActivity(new Intent(mContext, ActivityNetTest.class));
            }
        });

    }

    private void setPop() {//这里制作下拉视图
        // Wraps the content at its measured size; the fourth argument makes the popup focusable,
        // and setOutsideTouchable lets a touch outside it dismiss it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setBackgroundDrawable(AppUtils.getDrawable(mContext));


    }

    /**
     * Memory callbacks from FileCategoryContact.View are left empty; this screen shows storage
     * only.
     */
    @Override
    public void setMemoryProgress(float f) {

    }

    @Override
    public void setMemoryText(String s) {

    }

    @Override
    public void setStorageProgress(float f) {
        // The cast truncates, so a progress of 42.9 shows as 42 on the bar.
        binding.progressBarH.setProgress((int) f);
    }

    @Override
    public void setStorageText(String s) {
        // Prefixes the formatted used-storage text supplied by the presenter.
        binding.tvInfo.setText("已使用：" + s);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in startWork.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mPresenter2 != null) {
            mPresenter2.detachView();
        }
        // Each receiver is unregistered only when it was created and reports isReceive(), so a
        // screen that never got permissions skips both.
        if (mScannerReceiver != null && mScannerReceiver.isReceive()) {
            mContext.unregisterReceiver(mScannerReceiver);
        }
        if (mUninstallReceiver != null && mUninstallReceiver.isReceive()) {
            mContext.unregisterReceiver(mUninstallReceiver);
        }

    }

    /**
     * Runs on the main thread for any posted EventBusBean; its body is empty, and it is the method
     * that lets register accept this object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reFresh(EventBusBean bean){

    }


    @Override
    public void setPicSize(String string) {
        // Each size setter ignores null or empty strings and any call that arrives while binding
        // is null, so such a result leaves the field unchanged.
        if (binding != null && !StringUtils.isEmpty(string)) {
            binding.photoSize.setText(string);
        }
    }

    @Override
    public void setAppSize(String string) {
        if (binding != null && !StringUtils.isEmpty(string)) {
            binding.appSize.setText(string);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The status bar color is set only when this fragment sits inside MainActivity2.
        if ((null != getActivity()) && (getActivity() instanceof MainActivity2)) {
            ((MainActivity2) getActivity()).setStatusbarColor();
        }
    }

    @Override
    public void setVideoSize(String string) {
        if (binding != null && !StringUtils.isEmpty(string)) {
            binding.videoSize.setText(string);
        }
    }

    @Override
    public void setAudioSize(String string) {
        if (binding != null && !StringUtils.isEmpty(string)) {
            binding.soundSize.setText(string);
        }
    }

    @Override
    public void setDocSize(String string) {
        if (binding != null && !StringUtils.isEmpty(string)) {
            binding.docuementSize.setText(string);
        }
    }

    @Override
    public void setOtherSize(String string) {
        if (binding != null && !StringUtils.isEmpty(string)) {
            binding.otherSize.setText(string);
        }
    }

    /**
     * Left empty, so the percentage array from DeepPresenter is not drawn.
     */
    @Override
    public void setStorageInfo(double[] doubles) {

    }



    /**
     * The dialog callbacks are empty, so the showDialog call at the start of DeepPresenter.getData
     * shows nothing.
     */
    @Override
    public void dimissDialog() {

    }

    @Override
    public void showDialog() {

    }

    /**
     * Called by DeepPresenter when a RefreshEvent arrives; it reruns the scan, the CategoryManager
     * update and the size lookup, but only once mPresenter2 exists and the permissions are still
     * granted.
     */
    @Override
    public void reFresh() {
        if (mPresenter2 != null && EasyPermissions.hasPermissions(mContext, PERMS)) {
            startScanner();
            CategoryManager.getInstance().update();
            mPresenter2.getData();

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        /**
         * --------------------页面统计---------------------
         */
        MobclickUtils.onPageEnd("DeepFrag");
        // Ends the page statistics started in startWork.
        MobclickUtils.onPageEndWithContext("DeepFrag" ,mContext );
    }


}
