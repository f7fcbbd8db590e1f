/*
 * Plays a countdown of a cleaned byte size and then opens the success screen. The static startAct
 * adds the size to a stored running total and launches the activity with the size and a source
 * flag. startWork reads these extras, themes the screen by flag and posts a hide event carrying
 * the flag. After 200 ms, a single-thread executor loop posts clearRunnable to the UI thread every
 * 10 ms; each run shows the current size and lowers it by a step. EventBus events can end the
 * countdown early or close the screen.
 */
package com.seltetix.clear.ui.home.clear_details;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.qualalia.filemanager.util.FormatUtil;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.bean.EventBusBean;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActivityClearingBinding;
import com.seltetix.clear.uitl.DensityUtils;
import com.seltetix.clear.uitl.ImageUitls;
import com.seltetix.clear.uitl.Sp;

import java.text.DecimalFormat;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClearingActivity extends BaseActivity<ActivityClearingBinding> {


    /**
     * Created only when the extras yield a non-empty size and unit, which is the only path that
     * starts the loop that uses it.
     */
    clearRunnable mRunnable;
    private Handler handler;
    ExecutorService service;
    /**
     * Formatted starting size, kept unchanged so the success screen shows the full amount rather
     * than the counted-down value.
     */
    String muber;
    String unit;
    DecimalFormat df = new DecimalFormat("#0.0");
    private int fromWhere = 0;
    /**
     * Guards against opening SucceedActivity again on later ticks once size has reached zero.
     */
    private boolean isTo = false;
    public final static String CLEAR_SIZE = "clear_size";

    @Override
    public ActivityClearingBinding getViewbinding() {
        return ActivityClearingBinding.inflate(getLayoutInflater());
    }


    Random ran;
    private long size;

    @Override
    protected void initParameters() {
        ran = new Random();
        service = Executors.newSingleThreadExecutor();
    }

    @Override
    public void startWork() {
        ImmersionBar.with(this).statusBarColor(R.color.color_5FD393).init();
        EventBus.getDefault().register(this);
        // Runs after the status bar colour above is set, so setBack's colour replaces it.
        getDatas();
        EventBusBean eventBusBean = new EventBusBean();
        eventBusBean.setFlag(EventBusBean.SETVIEWHIDE);
        eventBusBean.setHideFlag(fromWhere);
        EventBus.getDefault().post(eventBusBean);
    }

    @Override
    public void setClick() {

    }

    private void getDatas() {
        handler = new Handler();
        Intent intent = getIntent();
        if (intent != null) {
            size = intent.getLongExtra("size", 0);
            fromWhere = intent.getIntExtra("flag", 0);
        }
        // Flags 1, 2 and 3 pick one of three themes with a header image; any other value uses the
        // plain theme with the image hidden (-1).
        if (fromWhere == 1) {
            setBack(R.color.color_00EA98, R.color.color_00AC88, R.color.color_14AC8850, R.color.color_40FFD3, R.drawable.back_wechat_scanner, R.mipmap.wechat_bg);

        } else if (fromWhere == 2) {
            setBack(R.color.color_65B3FF, R.color.color_0082FF, R.color.color_007FFA50, R.color.color_95E2FF, R.drawable.back_qq_scanner, R.mipmap.qq_bg_new);

        } else if (fromWhere == 3) {
            setBack(R.color.color_9B83FF, R.color.color_7857FF, R.color.color_7857FF50, R.color.color_C3B4FF, R.drawable.back_dsp_scanner, R.mipmap.video_bg);
        } else {
            setBack(R.color.color_5FD393, R.color.color_3BA55C, R.color.color_3BA55C40, R.color.color_3BA55C, R.drawable.back_common_scanner, -1);
        }
        // With a size of zero or less, or a missing extra, no countdown is scheduled and the
        // screen stays on its initial values.
        if (size > 0) {
            FormatUtil.FileSize fileSize = FormatUtil.formatFileSize(size);
            muber = fileSize.mSize;
            unit = fileSize.mUnit.toString();
            if (!StringUtils.isEmpty(muber) && !StringUtils.isEmpty(unit)) {
                LogUtils.e("muber", muber);
                viewBinding.tvClearNumber.setText(muber);
                viewBinding.tvClearUnit.setText(unit);
                mRunnable = new clearRunnable();

                // The 200 ms delay is posted on the handler, so onDestroy's
                // removeCallbacksAndMessages cancels it if the screen closes first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setData();
                    }
                }, 200);
            }
        }


    }


    /**
     * topBack of -1 hides the header image instead of loading it. The unit text takes borderColor
     * and the ring stroke takes centerColor.
     */
    private void setBack(int topColor, int numberColor, int borderColor, int centerColor, int shapBack, int topBack) {
        ImmersionBar.with(this).statusBarColor(topColor).init();
        viewBinding.re.setBackgroundResource(shapBack);
        if (topBack != -1) {
            ImageUitls.loadIm(this, viewBinding.ivType, topBack);
        } else {
            viewBinding.ivType.setVisibility(View.GONE);
        }
        viewBinding.tvClearNumber.setTextColor(getResources().getColor(numberColor));
        viewBinding.tvClearUnit.setTextColor(getResources().getColor(borderColor));

        // The stroke is changed on the view's existing background, which the cast requires to be a
        // GradientDrawable.
        GradientDrawable gradientDrawable = (GradientDrawable) viewBinding.viewShap.getBackground();
        if (gradientDrawable != null) {
            gradientDrawable.setStroke(DensityUtils.dip2px(this, 6), getResources().getColor(centerColor));
        }
    }

    private void setData() {
        service.execute(new Runnable() {
            @Override
            public void run() {
                // The loop ends only after the UI runnable pushes size below -1. That happens
                // after the zero branch clamps it to 0 and setClearSize then subtracts one more
                // step.
                while (size > -1) {
                    try {
                        Thread.sleep(10);
                        setDataInUi();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }

            }
        });
    }


    private void setDataInUi() {
        runOnUiThread(mRunnable);
    }




    /**
     * 1024 * 1024 * 1024 fits in an int, so it needs no L suffix, unlike the 3 GiB value.
     */
    long threshold3Gb = 3L * 1024 * 1024 * 1024;
    long threshold1Gb = 1024 * 1024 * 1024;

    /**
     * The step grows with the size. For example, 2 GiB is above 1 GiB and not above 3 GiB, so each
     * 10 ms tick takes 8 MiB, about 256 ticks in all. Anything at or below 1 GiB drops by 3 MiB
     * per tick.
     */
    private void setClearSize() {
        if (size > threshold3Gb) {
            size = size - 16 * 1024 * 1024;

        } else if (size > threshold1Gb && size <= threshold3Gb) {
            size = size - 8 * 1024 * 1024;

        } else {
            size = size - 3 * 1024 * 1024;

        }
    }


    private class clearRunnable implements Runnable {
        @Override
        public void run() {

            // The first tick that finds size at or below zero clamps it to 0 and starts the
            // success screen once.
            if (size <= 0) {
                size = 0;
                System.currentTimeMillis();
                if (!isTo && !StringUtils.isEmpty(muber) && !StringUtils.isEmpty(unit)) {
                    SucceedActivity.startAct(ClearingActivity.this, EventBusBean.FORM_HONME_BT, muber, unit, fromWhere);
                    isTo = true;
                }

            }

            if (size <= 0) {
                viewBinding.tvClearNumber.setText("0");

            } else {

                FormatUtil.FileSize fileSize = FormatUtil.formatFileSize(size);
                viewBinding.tvClearNumber.setText(fileSize.mSize);
                viewBinding.tvClearUnit.setText(fileSize.mUnit.toString());


            }

            setClearSize();
        }
    }

    private void saveClearTime(long time) {
        if (fromWhere == 1) {
            Sp.getSp(this).putLong(Constant.WECHAT, time);
        } else if (fromWhere == 2) {
            Sp.getSp(this).putLong(Constant.QQ, time);
        } else if (fromWhere == 3) {
            Sp.getSp(this).putLong(Constant.DOYIN, time);
        }

    }


    public static void startAct(Activity activity, String str1, String str2, int flag, long number) {
        Intent intent = new Intent(activity, ClearingActivity.class);
        ClearingActivity.saveSize(activity, number);
        intent.putExtra("size", number);
        intent.putExtra("flag", flag);
        activity.startActivity(intent);
    }

    /**
     * Adds to the stored total before the activity starts. For example, a stored 500 plus 200
     * saves 700; a negative stored value counts as 0.
     */
    private static void saveSize(Activity activity, long clearedSize) {
        long size = Sp.getSp(activity).getLong(CLEAR_SIZE);
        if (size < 0) size = 0;
        size += clearedSize;


        Sp.getSp(activity).putLong(CLEAR_SIZE, size);

    }

    //接收到操作并执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearFinsh(EventBusBean eventBusBean) {
        // CLEAR_FINSH shows 0 and opens the success screen directly. FORM_HONME_BT closes this
        // screen.
        if (eventBusBean.getFlag() == EventBusBean.CLEAR_FINSH) {
            viewBinding.tvClearNumber.setText("0");
            SucceedActivity.startAct(ClearingActivity.this, EventBusBean.FORM_HONME_BT, muber, unit, fromWhere);

        } else if (eventBusBean.getFlag() == EventBusBean.FORM_HONME_BT) {
            LogUtils.e("number3", "finsh");
            finish();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that startWork registered, cancels the animation and pending
        // handler work, then shuts down the executor.
        EventBus.getDefault().unregister(this);
        viewBinding.norSvg.cancelAnimation();
        handler.removeCallbacksAndMessages(null);
        handler = null;
        service.shutdown();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns false without reaching super.onKeyDown, so this method does not
        // pass it on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


}
