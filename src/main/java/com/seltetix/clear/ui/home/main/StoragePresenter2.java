/*
 * Scans junk into five groups and cleans the checked entries for the home page view. startScanTask
 * gives the view five empty groups and measures other apps' processes on the calling thread. It
 * then starts OverScanTask, whose progress callbacks add to mTotalSize and send throttled totals
 * through the Handler from setHandler. onFinish merges the process list into the process group
 * before scanFinish pushes sizes and the JunkGroup to the view. startCleanTask works the checked
 * entries on one background thread and posts the result to the main looper. After detachView shuts
 * the executor down, startCleanTask does nothing.
 */
package com.seltetix.clear.ui.home.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.qualalia.filemanager.base.BasePresenter;
import com.qualalia.filemanager.bean.JunkGroup;
import com.qualalia.filemanager.bean.JunkInfo;
import com.qualalia.filemanager.bean.JunkType;
import com.qualalia.filemanager.bean.entity.MultiItemEntity;
import com.qualalia.filemanager.event.TotalJunkSizeEvent;
import com.qualalia.filemanager.task.OverScanTask;
import com.qualalia.filemanager.ui.category.storage.StorageContact;
import com.qualalia.filemanager.util.FormatUtil;
import com.seltetix.clear.R;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.ui.home.specially_clear.common.ActivityClearCommon;
import com.seltetix.clear.ui.home.specially_clear.common.ClearAllPresenter;
import com.seltetix.clear.uitl.FileUtil;
import com.seltetix.clear.uitl.LogUtils;
import com.seltetix.clear.uitl.Sp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 首页的垃圾扫描和清理。
 * <p>
 * 扫描分五组（内存、缓存、广告垃圾、安装包、空文件）：内存组是正在运行的其它应用进程，其余四组由
 * OverScanTask 扫外部存储。扫描中的累计大小通过 setHandler 给的 Handler 发出（Message.obj 为
 * TotalJunkSizeEvent），结束时依次回调各组大小、总字节数、总大小文字和扫描结果。
 * <p>
 * 清理删除勾选的文件和文件夹、结束勾选的后台进程，记下完成时间（Constant.CLEARFINISHTIME），
 * 然后回调 cleanFinish。
 */
public class StoragePresenter2 implements BasePresenter<StorageContact.View> {
    /**
     * 4 小时（毫秒）：专项清理的提示间隔、首页清理后多久再提示垃圾
     */
    public static long hour4 = 4 * 60 * 60 * 1000L;

    /**
     * 扫描中两次发送累计大小的最短间隔（毫秒）
     */
    private static final long TOTAL_INTERVAL = 100;

    /**
     * The array length sets how many empty groups initAdapterData builds, and scanFinish fills row
     * i with the size of JunkGroup group i, so this order has to follow JunkGroup's group indexes.
     */
    private static final int[] TITLE_NAME_ID = new int[]{R.string.neicun, R.string.huancun, R.string.guanggao, R.string.anzhuangbao, R.string.kongwenjian};

    private Context mContext;
    private Activity mActivity;
    private StorageContact.View mView;
    /**
     * While this is null, sendTotal sends nothing, so progress totals reach the page only if
     * setHandler ran before startScanTask.
     */
    private Handler mHandler;
    /**
     * Used only to deliver clean results; detachView clears its pending posts.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread, so clean jobs run one at a time in the order submitted; it is shut down in
     * detachView and never recreated.
     */
    private final ExecutorService cleanExecutor = Executors.newSingleThreadExecutor();
    /**
     * Non-null only while a scan runs; onFinish and detachView clear it.
     */
    private OverScanTask overScanTask;
    /**
     * Blocks a second startScanTask while one is running; reset in scanFinish and detachView.
     */
    private boolean isScanning = false;
    /**
     * Running byte sum during a scan, seeded with process memory; scanFinish replaces it with the
     * JunkGroup total.
     */
    private long mTotalSize = 0;
    /**
     * elapsedRealtime of the last total sent, reset to 0 at each scan start.
     */
    private long lastTotalTime = 0;

    public StoragePresenter2(Context context, Activity activity) {
        this.mContext = context;
        this.mActivity = activity;
    }

    /**
     * The messages sent here set only obj, so what keeps the default from obtainMessage.
     */
    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    @Override
    public void attachView(StorageContact.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Nulled first so any scan or clean result arriving later hits the mView null checks and
        // stops.
        mView = null;
        if (overScanTask != null) {
            // The dropped reference lets a later startScanTask build a fresh task.
            overScanTask.cancel(true);
            overScanTask = null;
        }
        isScanning = false;
        // A null token removes every pending callback and message on mainHandler.
        mainHandler.removeCallbacksAndMessages(null);
        // shutdown lets a clean job already queued or running finish; its result post is stopped
        // by the mView check.
        cleanExecutor.shutdown();
    }

