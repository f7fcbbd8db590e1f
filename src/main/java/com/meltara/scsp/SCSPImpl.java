/*
 * Implements ISCSP by handing speed tests to one lazily built SpeedTest and running the operator
 * lookup itself. getOperator marks a lookup as running, posts onGetOperator to the main thread and
 * asks StrategyFetcher for the strategy. The strategy success or fail callback then builds the
 * OperatorData in operatorResult. The operatorRunning flag ties these steps together: it blocks a
 * second lookup, lets stopGetOperator and release cut a lookup short, and makes operatorResult
 * ignore strategy answers that arrive afterwards. Posted runnables read the listener when they
 * run, not when they are posted.
 */
package com.meltara.scsp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meltara.basis.MeltaRa;
import com.meltara.basis.function.operator.OnOperatorListener;
import com.meltara.basis.function.operator.data.OperatorData;
import com.meltara.basis.function.strategy.OnStrategyListener;
import com.meltara.basis.function.strategy.StrategyFetcher;
import com.meltara.basis.function.strategy.data.StrategyData;
import com.meltara.basis.util.LogUtil;
import com.meltara.basis.util.LtUtil;
import com.meltara.basis.util.NetUtil;
import com.meltara.scsp.speedtest.OnSpeedTestListener;
import com.meltara.scsp.speedtest.SpeedTest;

/**
 * ISCSP 的实现。
 *
 * 运营商：移动网络取 SIM 卡（MCC/MNC），其他网络取测速策略返回的 opt；省份取策略，其次取定位。
 * The lookup always ends in success (type "O", 其他, when neither source knows), because the
 * speed test needs operator data to start.
 */
class SCSPImpl implements ISCSP, OnStrategyListener {

    private static final String TAG = "SCSP";

    private final Handler mUiHandler = new Handler(Looper.getMainLooper());

    private StrategyFetcher mStrategy;
    private SpeedTest mSpeedTest;

    private Context mContext;
    /**
     * Volatile so runnables on the main thread see the value set by whichever thread called
     * getOperator or release.
     */
    private volatile OnOperatorListener mOperatorListener;
    private volatile boolean operatorRunning = false;

    @Override
    public void getOperator(Context context, OnOperatorListener listener) {
        mOperatorListener = listener;
        if (operatorRunning) {
            return;
        }
        // Without user info, the failure is posted and nothing starts. The runnable reads
        // mOperatorListener when it runs, so a listener set by a later call receives this failure.
        if (MeltaRa.getUserInfo() == null) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOperatorListener != null) {
                        mOperatorListener.onGetOperatorFail(10201, "请先初始化SDK！");
                    }
                }
            });
            return;
        }
        // Set before onGetOperator is posted so that its check passes. If stopGetOperator runs
        // first, the start callback is skipped and only the cancel is delivered.
        operatorRunning = true;
        mContext = context;
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (operatorRunning && mOperatorListener != null) {
                    mOperatorListener.onGetOperator();
                }
            }
        });
        if (mStrategy == null) {
            mStrategy = new StrategyFetcher();
        }
        // The answer arrives later through onGetStrategySuccess or onGetStrategyFail, and both end
        // in operatorResult.
        mStrategy.getStrategy(context, this);
    }

    @Override
    public void stopGetOperator() {
        if (!operatorRunning) {
            return;
        }
        // Clearing the flag first makes operatorResult drop any strategy answer that is still on
        // its way.
        operatorRunning = false;
        if (mStrategy != null) {
            mStrategy.stopGetStrategy();
        }
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOperatorListener != null) {
                    mOperatorListener.onGetOperatorCancel();
                }
            }
        });
    }

    @Override
    public void startSpeedTest(Context context, OperatorData data, OnSpeedTestListener listener) {
        if (mSpeedTest == null) {
            mSpeedTest = new SpeedTest();
        }
        mSpeedTest.startSpeedTest(context, data, listener);
    }

    @Override
    public void stopSpeedTest() {
        if (mSpeedTest != null) {
            mSpeedTest.stopSpeedTest();
        }
    }

    @Override
    public void release() {
        // Unlike stopGetOperator, release posts no cancel, and setting the listener to null
        // silences any callback already posted.
        operatorRunning = false;
        mOperatorListener = null;
        if (mStrategy != null) {
            mStrategy.release();
        }
        if (mSpeedTest != null) {
            mSpeedTest.release();
        }
    }

    // ---------------- 策略回调（主线程） ----------------

    @Override
    public void onGetStrategy() {
    }

    @Override
    public void onGetStrategyCancel() {
    }

    @Override
    public void onGetStrategySuccess(StrategyData data) {
        operatorResult(data);
    }

    @Override
    public void onGetStrategyFail(int code, String msg) {
        LogUtil.i(TAG, "获取策略失败：" + code + "," + msg);
        operatorResult(null);
    }

    private void operatorResult(StrategyData strategyData) {
        if (!operatorRunning) {
            return;
        }
        operatorRunning = false;
        OperatorData data = new OperatorData();
        String type = null;
        String name = null;
        // The SIM is consulted only when getNetType returns 1. Its codes 1, 2 and 3 map to M, T
        // and U, and any other code leaves type null for the strategy step.
        if (NetUtil.getNetType(mContext) == 1) {
            switch (NetUtil.Mobile.getOperator(mContext)) {
                case 1:
                    type = "M";
                    break;
                case 2:
                    type = "T";
                    break;
                case 3:
                    type = "U";
                    break;
                default:
                    break;
            }
        }
        // A SIM result wins over the strategy's opt, and name then stays null so nameOf supplies
        // it. Example: opt "中国联通" gives type U and, being longer than one character, is kept as
        // the name; opt "u" gives U, with the name 中国联通 taken from nameOf.
        if (type == null && strategyData != null && !TextUtils.isEmpty(strategyData.getOpt())) {
            String opt = strategyData.getOpt().trim();
            type = typeOf(opt);
            // 策略给的是名称而不是代码时，直接显示该名称
            if (opt.length() > 1) {
                name = opt;
            }
        }
        if (type == null) {
            type = "O";
        }
        data.setOptType(type);
        data.setOptName(name != null ? name : nameOf(type));
        String province = strategyData != null ? strategyData.getProvince() : null;
        if (TextUtils.isEmpty(province)) {
            LtUtil.MapLocationData location = LtUtil.getData();
            province = location != null ? location.getProvince() : null;
        }
        data.setProvinceName(province);
        LogUtil.i(TAG, "运营商：" + data);
        if (mOperatorListener != null) {
            mOperatorListener.onGetOperatorSuccess(data);
        }
    }

    /**
     * Checks M, U, T and R in that order, matching either a single letter in any case or a Chinese
     * name fragment. A text holding two fragments takes the first match, and any other text gives
     * O.
     */
    private static String typeOf(String opt) {
        String upper = opt.toUpperCase();
        if (upper.equals("M") || opt.contains("移动")) {
            return "M";
        }
        if (upper.equals("U") || opt.contains("联通")) {
            return "U";
        }
        if (upper.equals("T") || opt.contains("电信")) {
            return "T";
        }
        if (upper.equals("R") || opt.contains("广电")) {
            return "R";
        }
        return "O";
    }

    private static String nameOf(String type) {
        switch (type) {
            case "M":
                return "中国移动";
            case "U":
                return "中国联通";
            case "T":
                return "中国电信";
            case "R":
                return "中国广电";
            default:
                return "其他";
        }
    }
}
