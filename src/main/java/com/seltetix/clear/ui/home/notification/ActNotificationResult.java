/*
 * Lists the notifications gathered by MyNotificationListenerService and lets the user clear them.
 * initParameters starts the service and a dot animation, and each NotificationBean event schedules
 * getData two seconds later to read the service's list. A non-empty list is counted up on a
 * background thread and then handed to the adapter, while an empty list leads to the done screen
 * with 0. toScan, called from the button or the back dialog, opens the counting screen.
 * ActNotificDone posts FinishActBean when it starts, which closes this screen.
 */
package com.seltetix.clear.ui.home.notification;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.bean.NotificationBean;
import com.seltetix.clear.bean.event.FinishActBean;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActNotificResultBinding;
import com.seltetix.clear.uitl.DialogUtils;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.NoDoubleClickListener;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.uitl.advert.AdvertUtilsCsj;
import com.seltetix.clear.widget.TitleView;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通知栏扫描页面
 */
public class ActNotificationResult extends BaseActivity<ActNotificResultBinding> {

    /**
     * Groups read from the service; null until getData succeeds, which keeps toScan and the back
     * dialog inactive.
     */
    private List<NotificationBean> beans;
    private ExpandableListviewAdapter adapter;
    Intent bindIntent;
    /**
     * Static, so it is shared by all instances; getData and toScan use it only when it is
     * non-null, and onDestroy sets it to null.
     */
    public static MyNotificationListenerService service;
    private Handler handler;
    private ExecutorService executorService;
    /**
     * Total of child notifications across all groups, set in setViews; toScan uses it to choose
     * between the counting screen and the done screen.
     */
    private int finalCount = 0;
    /**
     * True while the background count runs; toBack ignores back presses during that time.
     */
    boolean isScan = false;
    NotificationManager mNotificationManager;
    private String[] dotText = {".", "..", "...",};
    private Dialog dialog;
    String content;

