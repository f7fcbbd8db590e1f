/*
 * Runs the scan screen with VirusPresenter. The activity starts the scan, and the presenter
 * reports back through VirusStact.VirusView with counts, per-category status and progress. At 100
 * percent it waits one second, calls presenter.startResult and opens ActivityVriusResult. If
 * NoVirus is reported instead, it opens ActvityVirusDone with a count of 0. Leaving by the back
 * key or the title's back button first shows a full-screen video ad, and the activity finishes
 * only when that ad errors or closes. A FinishActBean on EventBus also finishes it.
 */
package com.seltetix.clear.ui.home.antivirus;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.bean.event.FinishActBean;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActivityVirusBinding;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.StringUtils;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.uitl.advert.AdvertUtilsCsj;
import com.seltetix.clear.widget.TitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityVirus extends BaseActivity<ActivityVirusBinding> implements VirusStact.VirusView {

    /**
     * Stops startScanner from starting a second scan while one is running; setProg clears it at
     * 100.
     */
    private boolean isScannring = false;
    private VirusPresenter presenter;
    private Handler handler;
    @Override
    public ActivityVirusBinding getViewbinding() {
        return ActivityVirusBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        presenter = new VirusPresenter(this);
        presenter.attachView(this);
        // A no-argument Handler posts to the looper of the thread that creates it. It queues the
        // delayed screen changes that leaving this screen cancels.
        handler = new Handler();
    }

    @Override
    public void startWork() {
        // Registers for FinishActBean; onDestroy unregisters.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_0ED96D).init();
        viewBinding.title.setTitleText(getResources().getString(R.string.virus_sha));
        presenter.getVirusNumber();
        startScanner();
        MobclickUtils.onEvent(this, Constant.VIRUS_MAIN);
    }

    @Override
    public void setClick() {
        viewBinding.title.setClickListener(new TitleView.TitleClickListener() {
            @Override
            public void onLeftClick() {
                // The pending posts are removed so that the result or done screen does not open
                // after the user has chosen to leave.
                fnishAct();
                if (handler!=null)
                    handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onRightClick() {

            }
        });
    }


    private void startScanner(){

        if (!isScannring){
            isScannring = true;
            viewBinding.ivCicle.setVisibility(View.GONE);
            viewBinding.aniScanner.setVisibility(View.VISIBLE);
            viewBinding.btScanner.setText("扫描中......");
            viewBinding.btScanner.setBackgroundColor(getResources().getColor(R.color.color_E5E5E5));
            viewBinding.btScanner.setTextColor(getResources().getColor(R.color.color_C5C5C5));
            // The presenter drives the rest of the scan through the VirusView callbacks below.
            presenter.startScaner();

        }

    }

    @Override
    public void setVirusNumber(long virusNumber) {
        viewBinding.tvVirusNum.setText(virusNumber+"个");
    }

    @Override
    public void setVirusAddNum(long addNumber) {
        viewBinding.tvVirusAddNum.setText(addNumber+"个");
    }

    @Override
    public void setProg(int prog) {
        // At 100 the button shows done and the scanner animation stops. The next screen opens 1000
        // ms later, and only if no back action has cleared the handler first.
        if (prog==100){
            isScannring =false;
            viewBinding.btScanner.setText("扫描完成");
            viewBinding.aniScanner.cancelAnimation();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.startResult();
                    startActivity(new Intent(ActivityVirus.this,ActivityVriusResult.class));
                }
            },1000);
        }
        // The label is updated for every value, for example "(45%)" appended to the virus_percent
        // text.
        String str =getResources().getString(R.string.virus_percent)+"("+prog+"%)";
        if (!StringUtils.isEmpty(str))
            viewBinding.tvPercent.setText(str);
    }

    @Override
    public void viewStatus(int type, boolean status, boolean danger) {
        // Types 1 to 5 pick fixed rows. Any other value, such as 0 or 6, updates the payment row.
        if (type ==1){
            setNetStatus(status,danger,viewBinding.ivNet,viewBinding.aniNet);
        }else if (type ==2){
            setNetStatus(status,danger,viewBinding.ivAccount,viewBinding.aniAccout);
        }else if (type ==3){
            setNetStatus(status,danger,viewBinding.ivMuma,viewBinding.aniMuma);
        }else if (type ==4){
            setNetStatus(status,danger,viewBinding.ivPri,viewBinding.aniPri);
        }else if (type ==5){
            setNetStatus(status,danger,viewBinding.ivSys,viewBinding.aniSys);
        }else {
            setNetStatus(status,danger,viewBinding.ivPay,viewBinding.aniPay);
        }
    }

    private void setNetStatus(boolean status,boolean danger,ImageView imageView,LottieAnimationView animation){
        // A status of true means the check has ended: the animation is hidden and a warning or a
        // tick is shown depending on danger. A status of false hides the icon but keeps its space,
        // and shows the animation.
        if (status){
            animation.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            if (danger){

                imageView.setImageResource(R.mipmap.icon_sigh);
            }else {
                imageView.setImageResource(R.mipmap.antivirus_icon_right);
            }

        }else {
            imageView.setVisibility(View.INVISIBLE);
            animation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void NoVirus() {
        // After 1500 ms the done screen opens with a count of 0.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewBinding.aniScanner.cancelAnimation();
                viewBinding.btScanner.setText("扫描完成");
                ActvityVirusDone.startAct(ActivityVirus.this,0);
            }
        },1500);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishAct(FinishActBean bean){
        if (bean!=null)
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter!=null){
            presenter.detachView();
            // Clears delayed posts so that none runs after the activity is gone.
            handler.removeCallbacksAndMessages(null);
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here. The ad flow decides when to finish, and the scanner and pending
        // posts stop at once.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            fnishAct();
            viewBinding.aniScanner.cancelAnimation();
            handler.removeCallbacksAndMessages(null);
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }

    }

    private void fnishAct(){
        // The activity finishes in both the error and the close callbacks, so a failed ad still
        // lets the user leave.
        AdManager.getFullVideoAd(ActivityVirus.this, new AdvertUtilsCsj.Showed() {
            @Override
            public void showed(boolean isReward) {

            }

            @Override
            public void error(String error) {
                finish();
            }

            @Override
            public void close() {
                finish();
            }

        });
    }
}
