/*
 * Shows the deep-clean screen: overall storage usage, per-category sizes (pictures, video, audio,
 * documents, other, apps) and tiles that open the matching cleanup screens. lazyInit wires two
 * presenters to this fragment: FileCategoryPresenter reports storage usage through
 * FileCategoryContact.View, and DeepPresenter reports category sizes through DeepContact.View. It
 * also registers receivers for media-scanner and package broadcasts and asks the system to scan
 * external storage. When DeepPresenter calls reFresh, a delayed chain on mHandler rebuilds the
 * categories and then reloads the sizes. onDestroy detaches both presenters, unregisters the
 * receivers and drops pending handler work.
 */
package com.seltetix.clear.ui.deep_clean.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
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
import com.seltetix.clear.ui.deep_clean.about.AboutActivity;
import com.seltetix.clear.ui.deep_clean.app_uninstall.UninstallActivity;
import com.seltetix.clear.ui.deep_clean.audio.AudioActivity;
import com.seltetix.clear.ui.deep_clean.debris.ActivityDebrisMain;
import com.seltetix.clear.ui.deep_clean.document.DocuActivity;
import com.seltetix.clear.ui.deep_clean.other.OtherActivity;
import com.seltetix.clear.ui.deep_clean.phone_guard.ActivityGuard;
import com.seltetix.clear.ui.deep_clean.pic.PicCelarActivity;
import com.seltetix.clear.ui.deep_clean.video.VideoActivity;
import com.seltetix.clear.ui.home.main.MainActivity;
import com.seltetix.clear.uitl.AppUtils;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.NoDoubleClickListener;
import com.seltetix.clear.uitl.advert.AdManager;
import pub.devrel.easypermissions.EasyPermissions;
import com.seltetix.clear.widget.TitleView2;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for both presenters, so the callbacks of both contracts land here and are
 * written into the view binding.
 */
public class DeepFrag extends BaseFragment<FragDeepBinding> implements  FileCategoryContact.View, DeepContact.View {
    /**
     * Supplies the overall storage progress and used-space text; created in lazyInit.
     */
    private FileCategoryPresenter mPresenter;
    /**
     * Supplies the per-category sizes; stays null until lazyInit runs, which is why getDatas and
     * reFresh check it.
     */
    private DeepPresenter mPresenter2;
    /**
     * Both receivers are registered in scannerFiles and unregistered in onDestroy.
     */
    private ScannerReceiver mScannerReceiver;
    private UnInstallReceiver mUninstallReceiver;

