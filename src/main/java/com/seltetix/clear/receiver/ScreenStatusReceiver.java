/*
 * Runs one background loop that posts overlay prompts on EventBus at set minutes of a cycle while
 * the screen is on and the app is not in the foreground. onReceive tracks the screen state in the
 * static screen flag. Each SCREEN_ON restarts the cycle and starts or wakes the loop, which shares
 * countDown, timez, context and the lock with the receiver. The loop advances in five-minute
 * sleeps and waits on the lock when the screen is off or after its minute-20 step. Each show
 * method applies its own daily and four-hour limits, stored in SpBackOverlay or Sp, before
 * posting.
 */
package com.seltetix.clear.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;

import com.qualalia.filemanager.task.OverScanTask;
import com.qualalia.filemanager.util.FormatUtil;
import com.seltetix.clear.R;
import com.seltetix.clear.bean.event.OverlayBean;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.ui.app.MyApp;
import com.seltetix.clear.ui.deep_clean.debris.ActivityDebrisMain;
import com.seltetix.clear.ui.deep_clean.debris.DebrisPresenter;
import com.seltetix.clear.ui.home.main.StoragePresenter2;
import com.seltetix.clear.uitl.AppUtils;
import com.seltetix.clear.uitl.Sp;
import com.seltetix.clear.uitl.SpBackOverlay;
import com.seltetix.clear.uitl.StringUtils;
import com.seltetix.clear.uitl.TextUitl;

