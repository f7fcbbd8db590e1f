/*
 * Shows the outcome of a network test. initParameters creates a NetResultPresenter and attaches
 * this activity as its ResultView. startWork asks it for data, and the presenter reports back
 * through the get* callbacks, which write values into the layout. getNetSpeed maps a speed to one
 * of six bands: it highlights that band's two scale labels and its marker in c1, and colors and
 * reveals a group of labels in c2. The back key and the title's left icon both end in fnishAct.
 */
package com.seltetix.clear.ui.home.net_test;

import android.view.KeyEvent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActivityNetResultBinding;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.advert.AdBaseActivity;
import com.seltetix.clear.widget.TitleView;

public class ActivityNetResult extends AdBaseActivity<ActivityNetResultBinding> implements NetResultStact.ResultView {

    private NetResultPresenter presenter;

    @Override
    public ActivityNetResultBinding getViewbinding() {
        return ActivityNetResultBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        // The presenter has to exist and be attached here, because startWork calls getData on it.
        presenter = new NetResultPresenter(this);
        presenter.attachView(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_1477FF).init();
        viewBinding.title.setTitleText(getResources().getString(R.string.net_result)).setBackgroundColor(getResources().getColor(R.color.color_1477FF));
    }

    @Override
    public void startWork() {
        presenter.getData();
        // Constant.NET_TEST_STOP is passed to MobclickUtils.onEvent each time the work starts.
        MobclickUtils.onEvent(this, Constant.NET_TEST_STOP);
    }

    @Override
    public void setClick() {
        viewBinding.title.setClickListener(new TitleView.TitleClickListener() {
            @Override
            public void onLeftClick() {
                fnishAct();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    @Override
    public void getNetHide(String type) {
        viewBinding.tvHide.setText(type);
    }

    /**
     * The bands are half-open: 0–20, 20–50, 50–100, 100–200, 200–500 and 500–1000, each including
     * its lower bound. For example, 75 falls in the 50–100 band, so tv50 and tv100 turn c1, iv50
     * appears, and the moto/car group plus tvGq and viewGq are shown in c2. A negative value, a
     * value of 1000 or more, or NaN matches no band and changes nothing. No colors or visibilities
     * are ever reset, so marks from an earlier call stay on screen.
     */
    @Override
    public void getNetSpeed(double speed) {
        int c1 = getResources().getColor(R.color.color_FFC853);
        int c2 = getResources().getColor(R.color.color_65FFF9);
        if (speed >= 0 && speed < 20) {
            viewBinding.tv0.setTextColor(c1);
            viewBinding.tv20.setTextColor(c1);
            viewBinding.iv0.setVisibility(View.VISIBLE);
            setWalkAndBike(c2);
        } else if (speed >= 20 && speed < 50) {
            viewBinding.tv20.setTextColor(c1);
            viewBinding.tv50.setTextColor(c1);
            viewBinding.iv20.setVisibility(View.VISIBLE);
            setWalkAndBike(c2);
        } else if (speed >= 50 && speed < 100) {
            viewBinding.tv50.setTextColor(c1);
            viewBinding.tv100.setTextColor(c1);
            viewBinding.iv50.setVisibility(View.VISIBLE);
            setMotoAndCar(c2);
            // Only the 50–100 and 100–200 bands add a label beyond their shared group: Gq here and
            // Cq in the next band.
            viewBinding.viewGq.setVisibility(View.VISIBLE);
            viewBinding.tvGq.setTextColor(c2);
        } else if (speed >= 100 && speed < 200) {
            viewBinding.tv100.setTextColor(c1);
            viewBinding.tv200.setTextColor(c1);
            viewBinding.iv100.setVisibility(View.VISIBLE);
            setMotoAndCar(c2);
            viewBinding.tvCq.setTextColor(c2);
            viewBinding.viewCq.setVisibility(View.VISIBLE);
        } else if (speed >= 200 && speed < 500) {
            viewBinding.tv200.setTextColor(c1);
            viewBinding.tv500.setTextColor(c1);
            viewBinding.iv200.setVisibility(View.VISIBLE);
            setPlaneAndRoket(c2);
        } else if (speed >= 500 && speed < 1000) {
            viewBinding.tv500.setTextColor(c1);
            viewBinding.tv1000.setTextColor(c1);
            viewBinding.iv500.setVisibility(View.VISIBLE);
            setPlaneAndRoket(c2);
        }
    }

    /**
     * Used by both bands from 200 up to 1000. It reveals three views and recolors their labels.
     */
    private void setPlaneAndRoket(int c2) {
        viewBinding.tvQx.setTextColor(c2);
        viewBinding.tvGp.setTextColor(c2);
        viewBinding.tvLg.setTextColor(c2);
        viewBinding.viewLg.setVisibility(View.VISIBLE);
        viewBinding.viewQx.setVisibility(View.VISIBLE);
        viewBinding.viewGp.setVisibility(View.VISIBLE);
    }

    /**
     * Used by the 50–100 and 100–200 bands. It reveals only the Lc and Zp pairs.
     */
    private void setMotoAndCar(int c2) {
        viewBinding.tvLc.setTextColor(c2);
        viewBinding.tvZp.setTextColor(c2);
        viewBinding.viewLc.setVisibility(View.VISIBLE);
        viewBinding.viewZp.setVisibility(View.VISIBLE);
    }

    /**
     * Used by the two lowest bands, from 0 up to 50. It reveals the Kd, Dp and Bq pairs.
     */
    private void setWalkAndBike(int c2) {
        viewBinding.tvKd.setTextColor(c2);
        viewBinding.tvDp.setTextColor(c2);
        viewBinding.tvBq.setTextColor(c2);
        viewBinding.viewKd.setVisibility(View.VISIBLE);
        viewBinding.viewDp.setVisibility(View.VISIBLE);
        viewBinding.viewBq.setVisibility(View.VISIBLE);
    }


    @Override
    public void getSpDown(double speed) {
        // String concatenation uses Double.toString, so 12 shows as "12.0" and an unrounded value
        // shows in full.
        String str = speed + "";
        viewBinding.tvDown.setText(str);
    }

    @Override
    public void getSpUp(double speed) {
        String str = speed + "";
        viewBinding.tvUp.setText(str);
    }

    @Override
    public void getDelay(double delay) {
        String str = delay + "";
        viewBinding.tvDelay.setText(str);
    }

    @Override
    public void getMaxSp(double speed) {
        String str = speed + "";
        viewBinding.tvMax.setText(str);
    }

    @Override
    public void getMinSp(double speed) {
        String str = speed + "";
        viewBinding.tvMin.setText(str);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached only after super.onDestroy(), and only if initParameters ran far
        // enough to create the presenter.
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled the same way as the title's left icon, and returning true keeps the
        // default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fnishAct();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