    /**
     * 五个空的分组，默认勾选，交给页面（首页的 mData）
     */
    public void initAdapterData() {
        List<MultiItemEntity> data = new ArrayList<>();
        for (int i = 0; i < TITLE_NAME_ID.length; i++) {
            JunkType junkType = new JunkType();
            // Size text starts empty and the progress marker visible until scanFinish sets each
            // group's size.
            junkType.setTitle(mContext.getString(TITLE_NAME_ID[i])).setIconResourceId(R.mipmap.icon_packup).setTotalSize("").setProgressVisible(true);
            junkType.setCheck(true);
            data.add(junkType);
        }
        // Without a view the list is built and dropped.
        if (mView != null) {
            mView.setAdapterData(data);
        }
    }

    /**
     * 开始扫描。扫描进行中再调用不做任何事。每次扫描前重新给页面一组空的分组，结果不会叠加到上一次的分组里。
     */
    public void startScanTask() {
        // A missing view also blocks scanning, since totals and results all go to it.
        if (isScanning || mView == null) {
            return;
        }
        isScanning = true;
        initAdapterData();
        mView.showDialog();
        mTotalSize = 0;
        lastTotalTime = 0;
        // Runs synchronously before the file scan, and its sizes seed mTotalSize so the first
        // total already includes process memory.
        final List<JunkInfo> processes = scanProcesses();
        for (JunkInfo info : processes) {
            mTotalSize += info.getSize();
        }
        // force skips the 100 ms throttle so the process total shows at once.
        sendTotal(true);
        overScanTask = new OverScanTask(mContext, new OverScanTask.OverScanCallback() {
            @Override
            public void onProgress(int group, JunkInfo junkInfo) {
                mTotalSize += junkInfo.getSize();
                // Throttled: a find less than 100 ms after the last send adds to the sum without
                // sending; scanFinish shows the final figure.
                sendTotal(false);
            }

            @Override
            public void onFinish(JunkGroup junkGroup) {
                overScanTask = null;
                // Process entries join GROUP_PROCESS only here, after the file scan ends.
                junkGroup.getJunkList(JunkGroup.GROUP_PROCESS).addAll(processes);
                scanFinish(junkGroup);
            }
        });
        // THREAD_POOL_EXECUTOR runs the task in parallel instead of on AsyncTask's default serial
        // executor.
        overScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void scanFinish(JunkGroup junkGroup) {
        // Cleared before the view check so the flag is reset even when the view has gone.
        isScanning = false;
        if (mView == null) {
            return;
        }
        for (int i = 0; i < JunkGroup.GROUP_COUNT; i++) {
            mView.setItemTotalJunk(i, FormatUtil.formatFileSize(junkGroup.getSize(i)).toString());
        }
        long total = junkGroup.getTotalSize();
        // The final total replaces the progress sum, so the two can differ.
        mTotalSize = total;
        // setTotalSize picks the colour scheme that setData's stop view reuses, so it goes first.
        mView.setTotalSize(total);
        FormatUtil.FileSize fileSize = FormatUtil.formatFileSize(total);
        mView.setTotalShow(fileSize.mSize, fileSize.mUnit.toString());
        mView.setData(junkGroup);
    }

    /**
     * 通过 Handler 发送当前累计大小；force 为 false 时两次发送至少间隔 TOTAL_INTERVAL
     */
    private void sendTotal(boolean force) {
        long now = SystemClock.elapsedRealtime();
        // Example: a send at 1000 ms, then finds at 1050 ms (50 < 100, skipped) and 1120 ms (sent,
        // lastTotalTime becomes 1120).
        if (mHandler == null || mView == null || (!force && now - lastTotalTime < TOTAL_INTERVAL)) {
            return;
        }
        lastTotalTime = now;
        FormatUtil.FileSize fileSize = FormatUtil.formatFileSize(mTotalSize);
        Message message = mHandler.obtainMessage();
        message.obj = new TotalJunkSizeEvent(fileSize.mSize, fileSize.mUnit.toString());
        mHandler.sendMessage(message);
    }

    /**
     * 正在运行的其它应用（非系统应用）的进程，大小为进程占用的内存（PSS）。新系统上只能看到本应用自己的
     * 进程，这一组就是空的。
     */
    private List<JunkInfo> scanProcesses() {
        // Every early exit returns this empty list, never null, so the caller can add from it
        // directly.
        List<JunkInfo> list = new ArrayList<>();
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return list;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return list;
        }
        PackageManager pm = mContext.getPackageManager();
        List<ActivityManager.RunningAppProcessInfo> others = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pkgList == null || process.pkgList.length == 0) {
                continue;
            }
            // Only the first package of each process is used as its key.
            String pkg = process.pkgList[0];
            // packages keeps one entry per package, so an app with several processes counts only
            // its first non-system process.
            if (pkg.equals(mContext.getPackageName()) || packages.contains(pkg)) {
                continue;
            }
            try {
                // System apps and packages the PackageManager cannot resolve are both skipped.
                ApplicationInfo ai = pm.getApplicationInfo(pkg, 0);
                if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            // others and packages stay index-aligned; the pid and lookup loops below depend on
            // that.
            others.add(process);
            packages.add(pkg);
        }
        if (others.isEmpty()) {
            return list;
        }
        int[] pids = new int[others.size()];
        for (int i = 0; i < pids.length; i++) {
            pids[i] = others.get(i).pid;
        }
        // One call for all pids; entry i belongs to pids[i].
        Debug.MemoryInfo[] memoryInfos = am.getProcessMemoryInfo(pids);
        for (int i = 0; i < pids.length; i++) {
            String pkg = packages.get(i);
            // getTotalPss is in KB.
            long size = memoryInfos != null && i < memoryInfos.length ? memoryInfos[i].getTotalPss() * 1024L : 0;
            // Falls back to the package name when the label lookup fails.
            String name = pkg;
            try {
                name = String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // A null path marks a process entry; startCleanTask kills by package name instead of
            // deleting.
            JunkInfo info = new JunkInfo(name, null, size);
            info.setPackageName(pkg);
            list.add(info);
        }
        return list;
    }

