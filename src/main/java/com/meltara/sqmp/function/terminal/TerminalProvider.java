/*
 * Collects device facts into a TerminalData on a background handler and reports them to the
 * listener on the UI handler. getTerminal refuses overlapping or pre-initialisation calls, then
 * stores the context, strategy and listener. It posts a task that announces the start, runs the
 * static read, and posts success unless running was cleared meanwhile. stopGetTerminal clears
 * running, so an in-flight result is dropped and a cancel is posted instead. release clears
 * running and the listener, so nothing more is delivered for that request; read can also be called
 * directly and synchronously.
 */
package com.meltara.sqmp.function.terminal;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.meltara.basis.MeltaRa;
import com.meltara.basis.base.BaseWorker;
import com.meltara.basis.function.strategy.data.StrategyData;
import com.meltara.basis.util.BuildUtil;
import com.meltara.basis.util.HardwareUtil;
import com.meltara.basis.util.LtUtil;
import com.meltara.basis.util.NetUtil;
import com.meltara.sqmp.function.terminal.data.TerminalData;

/**
 * 功能：获取终端信息（机型、系统、屏幕、内存、存储、标识、位置）
 */
public class TerminalProvider extends BaseWorker implements ITerminal {

    /**
     * State of the request in progress, replaced by each accepted getTerminal and read later by
     * the background task and the posted callbacks.
     */
    private Context context;
    private StrategyData strategyData;
    private OnTerminalListener listener;

    @Override
    public void getTerminal(final Context context, final StrategyData strategyData, final OnTerminalListener listener) {
        // A second call while one runs, or a call before SDK init, fails only the new request.
        if (running || MeltaRa.getUserInfo() == null) {
            final int code = running ? 20101 : 20102;
            final String msg = running ? "TERMINAL_RUNNING" : "TERMINAL_SDK_NOTINIT";
            // The failure goes to the listener passed in, not the stored one, and is posted so
            // that even an immediate refusal arrives through the UI handler like every other
            // callback.
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onGetTerminalFail(code, msg);
                    }
                }
            });
            return;
        }
        // Set before the fields are stored and the task posted, so a second call made right after
        // this one is refused at once.
        running = true;
        startBackgroundThread();
        this.context = context;
        this.strategyData = strategyData;
        this.listener = listener;

        mBackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // A stop or release between posting and running this task skips the read entirely.
                if (!running) {
                    return;
                }
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener field is read when the callback runs, so a release in
                        // between, which nulls it, silences the start notice.
                        if (TerminalProvider.this.listener != null) {
                            TerminalProvider.this.listener.onGetTerminal();
                        }
                    }
                });
                // Runs on the background thread; its result is reported only if running was not
                // cleared during the read.
                final TerminalData data = read(TerminalProvider.this.context, TerminalProvider.this.strategyData);
                if (!running) {
                    return;
                }
                // Cleared here, before posting, so a stopGetTerminal arriving after this point
                // returns early and cannot post a cancel after the success.
                running = false;
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The background thread is stopped from the UI side after the task has
                        // posted its last work.
                        stopBackgroundThread();
                        if (TerminalProvider.this.listener != null) {
                            TerminalProvider.this.listener.onGetTerminalSuccess(data);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void stopGetTerminal() {
        if (!running) {
            return;
        }
        running = false;
        // Captured now so the cancel goes only to this request's listener; if release has nulled
        // the field or a later getTerminal replaced it, the cancel is skipped.
        final OnTerminalListener cancelled = listener;
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                stopBackgroundThread();
                if (cancelled != null && cancelled == listener) {
                    cancelled.onGetTerminalCancel();
                }
            }
        });
    }

    @Override
    public void release() {
        // Unlike stopGetTerminal, no callback is posted and the background thread is stopped on
        // the calling thread.
        running = false;
        listener = null;
        stopBackgroundThread();
    }

    /**
     * 读取终端信息（同步）。The region falls back to the strategy's province and city when the
     * location has none.
     */
    public static TerminalData read(Context context, StrategyData strategyData) {
        TerminalData data = new TerminalData();
        data.setBrand(Build.BRAND);
        data.setManufacturer(Build.MANUFACTURER);
        data.setModel(Build.MODEL);
        data.setOsVersion(Build.VERSION.RELEASE);
        data.setSdkInt(Build.VERSION.SDK_INT);
        // First entry of Build.SUPPORTED_ABIS, the device's most preferred ABI; null if the array
        // is missing or empty.
        data.setCpuAbi(Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : null);
        data.setRamSize(HardwareUtil.getRamSize(context));
        data.setRomSize(HardwareUtil.getRomSize());
        // Width and height in pixels come from the context's current display metrics.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        data.setScreenWidth(dm.widthPixels);
        data.setScreenHeight(dm.heightPixels);
        data.setUuid(BuildUtil.getUuid(context));
        data.setMac(NetUtil.getMac());
        data.setNetType(NetUtil.getNetType(context));
        LtUtil.MapLocationData location = LtUtil.getData();
        // Without location data, longitude and latitude stay 0.0 and region and location stay
        // null.
        if (location != null) {
            data.setLongitude(location.getLongitude());
            data.setLatitude(location.getLatitude());
            data.setRegion(location.getRegion());
            data.setLocation(location.toString());
        }
        // Province and city are joined with no separator, e.g. province P and city C give region
        // PC, and a null city adds nothing; an empty province leaves the region as it was.
        if (TextUtils.isEmpty(data.getRegion()) && strategyData != null && !TextUtils.isEmpty(strategyData.getProvince())) {
            data.setRegion(strategyData.getProvince() + (strategyData.getCity() == null ? "" : strategyData.getCity()));
        }
        return data;
    }
}
