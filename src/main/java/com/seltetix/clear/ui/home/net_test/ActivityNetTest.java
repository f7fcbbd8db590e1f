/*
 * Runs the network speed-test screen. A button press pings on a single background thread, and the
 * Handler receives the result on the main thread, then either shows a no-network dialog or starts
 * the test through NetPresenter. The presenter calls the NetView methods here with the operator
 * name, ping metrics and live speeds, which fill the text fields and swing a gauge needle whose
 * angle getRealVelocity derives from the speed. On success the screen opens ActivityNetResult
 * after one second. On failure the dialog shows the error text and the button offers a retry.
 * Leaving goes through a full-screen ad.
 */
package com.seltetix.clear.ui.home.net_test;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.meltara.basis.MeltaRa;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActivityNetTestBinding;
import com.seltetix.clear.uitl.DialogUtils;
import com.seltetix.clear.uitl.LogUtils;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.NetCheckUtil;
import com.seltetix.clear.uitl.NoDoubleClickListener;
import com.seltetix.clear.uitl.TextUitl;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.uitl.advert.AdvertUtilsCsj;
import com.seltetix.clear.widget.TitleView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Description :网络测试
 */
public class ActivityNetTest extends BaseActivity<ActivityNetTestBinding> implements NetStact.NetView {
    /**
     * Message text inside the status dialog; it starts as the no-network text, and testFailer
     * replaces it with the coloured error text.
     */
    TextView tvView;
    /**
     * Created the first time a ping fails; testFailer shows it only if that has already happened.
     */
    Dialog dialog;
    /**
     * Dialog content inflated once in initParameters and reused for both the no-network message
     * and the failure message.
     */
    View viewDialog;
    boolean isDone = false;
    /**
     * Error message with the feedback phrase coloured; built once in initParameters and shown when
     * a test fails.
     */
    SpannableStringBuilder builder;
    /**
     * Single worker thread that runs the ping check off the main thread; onDestroy shuts it down.
     */
    ExecutorService service;
    private NetPresenter presenter;

    /**
     * Created while the activity is constructed, so it handles messages on the main thread.
     * checkNet posts a Boolean ping result here, and testStop reuses it for the delayed
     * navigation. msg.obj must hold a Boolean, or the unboxing cast fails.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                boolean debug = (boolean) msg.obj;
                // True means the ping succeeded: the result fields are reset to dashes, and the
                // presenter starts the test, looking up the operator first if it has none.
                if (debug) {
                    viewBinding.tvTestingDown.setText("正在进行下载测速，请稍等");
                    setStart();
                    presenter.getTestData();
                } else {
                    // Ping failed: the start button comes back and the dialog carries the
                    // no-network text; on first use the dialog is created here instead of shown.
                    viewBinding.tvTestingDown.setVisibility(View.GONE);
                    viewBinding.btTest.setVisibility(View.VISIBLE);
                    tvView.setText(netStr);
                    if (dialog != null) {
                        dialog.show();
                    } else {
                        dialog = DialogUtils.getNetDialog(ActivityNetTest.this, viewDialog, null);
                    }
                }
            }
        }
    };

    @Override
    public ActivityNetTestBinding getViewbinding() {
        return ActivityNetTestBinding.inflate(getLayoutInflater());
    }

    private ImageView iv_mHand;
    /**
     * Passed as both identifier arguments to the speed-test SDK's initialize call below.
     */
    private String key = "YOUR_MELTARA_KEY";//测速SDK分配的标识
    private static final String TAG = "网络测试";
    /**
     * Default dialog message used when the ping fails.
     */
    private String netStr = "当前网络连接已断开，请检查网络连接是否正常";
    private String errStr = "当前网络数据异常，请到“问题反馈”中联系客服解决";

    /**
     * 初始化参数
     */
    @Override
    protected void initParameters() {
        // Order matters: the presenter must exist and have this view attached before getNetInfo,
        // because the operator callback reports through the view and does nothing when no view is
        // attached.
        service = Executors.newSingleThreadExecutor();
        presenter = new NetPresenter(this);
        presenter.attachView(this);
        MeltaRa.initialize(this, key, key);
        iv_mHand = viewBinding.ivMHand;
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_1477FF)
                .fitsSystemWindows(true)
                .init();

        viewBinding.title.setTitleText(getResources().getString(R.string.deep_wlcs));

