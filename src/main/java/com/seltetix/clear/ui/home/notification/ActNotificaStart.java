package com.seltetix.clear.ui.home.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;

import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.bean.event.FinishActBean;
import com.seltetix.clear.databinding.ActNotificStartBinding;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 清理通知动画
 */
public class ActNotificaStart extends BaseActivity<ActNotificStartBinding> {

    private Handler handler;
    private ExecutorService service;
    private int count = 0;
    /**
     * Cleared once the final value is shown; after that, back presses are swallowed until the
     * delayed hand-over runs.
     */
    boolean isDoing = true;

    public static void startAct(Context context, int number){
        Intent intent = new Intent(context, ActNotificaStart.class);
        intent.putExtra("clear_number",number);
        context.startActivity(intent);
    }

    @Override
    public ActNotificStartBinding getViewbinding() {
        return ActNotificStartBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        // Registered so that a FinishActBean, which ActNotificDone posts when it starts, closes
        // this screen; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        handler = new Handler();
        count = getIntent().getIntExtra("clear_number",0);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_0CEDB0)
                .init();
        service = Executors.newSingleThreadExecutor();
    }

    @Override
    public void setClick() {

    }

    @Override
    public void startWork() {
        if(count>0){
                service.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a count of 3 shows 1, 2 and 3 at about 300, 600 and 900 ms, and
                        // the done screen follows about one second later.
                        int temp = 0;
                        while (temp < count) {
                            try {
                                Thread.sleep(300);
                                temp+=1;
                                if(temp>=count){
                                    temp = count;
                                }
                                setView(temp);
                            } catch (InterruptedException e) {
                                // shutdownNow in onDestroy interrupts the sleep; returning stops
                                // further UI updates for a destroyed activity.
                                e.printStackTrace();
                                return;
                            }
                        }
                    }
                });

        }else {
            ActNotificDone.startAct(this,0);
            finish();
        }

    }

    private void setView(final int mCount){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewBinding.tvNumber.setText(""+mCount);
                toDoneAct(mCount);

            }
        });
    }

    private void toDoneAct(final int mCount){
        // Only the final value triggers the hand-over, so it is scheduled once.
        if(mCount == count){
            isDoing = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActNotificDone.startAct(ActNotificaStart.this,mCount);
                    finish();
                }
            },1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending hand-over so it cannot open the done screen after this activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        if(service!=null){
            service.shutdownNow();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Finish(FinishActBean bean) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(!isDoing){
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