    /**
     * 在后台清理列表里勾选的子项：有路径的删除文件或文件夹，没有路径的结束该应用的后台进程。
     * 结束后在主线程回调 cleanFinish（出错时 cleanFailure）。
     */
    public void startCleanTask(List<MultiItemEntity> list) {
        // A null list or a detached presenter returns with no callback at all.
        if (list == null || cleanExecutor.isShutdown()) {
            return;
        }
        // Collected on the calling thread; the background job iterates this copy, not the
        // adapter's list.
        final List<JunkInfo> checked = new ArrayList<>();
        for (MultiItemEntity entity : list) {
            if (entity instanceof JunkType) {
                // For a group only its children's check state counts, not the group's own.
                List<JunkInfo> infos = ((JunkType) entity).getSubItems();
                if (infos != null) {
                    for (JunkInfo info : infos) {
                        if (info.isCheck()) {
                            checked.add(info);
                        }
                    }
                }
            } else if (entity instanceof JunkInfo && ((JunkInfo) entity).isCheck()) {
                checked.add((JunkInfo) entity);
            }
        }
        cleanExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = true;
                try {
                    ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
                    for (JunkInfo info : checked) {
                        // A path takes priority; only path-less entries with a package name are
                        // treated as processes.
                        if (info.getPath() != null) {
                            FileUtil.deleteTarget(info.getPath());
                        } else if (info.getPackageName() != null && am != null) {
                            try {
                                // Needs the KILL_BACKGROUND_PROCESSES permission; a
                                // SecurityException is logged and the loop moves on.
                                am.killBackgroundProcesses(info.getPackageName());
                            } catch (SecurityException e) {
                                LogUtils.e("StoragePresenter2", "kill " + info.getPackageName() + ": " + e);
                            }
                        }
                    }
                    // Written only if the loop ends without an uncaught exception; any other
                    // exception skips it and reports cleanFailure.
                    Sp.getSp(mContext).putLong(Constant.CLEARFINISHTIME, System.currentTimeMillis());
                } catch (Exception e) {
                    e.printStackTrace();
                    ok = false;
                }
                final boolean success = ok;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have detached while the job ran.
                        if (mView == null) {
                            return;
                        }
                        if (success) {
                            mView.cleanFinish();
                        } else {
                            mView.cleanFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * 微信、QQ、抖音的提示：已安装且距上次专项清理（Sp 里以包名为 key 的时间）超过 4 小时时显示
     */
    public void showOrhideView() {
        if (mView == null) {
            return;
        }
        // Each tip is decided independently by needClear.
        mView.showOrHideWe(needClear(Constant.WECHAT));
        mView.showOrHideQq(needClear(Constant.QQ));
        mView.showOrHideDy(needClear(Constant.DOYIN));
    }

    private boolean needClear(String packageName) {
        try {
            // An app that is not installed hides its tip before any stored time is read.
            mContext.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        long lastTime = Sp.getSp(mContext).getLong(packageName);
        // Strictly greater: exactly 4 hours after the last clean the tip stays hidden.
        return System.currentTimeMillis() - lastTime > hour4;
    }

    public void toWechat() {
        // Each of these three methods opens ActivityClearCommon with its ClearAllPresenter type
        // using the constructor's activity.
        ActivityClearCommon.startAct(mActivity, ClearAllPresenter.WECHAT);
    }

    public void toQQ() {
        ActivityClearCommon.startAct(mActivity, ClearAllPresenter.QQ);
    }

    public void toDouYin() {
        ActivityClearCommon.startAct(mActivity, ClearAllPresenter.DSP);
    }
}