        // Inflated without a parent; tv_mes and the ad frame are looked up inside it.
        viewDialog = LayoutInflater.from(this).inflate(R.layout.lay_net_status, null);
        tvView = viewDialog.findViewById(R.id.tv_mes);
        tvView.setText(netStr);
        // The operator lookup runs only when a connection exists; its result arrives later through
        // getNetInfo(String).
        if (NetCheckUtil.checkNet(this)) {
            presenter.getNetInfo(false);

        } else {
            viewBinding.tvNet.setText("当前网络：无网络");

        }
        builder = TextUitl.setColor(errStr, "“问题反馈”", getResources().getColor(R.color.color_FF0000));
        FrameLayout frameLayout = viewDialog.findViewById(R.id.frame);
        // Loads a tips ad into the dialog's frame before the dialog is ever shown.
        AdManager.gettTipsAdData(this, frameLayout);
    }

    @Override
    public void setClick() {
        viewBinding.btTest.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Status text and button visibility change at once on the main thread, while the
                // ping runs on the executor because checkNet waits for its result before posting.
                viewBinding.tvTestingDown.setText("正在检查网络...");
                viewBinding.tvTestingDown.setVisibility(View.VISIBLE);
                viewBinding.btTest.setVisibility(View.GONE);
                service.execute(new Runnable() {
                    @Override
                    public void run() {
                        // checkNet hands its result to handler, which takes the next step on the
                        // main thread; the analytics event is logged only after the check returns.
                        checkNet();
                        MobclickUtils.onEvent(ActivityNetTest.this, Constant.NET_TEST_START);
                    }
                });

            }
        });
        viewBinding.title.setClickListener(new TitleView.TitleClickListener() {
            @Override
            public void onLeftClick() {
                // The back arrow leaves through the ad flow, the same path as the hardware back
                // key.
                finishAct();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    private void checkNet() {
        // The Boolean is boxed into message.obj, which the handler casts back.
        boolean b = NetCheckUtil.isAvailableByPing(null);
        Message message = handler.obtainMessage();
        message.obj = b;
        handler.sendMessage(message);
    }

    @Override
    public void startWork() {

    }

    /**
     * 开始测速
     */
    private void setStart() {
        // Resets every result field to dashes before a run, so values from an earlier attempt
        // don't remain on a retry.
        viewBinding.tvNetDown.setText("---");
        viewBinding.tvNetUp.setText("---");
        viewBinding.tvLost.setText("---");
        viewBinding.tvShake.setText("---");
        viewBinding.tvDelay.setText("---");
    }

    @Override
    public void getNetInfo(String opName) {
        // net_info is a format string that takes the operator name; "WIFI" is appended on Wi-Fi,
        // and nothing otherwise.
        String net = String.format(getResources().getString(R.string.net_info), opName);
        String wifi = NetCheckUtil.isWIFIConnection(this) ? "WIFI" : "";
        viewBinding.tvNet.setText(net + wifi);
    }

    @Override
    public void getBandwidth(int bandwidth) {
        //获取带宽峰值
    }

    @Override
    public void getUpSpeed(double speed) {
        //获取上传速度
        startAnimation((int) speed);
        // Called repeatedly with the latest upload speed in Mbps; the needle gets the value
        // truncated to int, while the text shows the double as received.
        viewBinding.tvSpeed.setText(speed + "");
        viewBinding.tvNetUp.setText(speed + "Mbps");
    }

    @Override
    public void getDownSpeed(double speed) {
        //获取下载速度
        startAnimation((int) speed);
        viewBinding.tvSpeed.setText("" + speed);
        viewBinding.tvNetDown.setText(speed + "Mbps");
    }

    @Override
    public void getAvgDelay(double avg) {
        //获取平均延迟
        viewBinding.tvDelay.setText(avg + "ms延时");
    }

    @Override
    public void getShake(double shack) {
        //获取抖动
        viewBinding.tvShake.setText(shack + "ms");
    }

    @Override
    public void getLost(double lost) {
        viewBinding.tvLost.setText(lost + "%");
    }

    @Override
    public void testStartDown() {
        //开始下载测试
        viewBinding.btTest.setVisibility(View.GONE);
        // Shows the download label and hides the upload one; the start button stays hidden for the
        // whole run.
        viewBinding.tvTestingUp.setVisibility(View.GONE);
        viewBinding.tvTestingDown.setVisibility(View.VISIBLE);
    }

    @Override
    public void testStartUp() {
        //开始上传测试
        viewBinding.btTest.setVisibility(View.GONE);
        viewBinding.tvTestingUp.setVisibility(View.VISIBLE);
        viewBinding.tvTestingDown.setVisibility(View.GONE);
    }

    @Override
    public void testStop() {
        //测试完成
        viewBinding.tvTestingUp.setVisibility(View.GONE);
        // Ends the run: the done text appears, and after 1000 ms the result screen opens and this
        // one finishes. onDestroy removes that pending callback if the screen is destroyed first.
        viewBinding.tvTestingDown.setText("测速完成");
        viewBinding.tvTestingDown.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent_net = new Intent(ActivityNetTest.this, ActivityNetResult.class);
                startActivity(intent_net);
                finish();
            }
        }, 1000);

    }

    @Override
    public void testFailer(String msg) {
        //测试失败
        LogUtils.e("net_test", msg);
        // Switches the dialog text to the coloured error message and turns the start button into a
        // retry. The dialog appears only if a failed ping created it earlier.
        tvView.setText(builder);
        viewBinding.btTest.setText("重新测速");
        viewBinding.btTest.setVisibility(View.VISIBLE);
        viewBinding.tvTestingUp.setVisibility(View.GONE);
        viewBinding.tvTestingDown.setVisibility(View.GONE);
        if (dialog != null) {
            dialog.show();
        }

    }


    /**
     * Created on the first speed update and reused afterwards, so later updates continue from the
     * needle's current angle.
     */
    private ObjectAnimator mRotateAnimation;

    /**
     * 启动动画
     *
     * @param velocity
     */
    private void startAnimation(int velocity) {
        float realVelocity = getRealVelocity(velocity);
        // The pivot is set on every call from the current view size: centred horizontally and 84%
        // of the height down, the point the needle turns around.
        iv_mHand.setPivotX(iv_mHand.getWidth() * 0.5f);
        iv_mHand.setPivotY(iv_mHand.getHeight() * 0.84f);
        iv_mHand.invalidate();
        if (mRotateAnimation == null) {
            // The first call animates from 225° to 225° plus the speed angle. Later calls replace
            // the update listener with one that, on each frame, resets the values to run from the
            // current angle to 225° plus the newest angle, then restart the animator.
            mRotateAnimation = ObjectAnimator.ofFloat(iv_mHand, "rotation", 225.0f, 225.0f + realVelocity);
        } else {
            mRotateAnimation.removeAllUpdateListeners();
            mRotateAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    mRotateAnimation.setFloatValues(value, 225.0f + realVelocity);
                }
            });
        }
        // Each start runs for five seconds at a constant rate.
        mRotateAnimation.setDuration(5000);
        LinearInterpolator interpolator = new LinearInterpolator();
        mRotateAnimation.setInterpolator(interpolator);
        mRotateAnimation.start();
    }

    /**
     * 把速度(Mbps)换算为指针的偏移角度
     *
     * @param velocity
     * @return
     */
    private float getRealVelocity(float velocity) {
        // Piecewise-linear map from Mbps to a needle angle of 0–270°: 20, 50, 100, 200 and 500
        // land on 45°, 90°, 135°, 180° and 225°, and 1000 and above give 270°, so the bands join
        // without jumps. Example: 300 falls in 200–500, giving (300−200)/60×9+180 = 195°; 10 gives
        // 10/4×9 = 22.5°.
        float realVelocity = 1000.0f;
        if (velocity >= 1000) {       //1G速度及以上
            realVelocity = 270.0f;
        } else if (velocity > 500) { //500M~1G
            realVelocity = (velocity - 500) / 100.0f * 9 + 225;
        } else if (velocity > 200) { // 200~500M
            realVelocity = (velocity - 200) / 60.0f * 9 + 180;
        } else if (velocity > 100) { // 100~200M
            realVelocity = (velocity - 100) / 20.0f * 9 + 135;
        } else if (velocity > 50) { // 50~100M
            realVelocity = (velocity - 50) / 10.0f * 9 + 90;
        } else if (velocity > 20) { // 20~50M
            realVelocity = (velocity - 20) / 6.0f * 9 + 45;
        } else if (velocity > 0) { //0~20M
            realVelocity = (velocity / 4.0f) * 9;
        } else { // <=0
            // A zero or negative speed leaves the needle at its 225° start angle.
            realVelocity = 0.0f;

        }

        Log.e(TAG, "speed = " + velocity + " || velocity = " + realVelocity);

        return realVelocity;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching clears the presenter's view reference and stops the SDK work. Removing handler
        // messages drops a pending ping result or the delayed result-screen launch, and
        // shutdownNow interrupts a ping still running.
        if (presenter != null) {
            presenter.detachView();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (service != null) {
            service.shutdownNow();
        }
    }

    private void finishAct() {
        // The screen finishes only in close(), after the full-screen ad is dismissed; showed and
        // error take no action.
        AdvertUtilsCsj.Showed showed = new AdvertUtilsCsj.Showed() {
            @Override
            public void close() {
                finish();
            }

            @Override
            public void showed(boolean isShow) {

            }

            @Override
            public void error(String msg) {

            }
        };
        AdManager.getFullVideoAd(this, showed);

    }

    /**
     * 按下键盘上返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the ad flow in finishAct decides when the
        // activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAct();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
