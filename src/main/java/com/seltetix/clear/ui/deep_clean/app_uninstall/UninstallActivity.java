/*
 * Screen that lists installed apps for batch uninstall and acts as the view for
 * AppManagerPresenter. initParameters creates and attaches the presenter, requests the data, then
 * sets up the list, the title bar and a confirmation dialog with an ad frame. setData builds a new
 * AppManagerAdapter and links its selection summary to the uninstall button's text, colour and
 * clickability. Tapping the button opens the dialog, and its confirm button calls the adapter's
 * uninstallApps. Removal events from the presenter go to the adapter, and onDestroy detaches the
 * presenter and clears the adapter.
 */
package com.seltetix.clear.ui.deep_clean.app_uninstall;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.qualalia.filemanager.bean.AppInfo;
import com.qualalia.filemanager.ui.appmanager.AppManagerContact;
import com.seltetix.clear.R;
import com.seltetix.clear.bean.UninstallBean;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActivityUninstallBinding;
import com.seltetix.clear.uitl.AppUtils;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.StringUtils;
import com.seltetix.clear.uitl.advert.AdBaseFullVideoActivity;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.widget.TitleView;

import java.util.List;

public class UninstallActivity extends AdBaseFullVideoActivity<ActivityUninstallBinding> implements AppManagerContact.View {
    private ProgressDialog progressDialog;
    private AppManagerAdapter mAdapter;
    private AppManagerPresenter mPresenter;
    Dialog dialog;
    View viewDialog;

    @Override
    public ActivityUninstallBinding getViewbinding() {
        return ActivityUninstallBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        mPresenter = new AppManagerPresenter(this);
        mPresenter.attachView(this);
        // Requesting the data shows the progress dialog right away, before the other views are set
        // up.
        mPresenter.getData();
        setViews();
        getUsed();
    }

    private void setViews() {
        viewBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recycler.setHasFixedSize(true);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_0ACCA9).init();
        viewBinding.title.setTitleText(getResources().getString(R.string.app_clear)).setVisiableRight(View.GONE);
        // The dialog content is inflated only once and reused on every show, and its ad is loaded
        // into the frame here a single time.
        viewDialog=LayoutInflater.from(this).inflate(R.layout.layout_uninstall,null);
        dialog = new Dialog(this,R.style.mydialogstyle2);
        FrameLayout frameLayout =viewDialog.findViewById(R.id.frame);
        AdManager.gettTipsAdData(this,frameLayout);
    }

    @Override
    public void setClick() {
        viewBinding.btUninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mAdapter stays null until the data arrives, so taps before then do nothing.
                if (mAdapter != null) {
                        showHint();

                }
            }
        });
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

    private void showHint() {
        // Avoids showing the dialog on a finishing activity and avoids showing it twice.
        if (!isFinishing()&&!dialog.isShowing()){
            dialog.show();
        }
        try {
            // A view can have only one parent, so viewDialog is detached from any earlier
            // container before setContentView. Any exception from this step is printed and
            // ignored.
            ViewGroup viewGroup= (ViewGroup) viewDialog.getParent();
            viewGroup.removeView(viewDialog);
        }catch (Exception e){
            e.printStackTrace();
        }
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0); // 消除边距
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The dialog is 90% of the screen width in pixels, for example 972 px on a 1080 px screen,
        // and its height wraps its content.
        p.width = (int) (0.9*AppUtils.getScreenWidthPix(this));// 宽度 高度自适应
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        dialog.setContentView(viewDialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false); //设置点击屏幕Dialog不消失
        // Both listeners are set again on each show and replace the earlier ones.
        viewDialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MobclickUtils.onEvent(UninstallActivity.this, Constant.EVENT_DEEP_APP_BT_CANCLE);
            }
        });
        viewDialog.findViewById(R.id.tv_confrim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Rows are not removed here; they go only when the presenter relays removal events
                // to removeItem.
                mAdapter.uninstallApps();
                MobclickUtils.onEvent(UninstallActivity.this, Constant.EVENT_DEEP_APP_BT);
            }
        });
    }

    @Override
    public void showDialog() {
        showProgressDialog("加载中。。");
    }

    @Override
    public void dismissDialog() {
        // With no adapter or no items, only the "re" view is made visible. Otherwise it is hidden
        // and the button, both labels and the list are shown.
        progressDialog.dismiss();
        if (mAdapter==null){
            viewBinding.re.setVisibility(View.VISIBLE);
        }else {
            if (mAdapter.getItemCount()>0){
                viewBinding.re.setVisibility(View.GONE);
                viewBinding.btUninstall.setVisibility(View.VISIBLE);
                viewBinding.tvInstallApp.setVisibility(View.VISIBLE);
                viewBinding.tvShowtime.setVisibility(View.VISIBLE);
                viewBinding.recycler.setVisibility(View.VISIBLE);
            }else {
                viewBinding.re.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void startWork() {

    }

    public void getUsed() {
    }

    @Override
    public void setData(List<AppInfo> info) {
        // Each data load builds a new adapter, so ticks from an earlier list are not kept.
        mAdapter = new AppManagerAdapter(this, info);
            viewBinding.recycler.setAdapter(mAdapter);
        // The app_number format string receives the number of loaded apps.
        String number = String.format(getResources().getString(R.string.app_number),info.size());
        if(!StringUtils.isEmpty(number)){
            viewBinding.tvInstallApp.setText(number);
        }
        // The listener is attached right after the adapter is created; any summary the adapter
        // sends before that is dropped.
        setAdapterClick();
    }

    private void setAdapterClick() {
        mAdapter.setChooseListener(new AppManagerAdapter.ChooseListener() {
            @Override
            public void choose(UninstallBean bean) {
                // With a selection, the button is enabled and clickable and its label adds the
                // count and formatted size, for example "(2个, 15 MB)". Without one, it loses
                // clickability and the grey colour is applied, and its enabled state is left as it
                // was.
                if(bean.isChoosed()){
                    viewBinding.btUninstall.setEnabled(true);
                    viewBinding.btUninstall.setClickable(true);
                    String str =getResources().getString(R.string.app_uninstall) +"("+bean.getNummber()+"个, " + bean.getSize()+")";
                    viewBinding.btUninstall.setText(str);
                    viewBinding.btUninstall.setBackgroundColor(getResources().getColor(R.color.color_0ACCA9));
                }else {
                    viewBinding.btUninstall.setText(getResources().getString(R.string.app_uninstall));
                    viewBinding.btUninstall.setBackgroundColor(getResources().getColor(R.color.color_E5E5E5));
                    viewBinding.btUninstall.setClickable(false);
                }
            }
        });
    }

    @Override
    public void removeItem(String packageName) {
        mAdapter.removeItem(packageName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching unsubscribes from load and removal events, so no callbacks reach this
        // destroyed screen.
        mPresenter.detachView();
        if (mAdapter != null) {
            mAdapter.clearDatas();
            mAdapter = null;
        }
    }

    /**
     * A single ProgressDialog is created lazily and reused for every call, and only its message is
     * updated.
     */
    public void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
