/*
 * Drives the speed-test SDK and relays its results to a NetStact.NetView. getNetInfo looks up the
 * network operator, keeps it in data and passes its name to the view. getTestData needs that
 * operator; when the operator or the view is missing, it fetches the operator with a flag that
 * starts the test on success. Test callbacks forward ping and speed figures to the view, collect
 * them in a NetTestBean and keep all-time download records in Sp. On finish they post the bean as
 * a sticky EventBus event and then call testStop.
 */
package com.seltetix.clear.ui.home.net_test;

import android.content.Context;

import com.meltara.basis.function.operator.OnOperatorListener;
import com.meltara.basis.function.operator.data.OperatorData;
import com.meltara.scsp.ISCSP;
import com.meltara.scsp.speedtest.OnSpeedTestListener;
import com.meltara.scsp.speedtest.data.PrepareData;
import com.meltara.scsp.speedtest.data.SpeedData;
import com.meltara.ssmp.function.download.data.DownloadData;
import com.meltara.ssmp.function.ping.data.PingData;
import com.meltara.ssmp.function.upload.data.UploadData;
import com.seltetix.clear.bean.NetTestBean;
import com.seltetix.clear.uitl.LogUtils;
import com.seltetix.clear.uitl.Sp;
import com.seltetix.clear.uitl.StringUtils;
import com.seltetix.clear.uitl.ToastUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;

import org.greenrobot.eventbus.EventBus;

public class NetPresenter implements NetStact.NetPresenter {
    private Context context;
    private NetStact.NetView view;

    private ISCSP scsp;
    private String TAG = "net_test";
    /**
     * Operator from the last successful lookup; startSpeedTest needs it.
     */
    private OperatorData data;
    /**
     * One bean per presenter gathers results across callbacks and is the object posted when the
     * test finishes.
     */
    private NetTestBean netTestBean;

    public NetPresenter(Context context) {
        this.context = context;
        scsp = ISCSP.newInstance();
        netTestBean = new NetTestBean();
    }


    @Override
    public void getNetInfo(boolean isReTru) {
        // isReTru is true when getTestData triggered this lookup, so the test starts once the
        // operator is known.
        scsp.getOperator(context, new OnOperatorListener() {
            @Override
            public void onGetOperator() {

            }

            @Override
            public void onGetOperatorSuccess(OperatorData operatorData) {
                //获取运营商信息成功.
                data = operatorData;
                setOpInfo();
                if (isReTru) {
                    // Re-enters getTestData, which now finds data set and starts the test.
                    getTestData();
                }
            }

            @Override
            public void onGetOperatorFail(int errorCode, String errorString) {
                //获取运营商信息失败.
                ToastUtil.showToast(context, "获取网络运营商失败");
            }

            @Override
            public void onGetOperatorCancel() {
                //获取运营商信息取消.
            }
        });
    }