    @Override
    public FragDeepBinding getBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return FragDeepBinding.inflate(inflater, parent, attachToRoot);

    }

    /**
     * Created in lazyInit and set to null in onDestroy, so reFresh schedules nothing before init
     * or after destroy.
     */
    private Handler mHandler;

    /**
     * The order matters: the category data is rebuilt before DeepPresenter.getData reads it, and
     * each presenter is attached before it is asked for data, because their results come back
     * through this view.
     */
    @Override
    protected void lazyInit() {
        mHandler = new Handler();
        mPresenter = new FileCategoryPresenter(getContext());
        mPresenter.attachView(this);
        // The category rebuild needs storage permission; without it the manager is not updated
        // here and the presenters read what it already holds.
        if (EasyPermissions.hasPermissions(mContext, PERMS)) {
            CategoryManager.getInstance(mContext).update();
        }
        mPresenter.attachView(this);
        // The result comes back through setStorageProgress and setStorageText.
        mPresenter.updateStorageInfo();
        mPresenter2 = new DeepPresenter(mContext);
        mPresenter2.attachView(this);
        mPresenter2.getData();

        // Loads a feed ad into the binding's frame container.
        AdManager.getFeedsAd(mContext, binding.frame);


        // Registers the broadcast receivers and starts a media scan of external storage.
        scannerFiles();

    }

    /**
     * Lets other code trigger a reload; the null check makes it do nothing until lazyInit has
     * created the presenter.
     */
    public void getDatas() {
        if (mPresenter2 != null) {

            mPresenter2.getData();
        }
    }

    /**
     * The isRegistered guard matters because EventBus throws if the same subscriber is registered
     * twice, and this method can run more than once over the fragment's life.
     */
    @Override
    public void startWork() {
        MyApp.app.iniManager();
        MobclickUtils.onPageStart("DeepFrag");
        MobclickUtils.onPageStartWithContext("DeepFrag", mContext);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Shows the right title icon, sets the left icon, and adjusts the bottom spacing and left
        // padding of the title icon.
        binding.deepTitle.setVisiableRight(View.VISIBLE).setLeftIcon(R.mipmap.navbar_icon_functional).setIvBottom(15).setIvPaddingLeft(14);
    }

    /**
     * Watches package add, remove and replace broadcasts; the "package" data scheme is required
     * because these intents carry a package: URI, and a filter without it would not match them.
     */
    private void scannerFiles() {
        startScanner();
        mUninstallReceiver = new UnInstallReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        mContext.registerReceiver(mUninstallReceiver, filter);
    }

    /**
     * The receiver is registered before the scan request is sent so the scanner broadcasts can
     * reach it; the "file" scheme in the filter matches the file: URI built for the external
     * storage root.
     */
    private void startScanner() {
        mScannerReceiver = new ScannerReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        filter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        filter.addDataScheme("file");
        mContext.registerReceiver(mScannerReceiver, filter);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath()));
        intent.setData(uri);
        mContext.sendBroadcast(intent);
    }

    /**
     * Builds the popup and its content view before wiring the listeners; the left title icon
     * reloads the category sizes and the right icon opens the about screen.
     */
    @Override
    public void setClick() {

        view = LayoutInflater.from(mContext).inflate(R.layout.lay_pop_more, null);
        // Measuring with zero specs (unspecified) gives the popup content a measured size before
        // it is ever shown.
        view.measure(0, 0);
        setPop();


        binding.deepTitle.setClickListener(new TitleView2.TitleClickListener() {

            @Override
            public void onLeftClick() {
                mPresenter2.getData();
            }

            @Override
            public void onRightClick() {
                startActivity(new Intent(mContext, AboutActivity.class));
                MobclickUtils.onEvent(mContext, Constant.EVENT_MINE);
            }
        });


        // Each tile opens its cleanup screen and logs an analytics event; two views lead to the
        // uninstall screen and two to the picture screen, so a change to one destination usually
        // belongs in both.
        binding.reSoft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(mContext, UninstallActivity.class));
                MobclickUtils.onEvent(mContext, Constant.EVENT_DEEP_APP);
            }
        });
        binding.linearApp.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(mContext, UninstallActivity.class));
                MobclickUtils.onEvent(mContext, Constant.EVENT_DEEP_APP);
            }
        });
        binding.rePic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(mContext, PicCelarActivity.class));
                MobclickUtils.onEvent(mContext, Constant.EVENT_DEEP_PIC);
            }
        });
        binding.linearVideo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(mContext, VideoActivity.class));
                MobclickUtils.onEvent(mContext, Constant.EVENT_DEEP_VIDEO);
            }
        });
        binding.linearAudio.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(mContext, AudioActivity.class));
                MobclickUtils.onEvent(mContext, Constant.EVENT_DEEP_AUDIO);
            }
        });
        binding.lienarDocu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(mContext, DocuActivity.class));
                MobclickUtils.onEvent(mContext, Constant.EVENT_DEEP_DOUC);
            }
        });
        binding.liearOther.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(mContext, OtherActivity.class));
                MobclickUtils.onEvent(mContext, Constant.EVENT_DEEP_OHTER);
            }
        });
        binding.lienarPic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(mContext, PicCelarActivity.class));
                MobclickUtils.onEvent(mContext, Constant.EVENT_DEEP_PIC);
            }
        });

        // Opens the guard screen; unlike the category tiles, it logs no analytics event.
        binding.reLdsw.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(mContext, ActivityGuard.class));
            }
        });


        // Opens the debris screen through its static starter, which takes the host activity rather
        // than mContext.
        binding.reSuipian.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ActivityDebrisMain.startAct(getActivity());
            }
        });
    }


    boolean isShow = false;
    /**
     * The popup wraps view, which setClick inflates before setPop creates the popup.
     */
    PopupWindow popupWindow;
    View view;

    /**
     * The fourth constructor argument makes the popup focusable; together with outside-touchable,
     * the background drawable is what lets a touch outside dismiss it on older platform versions.
     */
    private void setPop() {
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(AppUtils.getDrawable(mContext));

    }


    /**
     * The float is truncated to an int for the progress bar, so 42.9 shows as 42.
     */
    @Override
    public void setStorageProgress(float progress) {
        binding.progressBarH.setProgress((int) progress);
    }

    /**
     * Prefixes the formatted used-space text with a Chinese label meaning "used".
     */
    @Override
    public void setStorageText(String text) {
        binding.tvInfo.setText("已使用：" + text);
    }

    /**
     * Memory values from FileCategoryPresenter are not shown on this screen, so both memory
     * callbacks leave the UI unchanged.
     */
    @Override
    public void setMemoryProgress(float progress) {

    }

    @Override
    public void setMemoryText(String text) {

    }

    /**
     * The percentage breakdown from DeepPresenter is accepted but not drawn.
     */
    @Override
    public void setStorageInfo(double[] info) {

    }

    /**
     * Both presenters are detached so their later callbacks don't reach a destroyed view. A
     * receiver is unregistered only when its isReceive() reports true. Clearing the handler drops
     * any pending reFresh steps, and setting it to null stops reFresh from scheduling new ones.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) mPresenter.detachView();
        if (mPresenter2 != null) mPresenter2.detachView();
        if (mScannerReceiver != null && mScannerReceiver.isReceive())
            mContext.unregisterReceiver(mScannerReceiver);
        if (mUninstallReceiver != null && mUninstallReceiver.isReceive())
            mContext.unregisterReceiver(mUninstallReceiver);

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;

        }
    }

    /**
     * The binding may already be gone when an asynchronous result arrives, and an empty string
     * keeps the previous text; the other size setters below follow the same rule.
     */
    @Override
    public void setPicSize(String size) {
        if (binding != null && !StringUtils.isEmpty(size)) {
            binding.photoSize.setText(size);
        }
    }

    @Override
    public void setAppSize(String size) {
        if (binding != null && !StringUtils.isEmpty(size)) {
            binding.appSize.setText(size);
        }
    }


    /**
     * Resets the status bar colour only when hosted by MainActivity; in any other host this does
     * nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setStatusbarColor();

        }
    }

    @Override
    public void setVideoSize(String size) {
        if (binding != null && !StringUtils.isEmpty(size)) {
            binding.videoSize.setText(size);
        }
    }

    @Override
    public void setAudioSize(String size) {
        if (binding != null && !StringUtils.isEmpty(size)) {
            binding.soundSize.setText(size);
        }
    }

    @Override
    public void setDocSize(String size) {
        if (binding != null && !StringUtils.isEmpty(size)) {
            binding.docuementSize.setText(size);
        }
    }

    @Override
    public void setOtherSize(String size) {
        if (binding != null && !StringUtils.isEmpty(size)) {
            binding.otherSize.setText(size);
        }
    }

    /**
     * Called by DeepPresenter on a RefreshEvent. The chain waits 1000 ms, rebuilds the categories,
     * then waits 500 more before reloading, so sizes refresh about 1.5 s after the event. Nothing
     * is scheduled without storage permission, before lazyInit, or after onDestroy.
     */
    @Override
    public void reFresh() {
        if (mPresenter2 != null) {
            if (EasyPermissions.hasPermissions(mContext, PERMS)) {
                if (mHandler != null)
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Permission is checked again because it can change during the
                            // one-second delay.
                            if (EasyPermissions.hasPermissions(mContext, PERMS)) {
                                CategoryManager.getInstance(mContext).update();
                            }
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter2.getData();
                                }
                            }, 500);

                        }
                    }, 1 * 1000);

            }
        }


    }

    /**
     * Ends the analytics page tracking that startWork begins.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();


        MobclickUtils.onPageEnd("DeepFrag");
        MobclickUtils.onPageEndWithContext("DeepFrag", mContext);
    }

    /**
     * DeepPresenter.getData calls this before loading; no dialog is shown on this screen.
     */
    @Override
    public void showDialog() {

    }

    @Override
    public void dimissDialog() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reFresh(EventBusBean bean) {

    }

    public String PERMISSION_STORAGE_MSG = "请授予权限，否则影响部分使用功能";
    public int PERMISSION_STORAGE_CODE = 10001;

    /**
     * Storage permissions checked in lazyInit and reFresh before CategoryManager is told to
     * rebuild; both must be granted.
     */
    String[] PERMS = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};

}