import java.text.SimpleDateFormat;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class ScreenStatusReceiver extends BroadcastReceiver {
    /**
     * These match the platform screen on and off actions, which reach only receivers registered in
     * code.
     */
    String SCREEN_ON = "android.intent.action.SCREEN_ON";
    String SCREEN_OFF = "android.intent.action.SCREEN_OFF";
    /**
     * An hour-level key lets showGarbage post at most once per clock hour, compared with oldTime,
     * which is kept in memory only.
     */
    SimpleDateFormat format_hour = new SimpleDateFormat("yyyy-MM-dd HH");
    private String oldTime = null;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Per-app keys in SpBackOverlay. Each *_TIME key holds the day of the last prompt. Each
     * *_4time key holds the time in milliseconds of that prompt, or -100 once the same-day repeat
     * has been used.
     */
    private static final String DSP_TIME = "dsp_time";
    private static final String SUIPIAN_TIME = "suipian_time";
    private static final String QQ_TIME = "qq_time";
    private static final String WECHAT_TIME = "wechat_time";

    private static final String WECHAT_FOUR_TIME = "wechat_4time";
    private static final String QQ_FOUR_TIME = "qq_4time";
    private static final String DSP_FOUR_TIME = "dsp_4time";

    private Random random;
    /**
     * 1 << 20 is 1,048,576 bytes, one MiB, the unit used for the random sizes in setShowInfo.
     */
    private int randomM = 1 << 20;
    /**
     * Static and volatile so the loop thread sees values written on the broadcast thread.
     */
    public static volatile boolean screen;
    private int sleepTime = 300000;//5分钟
    /**
     * The most recent context from onReceive, which the loop thread uses for every prompt.
     */
    private Context context;
    public ScreenStatusReceiver() {
    }
    /**
     * timez is the cycle cap and countDown is the time counted so far in it, both in milliseconds.
     * onReceive writes them and the loop thread reads them.
     */
    private volatile int timez;
    private volatile int countDown;
    /**
     * The executor has a single thread. The task is submitted once per receiver instance and loops
     * without end, so it holds that thread from then on.
     */
    private ExecutorService service;
    private Task task;
    private class Task implements Runnable {
        @Override
        public void run() {
            runTask();
        }
    }
    /**
     * The monitor that the loop thread waits on in onPause and that resumeThread notifies.
     */
    private final Object lock = new Object();
    private boolean pause = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if (random==null)
            random = new Random();
        // Each SCREEN_ON sets the cap to 25 minutes and restarts the count at 0 before the loop is
        // woken.
        if (SCREEN_ON.equals(intent.getAction())) {
            screen = true;
            timez = 25 * 60 * 1000;
            countDown = 0;
            setShowVoverLay(context);
        } else if (SCREEN_OFF.equals(intent.getAction())) {
            screen = false;
        }
    }

    /**
     * notify wakes one waiting thread; in this class that is the loop thread. A notify with no
     * waiter is lost, which is why runTask checks screen again under the lock.
     */
    public void resumeThread(){
        synchronized (lock) {
            lock.notify();
        }
    }

    /**
     * Blocks the caller until resumeThread is called. runTask also calls it while already holding
     * the lock; the monitor is reentrant, and wait releases it. An interrupt is only logged, and
     * the method then returns.
     */
    void onPause(){
        synchronized (lock){
            try {
                lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 亮屏且应用不在前台时，按计数周期发送悬浮窗提示
     */
    private void runTask(){
        while (true){
            if (screen) {
                if (!MyApp.isAppRunningFront()) {
                    // Each five-minute step counts only while the app is not in front, and the
                    // total is capped at timez.
                    countDown += sleepTime;
                    if (countDown >= timez) {
                        countDown = timez;
                    }
                    // v counts minutes (sleepTime is five of them), so it runs 5, 10, 15, 20 and
                    // stays 25 at the cap; each step may call showGarbage.
                    double v = Math.ceil(countDown / (sleepTime / 5));
                    if (v % 5 == 0) {
                        showGarbage(context);
                    }
                    if (v % 15 == 0) {
                        showQQ(context);
                    }
                    if (v ==25){
                        showDsp(context);
                    }
                    // WeChat is tried at minute 10 and QQ at minute 15; garbage is tried at every
                    // multiple of 5.
                    if (v ==10){
                        showWechat(context);
                    }
                    // After the debris prompt the loop blocks until the next SCREEN_ON. That
                    // broadcast has already reset countDown to 0 before resumeThread runs, so
                    // after the following sleep the cycle starts again at minute 5.
                    if (v == 20){
                        showSuipain(context);
                        onPause();
                    }
                }
                try {
                    // The sleep also runs while the app is in front, but those five minutes are
                    // not added to countDown.
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }else {
                // When the screen is off the thread waits here instead of spinning. The next
                // SCREEN_ON resumes it; screen is read again under the lock, so a SCREEN_ON
                // that comes before the wait is not missed.
                synchronized (lock) {
                    if (!screen) {
                        onPause();
                    }
                }
            }
        }
    }

    /**
     * 悬浮窗显示
     * @param context
     */
    private void setShowVoverLay(Context context){
        // Created on the first SCREEN_ON.
        if (service ==null )
            service = Executors.newSingleThreadExecutor();
        // Later SCREEN_ON events only call resumeThread, which wakes the loop if it is waiting and
        // otherwise does nothing.
        if (task ==null ){
            task = new Task();
            service.execute(task);
        }
        resumeThread();
    }



    /**
     * 显示抖音
     * @param context
     */
    private void showDsp(Context context){
        // Posts at most once on a new day, plus once more on the same day if over
        // StoragePresenter2.hour4 ms have passed since that day's prompt. -100 is written before
        // setShowInfo, so the repeat is spent even when setShowInfo then posts nothing.
        long millis = System.currentTimeMillis();
        String time = AppUtils.getTime(millis, format);
        String date_old_dsp = SpBackOverlay.getSp(context).getString(DSP_TIME, "0");
        if (!date_old_dsp.equals(time)) {
            setShowInfo(context,millis,time, Constant.DOYIN, R.string.overlay_dsp_title, DSP_TIME, DSP_FOUR_TIME,7);

        } else {
            long mils = SpBackOverlay.getSp(context).getLong(DSP_FOUR_TIME);
            if (System.currentTimeMillis() - mils>StoragePresenter2.hour4 && mils!=-100) {
                SpBackOverlay.getSp(context).putLong(DSP_FOUR_TIME,-100);
                setShowInfo(context,millis,time, Constant.DOYIN, R.string.overlay_dsp_title, DSP_TIME, DSP_FOUR_TIME,7);
            }
        }
    }

    /**
     * 显示悬浮窗
     * @param context
     * @param millis
     * @param date_pre
     * @param packageName
     * @param key
     * @param timeS
     * @param timeS1
     * @param type
     */
    private void setShowInfo(Context context,long millis,String date_pre,String packageName,int key,String timeS,String timeS1,int type){
        // Sp holds a time in milliseconds per package name. A prompt needs the package installed
        // and more than StoragePresenter2.hour4 ms passed since that stored time.
        long mils = Sp.getSp(context).getLong(packageName);
        if (com.blankj.utilcode.utils.AppUtils.isInstallApp(context, packageName) && ((millis - mils) > StoragePresenter2.hour4)) {
            String title = context.getString(key);
            // nextInt(200 MiB) gives 0 up to 209,715,199 bytes, and adding 100 MiB puts the size
            // between 100 MiB and just under 300 MiB; 200 * 1,048,576 still fits in an int.
            int rangeLong_k = random.nextInt(200*randomM)+randomM*100;
            FormatUtil.FileSize fileSize = FormatUtil.formatFileSize(rangeLong_k);
            String title0 = String.format(title, fileSize.toFullString());
            if (!StringUtils.isEmpty(title0)) {
                // The day and the posting time are stored only when a prompt is actually posted,
                // which re-arms the same-day repeat for the next day.
                SpBackOverlay.getSp(context).putString(timeS, date_pre);
                SpBackOverlay.getSp(context).putLong(timeS1,millis);
                OverlayBean bean = new OverlayBean();
                bean.setType(type);
                SpannableStringBuilder title3 = TextUitl.setColor(title0,fileSize.toFullString(),context.getResources().getColor(R.color.color_FF0000));
                bean.setTitle(title3);
                EventBus.getDefault().post(bean);
            }
        }
    }
    /**
     * 显示QQ
     * @param context
     */
    private void showQQ(Context context){
        // Follows the same daily and four-hour scheme as showDsp, using the QQ keys and type 6
        // through setShowQqinfo.
        long millis = System.currentTimeMillis();
        String time = AppUtils.getTime(millis, format);
        String date_old_qq = SpBackOverlay.getSp(context).getString(QQ_TIME, "0");
        if (!date_old_qq.equals(time)) {
            setShowQqinfo(context,millis,time);
        } else {
            long mils = SpBackOverlay.getSp(context).getLong(QQ_FOUR_TIME);
            if (System.currentTimeMillis() - mils>StoragePresenter2.hour4 && mils!=-100) {
                SpBackOverlay.getSp(context).putLong(QQ_FOUR_TIME,-100);
                setShowQqinfo(context,millis,time);
            }
        }
    }

    /**
     * qq显示
     * @param context
     * @param millis
     * @param date_pre
     */
    private void setShowQqinfo(Context context,long millis,String date_pre){
        setShowInfo(context,millis,date_pre,Constant.QQ,R.string.overlay_qq_title,QQ_TIME,QQ_FOUR_TIME,6);
    }

    /**
     * 显示微信
     * @param context
     */
    private void showWechat(Context context){
        // Follows the same scheme for WeChat, with type 5.
        long millis = System.currentTimeMillis();
        String time = AppUtils.getTime(millis, format);
        String date_old_dsp = SpBackOverlay.getSp(context).getString(WECHAT_TIME, "0");
        if (!date_old_dsp.equals(time)) {
            setShowInfo(context,millis,time,Constant.WECHAT,R.string.overlay_wechat_title,WECHAT_TIME,WECHAT_FOUR_TIME,5);
        }else {
            long mils = SpBackOverlay.getSp(context).getLong(WECHAT_FOUR_TIME);
            if (System.currentTimeMillis() - mils>StoragePresenter2.hour4 && mils!=-100) {
                SpBackOverlay.getSp(context).putLong(WECHAT_FOUR_TIME,-100);
                setShowInfo(context,millis,time,Constant.WECHAT,R.string.overlay_wechat_title,WECHAT_TIME,WECHAT_FOUR_TIME,5);
            }
        }
    }


    /**
     * 碎片显示
     */
    private void showSuipain(Context context){
        long millis = System.currentTimeMillis();
        String time = AppUtils.getTime(millis, format);
        String date_old_dsp = SpBackOverlay.getSp(context).getString(SUIPIAN_TIME, "0");
        // At most once per day, and only after ActivityDebrisMain.hour4 has passed since
        // DebrisPresenter.DEBRISE_TIME.
        if (!date_old_dsp.equals(time) && (millis - Sp.getSp(context).getLong(DebrisPresenter.DEBRISE_TIME))> ActivityDebrisMain.hour4) {
            String title = context.getString(R.string.overlay_suipian_title);
            // A stored debris count of 0 or -1 is replaced by a random value from 12000 to 34999
            // and saved, so later prompts show the same figure.
            int ss = Sp.getSp(context).getInt(DebrisPresenter.DEBRISE_NUMBER, 0);
            if (ss ==0 | ss ==-1){
                ss = random.nextInt(23000)+12000;
                Sp.getSp(context).putInt(DebrisPresenter.DEBRISE_NUMBER,ss);
            }
            // The count is in tenths of a MiB: 12000 gives 1200 * 1,048,576 = 1,258,291,200 bytes.
            // The long divisor keeps the product out of int range, since 3499 MiB is over 3.6
            // billion bytes.
            FormatUtil.FileSize fileSize = FormatUtil.formatFileSize((ss/10l)*(1<<20));
            String title0 = String.format(title, fileSize.toFullString());
            if (!StringUtils.isEmpty(title0)){
                // Only the day is stored, so unlike the per-app prompts, debris has no same-day
                // repeat.
                SpBackOverlay.getSp(context).putString(SUIPIAN_TIME, time);
                OverlayBean bean = new OverlayBean();
                bean.setType(4);
                SpannableStringBuilder title3 = TextUitl.setColor(title0,fileSize.toFullString(),context.getResources().getColor(R.color.color_FF0000));
                bean.setTitle(title3);
                EventBus.getDefault().post(bean);
            }
        }
    }

    /**
     * 显示垃圾
     * @param context
     */
    private void showGarbage(Context context){
        // Posts at most once per clock hour, only when more than StoragePresenter2.hour4 ms have
        // passed since Constant.CLEARFINISHTIME and OverScanTask.isNeedAdd is set. The size shown
        // is OverScanTask.rangeLong.
        long millis = System.currentTimeMillis();
        String time = AppUtils.getTime(millis, format_hour);
        if (!time.equals(oldTime) && (millis - Sp.getSp(context).getLong(Constant.CLEARFINISHTIME,0)) > StoragePresenter2.hour4 && OverScanTask.isNeedAdd) {
            FormatUtil.FileSize fileSize = FormatUtil.formatFileSize(OverScanTask.rangeLong);
            String title = context.getResources().getString(R.string.overlay_laji_title);
            String title0 = String.format(title, fileSize.toFullString());
            if (!StringUtils.isEmpty(title0)){
                OverlayBean bean = new OverlayBean();
                bean.setType(0);
                SpannableStringBuilder title3 = TextUitl.setColor(title0,fileSize.toFullString(),context.getResources().getColor(R.color.color_FF0000));
                bean.setTitle(title3);
                EventBus.getDefault().post(bean);
                // oldTime is set only after posting, so an hour in which nothing was posted can
                // still post later.
                oldTime = time;
            }
        }
    }
}