    @Override
    public void getTestData() {
        if (data == null || view == null) {
            // A missing operator or view hands off to getNetInfo(true), which comes back here on a
            // successful lookup.
            getNetInfo(true);
            return;
        }
        if (scsp == null) {
            return;
        }
        if (data == null) {
            return;
        }
        // Every callback below reaches the screen through the view field, so the view must still
        // be attached when they arrive.
        scsp.startSpeedTest(context, data, new OnSpeedTestListener() {
            @Override
            public void onSpeedTestStart() {
                view.testStartDown();

            }

            @Override
            public void onSpeedTestPrepareStart() {
            }

            @Override
            public void onSpeedTestPrepareSuccess(PrepareData prepareData) {
            }

            @Override
            public void onSpeedTestPingStart() {

            }

            @Override
            public void onSpeedTestPingSuccess(PingData pingData) {
                if (pingData != null) {
                    view.getShake(pingData.getShake());//抖动
                    view.getLost(pingData.getLostRate());//丢包率
                    view.getAvgDelay(pingData.getAvgDelayTime());//延时
                    // The stored delay is the average truncated to whole milliseconds, e.g. 23.8
                    // becomes 23.
                    netTestBean.setDelay((long) pingData.getAvgDelayTime());
                }
            }

            @Override
            public void onSpeedTestDownloadStart() {
            }

            @Override
            public void onSpeedTestDownloadProcess(long nowSpeed) {
                double mbps = getMbps(nowSpeed);
                // The bean keeps only the latest progress value, and that value becomes the
                // download figure on the result screen.
                netTestBean.setDownSp(mbps);
                view.getDownSpeed(mbps);
            }

            @Override
            public void onSpeedTestDownloadSuccess(DownloadData downloadData) {
                double maxSpeed = getMbps(downloadData.getMaxSpeed());
                // Records across runs: a stored 0 means no record yet, so the first run stores its
                // maximum directly, and later runs store only a higher one. The bean receives the
                // stored record, not this run's value.
                double max = Sp.getSp(context).getDouble(MAX_SP, 0);
                if (max == 0) {
                    Sp.getSp(context).putDouble(MAX_SP, maxSpeed);
                } else {
                    if ((maxSpeed > max)) {
                        Sp.getSp(context).putDouble(MAX_SP, maxSpeed);
                    }
                }
                netTestBean.setMaxSp(Sp.getSp(context).getDouble(MAX_SP, 0));
                double minspeed = getMbps(downloadData.getMinSpeed());
                double min = Sp.getSp(context).getDouble(MIN_SP, 0);

                // The minimum works the same way, keeping lower values. Because 0 reads as no
                // record, a stored 0.00 minimum is replaced by the next run's minimum.
                if (min == 0) {
                    Sp.getSp(context).putDouble(MIN_SP, minspeed);
                } else {
                    if (minspeed < min) {
                        Sp.getSp(context).putDouble(MIN_SP, minspeed);
                    }
                }
                netTestBean.setMinSp(Sp.getSp(context).getDouble(MIN_SP, 0));
            }

            @Override
            public void onSpeedTestUploadStart() {
                view.testStartUp();
            }

            @Override
            public void onSpeedTestUploadProcess(long nowSpeed) {
                double mbps = getMbps(nowSpeed);
                // Upload speed goes into setDpSp; as with download, only the latest progress value
                // is kept.
                netTestBean.setDpSp(mbps);
                view.getUpSpeed(mbps);
            }

            @Override
            public void onSpeedTestUploadSuccess(UploadData uploadData) {
                LogUtils.e(TAG, uploadData.getAvgSpeed() + "");
            }

            @Override
            public void onSpeedTestFail(int errorCode, String errorString) {
                view.testFailer(errorString);
            }

            @Override
            public void onSpeedTestFinish(SpeedData speedData) {
                long bandwidth = speedData.getBandwidth();
                netTestBean.setBandwidth(bandwidth);
                // Posted sticky, so a subscriber that registers after this post, such as the
                // result presenter, still receives the bean; the post comes before testStop opens
                // the result screen.
                EventBus.getDefault().postSticky(netTestBean);
                view.testStop();
            }

            @Override
            public void onSpeedTestCancel() {
            }
        });
    }

    private double getMbps(double bps) {
        // Dividing by 125000 turns bytes per second into megabits per second (125000 bytes =
        // 1,000,000 bits); the result is then rounded half-up to two decimals, e.g. 1,234,567
        // gives 9.876536, returned as 9.88.
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        //以 Mbps 显示，bps/125000
        BigDecimal bigDecimal = new BigDecimal(bps / 125000);
        BigDecimal data = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return data.doubleValue();
    }

    /**
     * 设置运营商信息
     */
    private void setOpInfo() {
        // The name reaches the view only when the operator, the view and a non-empty name are all
        // present.
        if (data != null) {
            if (view != null) {
                String opName = data.getOptName();
                if (!StringUtils.isEmpty(opName)) {

                    view.getNetInfo(opName);
                }
            }
        }
    }

    /**
     * Sp keys for the all-time fastest and slowest download speeds.
     */
    private static final String MAX_SP = "max_sp";
    private static final String MIN_SP = "min_sp";

    @Override
    public void attachView(NetStact.NetView netView) {
        this.view = netView;
    }

    @Override
    public void detachView() {
        // Clears the view first, then stops the operator lookup and the speed test and releases
        // the SDK instance created in the constructor.
        view = null;
        if (scsp != null) {
            scsp.stopGetOperator();
            scsp.stopSpeedTest();
            scsp.release();
        }
    }

}
