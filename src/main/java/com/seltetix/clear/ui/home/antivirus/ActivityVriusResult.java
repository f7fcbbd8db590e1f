/*
 * Shows the category rows for the ids delivered as a sticky EventBus list, then animates them one
 * at a time on a single worker thread. When the last row is done it opens ActvityVirusDone with
 * the number of ids. Ids map to names and icons with the same numbering as the scan screen's
 * viewStatus. The worker sleeps between steps and hands every view change to the UI thread with
 * runOnUiThread. The last step stores the finish time under "virus_time". The back key is
 * swallowed, and onDestroy stops the animations, unregisters from EventBus and interrupts the
 * worker.
 */
package com.seltetix.clear.ui.home.antivirus;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.bean.VirusBean;
import com.seltetix.clear.bean.event.FinishActBean;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActivityVirusResultBinding;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.Sp;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityVriusResult extends BaseActivity<ActivityVirusResultBinding>{
    private Random random;
    ExecutorService service;
    private Handler handler;
    /**
     * Holds one bean per entry in list, in the same order, so an index into list is also an index
     * into datas.
     */
    List<VirusBean> datas ;
    @Override
    public ActivityVirusResultBinding getViewbinding() {
        return ActivityVirusResultBinding.inflate(getLayoutInflater());
    }
    /**
     * Sticky delivery hands over the last posted list on registration, even when it was posted
     * before this activity existed.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void getData(ArrayList<Integer> list){
        this.list = list;
    }
    @Override
    protected void initParameters() {
        EventBus.getDefault().register(this);
        // One thread runs the row animations strictly in order, one row after another.
        service = Executors.newSingleThreadExecutor();
        random = new Random();
        datas = new ArrayList<>();
        handler = new Handler();
    }


    ArrayList<Integer> list ;
    @Override
    public void startWork() {
        // A null or empty list builds no rows and starts no worker, so the done screen is never
        // opened from here.
        if (list!=null && list.size()>0){
            for (int i = 0; i < list.size(); i++) {
                int id = list.get(i);
                VirusBean virusBean = new VirusBean();
                // Ids 1 to 5 have their own name and icon, and any other id becomes the payment
                // entry.
                if (id ==1){
                    virusBean.setName("网络安全");
                    virusBean.setResid(R.mipmap.antivirus_icon_network_security);
                }else if (id ==2){
                    virusBean.setName("账号保密");
                    virusBean.setResid(R.mipmap.antivirus_icon_account_confidential);
                }else if (id ==3){
                    virusBean.setName("木马攻击");
                    virusBean.setResid(R.mipmap.antivirus_icon_trojan_virus);
                }else if (id ==4){
                    virusBean.setName("隐私风险");
                    virusBean.setResid(R.mipmap.antivirus_icon_privacy);
                }else if (id ==5){
                    virusBean.setName("系统应用");
                    virusBean.setResid(R.mipmap.antivirus_icon_system);
                }else {
                    virusBean.setName("支付加密");
                    virusBean.setResid(R.mipmap.antivirus_icon_pay);
                }
                datas.add(virusBean);
            }
            for (int i = 0; i < datas.size(); i++) {
                // Only four row slots exist. Index 3 and above all use the fourth slot, so with
                // five ids the fifth replaces the fourth.
                if (i==0){
                    setViews1(i,viewBinding.tvOne,viewBinding.ivOne,viewBinding.ivRightOne);
                }else if (i==1){
                    setViews1(i,viewBinding.tvTwo,viewBinding.ivTwo,viewBinding.ivRightTwo);
                }else if (i==2){
                    setViews1(i,viewBinding.tvThree,viewBinding.ivThree,viewBinding.ivRightThree);
                }else {
                    setViews1(i,viewBinding.tvFour,viewBinding.ivFour,viewBinding.ivRightFour);
                }
            }
            // Runs on the worker because setStatus sleeps, which would freeze the UI thread.
            service.execute(new Runnable() {
                @Override
                public void run() {
                    setViews();
                }
            });
        }
        MobclickUtils.onEvent(this,Constant.VIRUS_START);
    }

    private void setViews1(int position,TextView textView,ImageView imageView,ImageView right){
        textView.setText(datas.get(position).getName());
        imageView.setImageResource(datas.get(position).getResid());
        right.setVisibility(View.VISIBLE);
    }
    private void setViews() {
        for (int i = 0; i < datas.size(); i++) {
            // nextInt(1500)+1500 gives each row a delay of 1500 to 2999 ms.
            int time = random.nextInt(1500)+1500;
            if (i==0){
                setStatus(i,time, viewBinding.ivRightOne,viewBinding.reOne,viewBinding.aniOne);
            }else if (i==1){
                setStatus(i,time, viewBinding.ivRightTwo,viewBinding.reTwo,viewBinding.aniTwo);
            }else if (i==2){
                setStatus(i,time, viewBinding.ivRightThree,viewBinding.reThree,viewBinding.aniThree);
            }else {
                setStatus(i,time, viewBinding.ivRightFour,viewBinding.reFour,viewBinding.aniFour);
            }

        }
    }

    private void setStatus(int position,int time, ImageView imageView,RelativeLayout re,LottieAnimationView animationView){
        try {
            // Each row waits 500 ms, shows its animation, waits time ms, shows the done icon and
            // waits 500 ms more. For example, time 2000 gives a row that lasts 3000 ms.
            Thread.sleep(500);
            setAni1(animationView,imageView);
            Thread.sleep(time);
            setAni2(imageView,re,animationView);
            Thread.sleep(500);
            // Every row except the last is hidden. The last one stays visible and leads to the
            // next screen.
            if (position!=list.size()-1){
                setAni3(imageView,re,animationView);
            }

            if (position ==list.size()-1)
                toDownAct();

        }catch (InterruptedException e){
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }

    }

    private void toDownAct() {
        // The handler runs this on its own looper, not on the worker, one second after the last
        // row.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stores the finish time, in milliseconds, in preferences through Sp.
                Sp.getSp(ActivityVriusResult.this).putLong("virus_time",System.currentTimeMillis());
                ActvityVirusDone.startAct(ActivityVriusResult.this,list.size());
            }
        },1000);

    }

    private void setAni1(LottieAnimationView lottieAnimationView,ImageView imageView){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imageView.setVisibility(View.INVISIBLE);
                lottieAnimationView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setAni2(ImageView imageView,RelativeLayout re,LottieAnimationView lottieAnimationView){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.antivirus_icon_done);
                lottieAnimationView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hides the whole row, which collapses it and moves the next row up.
     */
    private void setAni3(ImageView imageView,RelativeLayout re,LottieAnimationView lottieAnimationView){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lottieAnimationView.setVisibility(View.GONE);
                re.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setClick() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishAct(FinishActBean bean){
        if (bean!=null)
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // All four animations are cancelled, since any of them may still be playing.
        viewBinding.aniOne.cancelAnimation();
        viewBinding.aniTwo.cancelAnimation();
        viewBinding.aniThree.cancelAnimation();
        viewBinding.aniFour.cancelAnimation();
        EventBus.getDefault().unregister(this);
        // shutdownNow interrupts a worker that is sleeping in setStatus.
        service.shutdownNow();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode ==KeyEvent.KEYCODE_BACK){
            // Back is consumed and nothing else happens, so back cannot leave this screen while
            // the rows play.
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