    @Override
    public ActNotificResultBinding getViewbinding() {
        return ActNotificResultBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setClick() {
        viewBinding.title.setClickListener(new TitleView.TitleClickListener() {
            @Override
            public void onLeftClick() {
                toBack();
            }

            @Override
            public void onRightClick() {

            }
        });
        viewBinding.bt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                MobclickUtils.onEvent(ActNotificationResult.this, Constant.NOTIFIC_CLEAR_START);
                toScan();
            }
        });
    }

    @Override
    public void startWork() {

    }

    @Override
    protected void initParameters() {
        mNotificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        EventBus.getDefault().register(this);
        handler = new Handler();
        executorService = Executors.newSingleThreadExecutor();
        adapter = new ExpandableListviewAdapter(this);
        viewBinding.lv.setAdapter(adapter);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_0CEDB0)
                .init();
        viewBinding.title.setTitleText(getResources().getString(R.string.home_noti));
        // Started here and stopped in onDestroy with the same intent.
        bindIntent = new Intent(this, MyNotificationListenerService.class);
        //启动服务
        startService(bindIntent);
        startScanner();
        content = getResources().getString(R.string.notific_back_hide);
    }

    private void startScanner() {
        // Created once, so later starts reuse the same animator and listener.
        if(valueAnimator == null){
            // Animates 0 to 3 over one second, repeated; values 0, 1 and 2 show one to three dots,
            // and 3 wraps modulo 3 back to one dot.
            valueAnimator = ValueAnimator.ofInt(0,3).setDuration(1000);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);//不断重复播放动画
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    viewBinding.tvPoint.setText(dotText[value%dotText.length]);
                }
            });
        }
        valueAnimator.start();
    }
    ValueAnimator valueAnimator ;
    private void stopAnima() {
        if(valueAnimator!=null){
            valueAnimator.cancel();
        }

    }

    /**
     * Does nothing until getData has listed the notifications. With notifications counted, the
     * listener's notifications (API 18 and up) and this app's own are cleared before the count
     * animation. Otherwise the done screen opens with 0.
     */
    private void toScan(){
        if(!isScan && beans != null){
            if (finalCount > 0) {
                if (service != null) {
                //如果版本不低于4.3
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        //清除通知栏
                        service.cancelAllNotifications();
                        if (mNotificationManager != null) {
                            mNotificationManager.cancelAll();
                        }
                    }
                }

                ActNotificaStart.startAct(ActNotificationResult.this,finalCount);
            } else {
                ActNotificDone.startAct(ActNotificationResult.this,0);
            }
        }
    }
    private void getData() {
        //判断系统版本
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (service != null) {
            //获取通知栏数据
            beans = service.getDatas();
            // A null list is ignored and a later event retries; an empty list ends the scan.
            if (beans != null) {
                if (beans.size() > 0) {
                    //刷新视图
                    setViews();
                } else {
                    stopAnima();
                    toNoFundAct();
                }
            }
        }
    }

    private void toNoFundAct() {
        // Runs after one second; onDestroy removes the post if it is still pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewBinding.tvFinish.setText(getResources().getString(R.string.notific_no_found));
                viewBinding.tvPoint.setText("");
                ActNotificDone.startAct(ActNotificationResult.this,0);
            }
        },1000);

    }

    private void setViews() {
        int temp = 0;
        // Example: groups with 2 and 3 children give a finalCount of 5, counted up over about one
        // second at 200 ms per step.
        for (int i = 0; i < beans.size(); i++) {
            temp = temp + beans.get(i).getChildBeans().size();
        }
        finalCount = temp;
        final int finalNumber = temp;
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                int current = 0;
                while (current < finalNumber) {
                    // Set inside the loop, so with a finalNumber of 0 the loop never runs and
                    // isScan stays false.
                    isScan = true;
                    try {
                        Thread.sleep(200);
                        current += 1;
                        // current grows by one and never passes finalNumber, so the last call
                        // passes equal values and triggers the finishing branch in setTv.
                        if (current > finalNumber) {
                            current = finalNumber;
                        }
                        setTv(current, finalNumber);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // shutdownNow in onDestroy interrupts the sleep and ends the loop.
                        return;
                    }
                }
            }
        });

    }

    private void setTv(final int count, final int number) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewBinding.tvNotificNumber.setText("" + count);
                // Only the last tick fills the list, stops the dots and restyles the button.
                if (count == number) {
                    isScan = false;
                    adapter.setDatas(beans);
                    stopAnima();
                    viewBinding.bt.setBackgroundColor(getResources().getColor(R.color.color_0ACCA9));
                    viewBinding.bt.setTextColor(getResources().getColor(R.color.white));
                    viewBinding.tvFinish.setText("通知可被清理");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopService(bindIntent);
        if(service!=null){
            service = null;
        }
        // Removes the delayed getData and no-found posts so they do not run after destroy.
        handler.removeCallbacksAndMessages(null);
        stopAnima();

        if(executorService!=null){
            executorService.shutdownNow();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Finish(FinishActBean bean) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNotific(NotificationBean bean) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 2000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void toBack(){
        // Back acts only when a scan has finished with a non-empty list; otherwise the key is
        // consumed and nothing happens.
        if(!isScan){
            if (beans != null&&beans.size()>0) {
                // The dialog is built once by DialogUtils and reused with show() on later presses,
                // keeping the same listener.
                if (dialog == null) {
                    dialog = DialogUtils.getBackDialog(ActNotificationResult.this, content, new DialogUtils.DialogClickListener() {
                        @Override
                        public void click(boolean isClear) {
                            if (isClear) {
                                toScan();
                            } else {
                                finishAct();
                            }
                        }
                    });
                } else {
                    dialog.show();
                }
            }
        }


    }
    private void finishAct(){
        // Finishes on both close and error, so leaving does not depend on the ad being shown.
        AdManager.getFullVideoAd(this, new AdvertUtilsCsj.Showed() {
            @Override
            public void showed(boolean isShow) {

            }

            @Override
            public void close() {
                finish();
            }

            @Override
            public void error(String msg) {
                finish();

            }

        });
    }


}
