/*
 * Feeds the network test result screen from the NetTestBean that NetPresenter posts as a sticky
 * event. Registering with EventBus in the constructor lets the sticky subscription fill
 * netTestBean. getData then passes each stored figure to the attached view and picks a verdict
 * from the download speed. attachView must come before getData, and detachView unregisters.
 */
package com.seltetix.clear.ui.home.net_test;

import android.content.Context;

import com.seltetix.clear.bean.NetTestBean;
import com.seltetix.clear.uitl.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NetResultPresenter implements NetResultStact.ResultPre {
    private Context context;
    private NetResultStact.ResultView view;
    private NetTestBean netTestBean;

    public NetResultPresenter(Context context) {
        this.context = context;
        // Registering here delivers a bean posted earlier as sticky to getNetRe.
        EventBus.getDefault().register(this);
    }

    @Override
    public void getData() {
        // Without a received bean, nothing reaches the view.
        if (netTestBean != null) {
            view.getSpDown(netTestBean.getDownSp());
            view.getSpUp(netTestBean.getDpSp());
            view.getDelay(netTestBean.getDelay());
            view.getMaxSp(netTestBean.getMaxSp());
            view.getMinSp(netTestBean.getMinSp());
            double downSp = netTestBean.getDownSp();
            view.getNetSpeed(downSp);
            String content = "";
            // Verdict bands in Mbps: [0,20), [20,50), [50,100), [100,200), [200,500), and
            // everything else, including 500 and up and negative values; e.g. 75 gives the third
            // message.
            if (downSp >= 0 && downSp < 20) {
                content = "龟速网络，建议进行全方面手机清理";
            } else if (downSp >= 20 && downSp < 50) {
                content = "网速较慢，建议清理手机释放内存";
            } else if (downSp >= 50 && downSp < 100) {
                content = "略微卡顿，定期优化提升速度";
            } else if (downSp >= 100 && downSp < 200) {
                content = "网速流畅，保持良好的用机习惯";
            } else if (downSp >= 200 && downSp < 500) {
                content = "准备起飞，再快就要上天啦";
            } else {
                content = "无拘无束，进度条随意拉动";
            }
            if (!StringUtils.isEmpty(content)) {
                view.getNetHide(content);
            }

        }

    }

    /**
     * Delivered on the main thread; a later post replaces the stored bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getNetRe(NetTestBean netTestBean) {
        this.netTestBean = netTestBean;
    }

    @Override
    public void attachView(NetResultStact.ResultView resultView) {
        this.view = resultView;
    }

    @Override
    public void detachView() {
        view = null;
        EventBus.getDefault().unregister(this);
    }
}
