/*
 * Shows the junk found by a scan as five expandable groups and lets the user pick what to clear.
 * The starting size arrives as a SizeBean extra through startAct, and the groups' contents come
 * from HomeFrag.mJunkGroup. RxBus events expand or collapse groups and push the current selected
 * total, which refreshes the clear button and the select-all icon. A sticky EventBus MessageBean
 * fills in per-group totals. Clearing posts the adapter data on EventBus and opens
 * ClearingActivity. Leaving through back goes through a confirm dialog or a full-screen video ad
 * before the activity finishes.
 */
package com.seltetix.clear.ui.home.clear_details;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.qualalia.filemanager.bean.JunkGroup;
import com.qualalia.filemanager.bean.JunkProcessInfo;
import com.qualalia.filemanager.bean.JunkType;
import com.qualalia.filemanager.bean.entity.MultiItemEntity;
import com.qualalia.filemanager.event.JunkTypeClickEvent;
import com.qualalia.filemanager.util.RxBus.RxBus;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.bean.EventBusBean;
import com.seltetix.clear.bean.MessageBean;
import com.seltetix.clear.bean.SizeBean;
import com.seltetix.clear.bean.TotalSizeBean;
import com.seltetix.clear.bean.event.AdapterTotalJunkSizeEvent;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActivityOneClearBinding;
import com.seltetix.clear.ui.home.main.HomeFrag;
import com.seltetix.clear.uitl.AppUtils;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.ToastUtil;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.uitl.advert.AdvertUtilsCsj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ClearDeatilsActivity extends BaseActivity<ActivityOneClearBinding> {


    @Override
    public ActivityOneClearBinding getViewbinding() {
        return ActivityOneClearBinding.inflate(getLayoutInflater());
    }

    /**
     * Stays null when HomeFrag.mJunkGroup is null, so every adapter-dependent step must check it.
     */
    private StorageExpandAdapter mAdapter;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Current selection size; replaced wholesale by each AdapterTotalJunkSizeEvent, so after
     * launch it tracks the selection rather than the scan result.
     */
    SizeBean sizeBean;
    Drawable drawableSel;
    Drawable drawableNor;

    public static void startAct(Context context, SizeBean size) {
        Intent intent = new Intent(context, ClearDeatilsActivity.class);
        intent.putExtra("size", size);
        context.startActivity(intent);
    }

    JunkGroup junkGroup;
    List<MultiItemEntity> data;
    /**
     * Size at launch, set once in initParameters and never updated; a non-zero value makes back
     * show the confirm dialog and lets clearing proceed.
     */
    private Double firstSize = 0.0;

    @Override
    protected void initParameters() {
        Intent intent = getIntent();
        if (intent != null) {
            sizeBean = (SizeBean) intent.getSerializableExtra("size");
            if (sizeBean != null) {
                // A size string that is not a number throws NumberFormatException here; a missing
                // extra leaves firstSize at 0.0.
                firstSize = Double.parseDouble(sizeBean.getSize());
                setTvClear();

            }
        }
        // Bounds must be set because setCompoundDrawables, used in setCheck, draws a drawable only
        // within its bounds.
        drawableSel = getResources().getDrawable(R.mipmap.navbar_icon_sel);
        drawableNor = getResources().getDrawable(R.mipmap.navbar_box);
        drawableSel.setBounds(0, 0, drawableSel.getMinimumWidth(), drawableSel.getMinimumHeight());
        drawableNor.setBounds(0, 0, drawableNor.getMinimumWidth(), drawableNor.getMinimumHeight());
    }

    private void setTvClear() {
        // A zero long size shows the label alone in grey; otherwise the size and unit are
        // appended, e.g. size "12.5" and unit "MB" give the home_clear text followed by
        // "(12.5MB)".
        if (sizeBean.getLSize() == 0l) {
            viewBinding.tvClear.setText(getResources().getString(R.string.home_clear));
            viewBinding.tvClear.setTextColor(getResources().getColor(R.color.color_C5C5C5));
            viewBinding.tvClear.setBackgroundColor(getResources().getColor(R.color.color_E5E5E5));
        } else {
            viewBinding.tvClear.setText(getResources().getString(R.string.home_clear) + "(" + sizeBean.getSize() + sizeBean.getUnit() + ")");
            viewBinding.tvClear.setTextColor(getResources().getColor(R.color.white));
            viewBinding.tvClear.setBackgroundColor(getResources().getColor(R.color.color_0ACCA9));
        }

    }

    @Override
    public void startWork() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_0ACCA9).init();
        mCompositeSubscription = new CompositeSubscription();
        initAdapterData();
        getItemStatus();
        setCheck();
        // Inflates the exit dialog layout once, keeps it in viewDialog, and hands its frame child
        // to AdManager so a tips ad can load before showDialog reuses that view.
        AdManager.gettTipsAdData(this, (FrameLayout) (viewDialog = LayoutInflater.from(this).inflate(R.layout.lay_clear_back, null))
                .findViewById(R.id.frame));
    }

    private void getItemStatus() {
        // Delivered on the UI thread; the event's expand flag is the group's current state, which
        // groupClick inverts.
        mCompositeSubscription.add(RxBus.getDefault().IoToUiObservable(JunkTypeClickEvent.class)
                .subscribe(junkTypeClickEvent -> {
                    groupClick(junkTypeClickEvent.isExpand(), junkTypeClickEvent.getPosition());
                }, Throwable::printStackTrace)
        );

        // sample keeps only the latest event in each 16 ms window, so a burst of size updates
        // causes at most one button and icon refresh per window.
        mCompositeSubscription.add(RxBus.getDefault().toObservable(AdapterTotalJunkSizeEvent.class)
                .sample(16, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adapterTotalJunkSizeEvent -> {
                    if (adapterTotalJunkSizeEvent != null) {
                        // A fresh SizeBean means judgeSize and doClear act on the selection size,
                        // not the launch size.
                        sizeBean = new SizeBean();
                        sizeBean.setSize(adapterTotalJunkSizeEvent.getStringSize());
                        sizeBean.setUnit(adapterTotalJunkSizeEvent.getUnit());
                        sizeBean.setLSize(adapterTotalJunkSizeEvent.getSize());
                        setTvClear();
                        setCheck();
                    }
                }, Throwable::printStackTrace)
        );

    }

    private void setCheck() {
        // Needs the drawables from initParameters; with no adapter isCheckAll is false and the
        // empty box is shown.
        if (!isCheckAll()) {//未全选
            viewBinding.ckAll.setCompoundDrawables(null, null, drawableNor, null);
        } else {
            viewBinding.ckAll.setCompoundDrawables(null, null, drawableSel, null);
        }
    }


    @Override
    public void setClick() {
        viewBinding.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClearDeatilsActivity.this.startClear();
            }
        });

        viewBinding.ckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static checked keeps the state before the toggle. isChecked starts true, so
                // the first tap unchecks every group.
                checked = isChecked;
                if (isChecked == true) {
                    isChecked = false;
                } else {
                    isChecked = true;
                }
                setChecked(isChecked);
                setCheck();

            }
        });
        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickUtils.onEvent(ClearDeatilsActivity.this, Constant.EVENT_CLEAR_DETALS_CLEAR);
                // Records the analytics event, then asks for confirmation only when the scan found
                // something.
                if (firstSize != 0) {
                    showDialog();
                } else {
                    finishAct();
                }
            }
        });
    }

    private void startClear() {
        judgeSize();
    }

    /**
     * Posts the full adapter list so the clearing side receives every group with its check flags.
     * A size of "0" goes straight to the no-found success screen with type 4. The activity
     * finishes only when sizeBean is set.
     */
    private void doClear() {
        if (mAdapter != null) {
            List<MultiItemEntity> data = mAdapter.getData();
            if (data != null) {
                EventBusBean<List<MultiItemEntity>> eventBusBean = new EventBusBean<>();
                eventBusBean.setData(mAdapter.getData());
                EventBus.getDefault().post(eventBusBean);
                if (sizeBean != null) {
                    if (!"0".equals(sizeBean.getSize())) {
                        ClearingActivity.startAct(this, sizeBean.getSize(), sizeBean.getUnit(), 4, sizeBean.getLSize());
                    } else {
                        SucceedActivity.startAct(this, EventBusBean.NO_FOUND, null, null, 4);
                    }
                    finish();
                }
            }
        }
    }

    private void judgeSize() {
        // Zero at launch means nothing was found, so the success screen is shown without clearing.
        // Otherwise a current size of "0" means nothing is selected, and a toast is shown instead.
        if (firstSize != 0) {
            if ("0".equals(sizeBean.getSize())) {
                ToastUtil.showToast(this, "请选择清理的文件");
            } else {
                doClear();
            }
        } else {
            SucceedActivity.startAct(this, EventBusBean.NO_FOUND, null, null, 4);
            finish();
        }
    }

    /**
     * Toggle state for the select-all control, flipped on each tap independently of the groups'
     * real flags.
     */
    public boolean isChecked = true;

    /**
     * Every adapter item is cast to JunkType, so any other MultiItemEntity type in the list would
     * throw ClassCastException.
     */
    private boolean isCheckAll() {
        List<JunkType> data_two = new ArrayList<>();
        List<JunkProcessInfo> data_three = new ArrayList<>();
        if (mAdapter == null) {
            return false;
        }

        List<MultiItemEntity> data_one = mAdapter.getData();
        if (data_one.size() > 0) {
            for (int i = 0; i < data_one.size(); i++) {
                data_two.add(i, (JunkType) data_one.get(i));
            }
        }
        if (data_two.size() > 0) {
            for (JunkType data : data_two) {
                if (data.getSubItems() != null) {
                    data_three.addAll(data.getSubItems());
                }
            }
            if (data_three.size() > 0) {
                int size = 0;
                for (JunkProcessInfo bean : data_three) {
                    if (bean.isCheck()) {
                        size++;
                    }
                }
                size = data_three.size();

            }
        }
        // Counts groups whose own check flag is set. The result is true only when that count
        // equals the group count, so an empty list returns true.
        int j = 0;
        for (int i = 0; i < data_one.size(); i++) {
            if (((JunkType) data_one.get(i)).isCheck()) {
                j++;
            }
        }
        if (j == data_one.size()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Sets only the group-level flags, then redraws the list through notifyDataSetChanged.
     */
    private void setChecked(boolean isChecked) {
        if (mAdapter != null) {
            List<MultiItemEntity> data = mAdapter.getData();
            if (data != null) {
                if (data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        JunkType datum = (JunkType) data.get(i);
                        datum.setCheck(isChecked);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * isCheck is the current expanded state: a collapsed group (false) is expanded, an expanded
     * one collapsed.
     */
    public void groupClick(boolean isCheck, int position) {
        if (!isCheck) {
            viewBinding.clearExLv.expandGroup(position);
        } else {
            viewBinding.clearExLv.collapseGroup(position);
        }
    }

    public void initAdapterData() {
        List<MultiItemEntity> data = new ArrayList<>();
        // The five titles and icons are paired by index; the loop bound of 5 must match both
        // arrays.
        int[] TITLE_NAME_ID = new int[]{R.string.neicun, R.string.huancun, R.string.guanggao, R.string.anzhuangbao, R.string.kongwenjian};
        int[] ICONS_ID = new int[]{R.mipmap.icon_packup, R.mipmap.icon_packup, R.mipmap.icon_packup, R.mipmap.icon_packup, R.mipmap.icon_packup};
        for (int i = 0; i < 5; i++) {
            JunkType junkType = new JunkType();
            junkType.setTitle(getString(TITLE_NAME_ID[i])).setIconResourceId(ICONS_ID[i]).setTotalSize("").setProgressVisible(true);
            // A saved flag in saveInfo, keyed by the group's title string, wins; any group without
            // one starts checked.
            if (saveInfo != null && saveInfo.size() > 0) {
                if (saveInfo.containsKey(junkType.getTitle())) {
                    junkType.setCheck(saveInfo.get(junkType.getTitle()));
                } else {
                    junkType.setCheck(true);
                }
            } else {
                junkType.setCheck(true);
            }
            data.add(junkType);
        }
        this.data = data;
        junkGroup = HomeFrag.mJunkGroup;
        // Without HomeFrag.mJunkGroup no adapter is built and the list stays empty.
        if (data != null && junkGroup != null) {
            mAdapter = new StorageExpandAdapter(this, data);
            viewBinding.clearExLv.setGroupIndicator(null);
            viewBinding.clearExLv.setChildDivider(null);
            viewBinding.clearExLv.setDividerHeight(0);
            viewBinding.clearExLv.setAdapter(mAdapter);
            mAdapter.setData(junkGroup);
        }
    }

    /**
     * Consumes the back key with the same choice as the back button, but records no analytics
     * event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (firstSize != 0) {
                showDialog();
            } else {
                finishAct();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishAct() {
        // The activity finishes only on the ad's error or close callback; showed does nothing, so
        // finishing waits for the ad.
        AdManager.getFullVideoAd(this, new AdvertUtilsCsj.Showed() {
            @Override
            public void showed(boolean showed) {

            }

            @Override
            public void error(String code) {
                finish();
            }

            @Override
            public void close() {
                finish();
            }
        });
    }

    View viewDialog;

    /**
     * Static, so the values live across instances of this activity and are read when the groups
     * are built.
     */
    public static HashMap<String, Boolean> saveInfo = new HashMap<>();
    public static boolean checked = true;

    /**
     * Each call builds a new non-cancelable Dialog, so only its two buttons close it.
     */
    public void showDialog() {
        Dialog dialog = new Dialog(this, R.style.mydialogstyle2);
        if (!this.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        // A view can have only one parent, so viewDialog is detached from the previous dialog
        // before setContentView. On the first call getParent is null, and the resulting exception
        // is caught.
        try {
            ((ViewGroup) viewDialog.getParent()).removeView(viewDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Window dialogWindow = dialog.getWindow();
        View dialogView = dialogWindow.getDecorView();
        int horMargin = 0;
        dialogView.setPadding(horMargin, 0, horMargin, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is 90% of the screen width, e.g. 1080 px gives 972 px, and as tall as its
        // content.
        lp.width = (int) (AppUtils.getScreenWidthPix(this) * 0.9);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.setContentView(viewDialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Cancel leaves through the ad path; confirm runs the same size checks as the clear
        // button.
        viewDialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ClearDeatilsActivity.this.finishAct();
                MobclickUtils.onEvent(ClearDeatilsActivity.this, Constant.EVENT_CLEAR_DETALS_CANCLE);
            }
        });

        viewDialog.findViewById(R.id.tv_confrim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ClearDeatilsActivity.this.startClear();
                MobclickUtils.onEvent(ClearDeatilsActivity.this, Constant.EVENT_CLEAR_DETALS_CONFIRM);
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The guard stops a second resume from registering again, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Sticky, so a totals message posted before registration is still delivered when onResume
     * registers. Only TYPE_TOTALSIZE is handled: its data is read as a list of TotalSizeBean, and
     * each total is set at its group index.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getItemTotalJunk(MessageBean messageBean) {
        if (MessageBean.TYPE_TOTALSIZE == messageBean.getTpye()) {
            List<TotalSizeBean> itemPostion = (List<TotalSizeBean>) messageBean.getData();
            for (TotalSizeBean totalSizeBean : itemPostion) {
                mAdapter.setItemTotalSize(totalSizeBean.getIndex(), totalSizeBean.getJunkSize());
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in onResume; the Rx subscriptions from getItemStatus are ended
        // together through the composite.
        EventBus.getDefault().unregister(this);
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }
}
