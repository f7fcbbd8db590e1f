/*
 * Shows a checklist of permission rows and keeps each row's status, the remaining-count label and
 * the bulk button in step with the device's current settings. Each row's tap handler opens the
 * matching system or vendor settings screen through AppUtils, and only while that permission is
 * still off. onResume then calls checkPermission, which re-reads every status, recomputes the
 * granted count and repaints the rows. The overlay-circle row depends on the overlay permission
 * plus a stored "overlayStatus" flag. Self-start depends on a stored SLEF flag that the user
 * confirms in a dialog. When AppUtils reports everything granted, a CheckPermissionBean event is
 * posted.
 */
package com.seltetix.clear.ui.home.permission;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.bean.event.CheckPermissionBean;
import com.seltetix.clear.bean.event.OnOrOffOverlay;
import com.seltetix.clear.databinding.ActCheckPermissionBinding;
import com.seltetix.clear.uitl.AppUtils;
import com.seltetix.clear.uitl.DialogUtils;
import com.seltetix.clear.uitl.NoDoubleClickListener;
import com.seltetix.clear.uitl.Sp;
import com.seltetix.clear.uitl.SpBackOverlay;
import com.seltetix.clear.widget.TitleView;

import org.greenrobot.eventbus.EventBus;

public class PermissionActivity extends BaseActivity<ActCheckPermissionBinding> {

    private Handler handler;
    private OnOrOffOverlay onOrOffOverlay;
    /**
     * Self-start status is not read from the system; it comes from the SLEF flag read through
     * SpBackOverlay, which is set true when the user agrees in the dialog.
     */
    boolean isOpenSlefStart = false;
    boolean isOpenBack = false;
    boolean isOpenOver, isOpenNotific, isOpenUse, isOpenOverCricle;
    /**
     * Request code handed to AppUtils.gotoOpeOverLayPer by both overlay rows.
     */
    private int OVERLAY_QUEST = 13;
    /**
     * Total number of rows; startWork raises it to 6 when AppUtils.isNeedCheck() adds the
     * background-popup row. setTvCount subtracts the granted count from it.
     */
    private int permissionCount = 5;
    public static final String SLEF = "self";
    /**
     * Together with isShowDialog, decides whether checkPermission shows the self-start dialog;
     * seeded from the SLEF value Sp returns.
     */
    private boolean isShowSlef = false;
    private Dialog dialog;
    /**
     * Set only after the self-start settings screen is opened and cleared by either dialog answer,
     * so the dialog comes up once per visit to that screen.
     */
    private boolean isShowDialog = false;
    int count = 0;
    /**
     * Set when the circle row is tapped; tells checkPermission that a granted overlay permission
     * should switch the circle on rather than reuse the stored flag.
     */
    private boolean isCheckOpenOver = false;
    boolean isAotuOpen = false;


    @Override
    public ActCheckPermissionBinding getViewbinding() {
        return ActCheckPermissionBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        handler = new Handler();
    }

    @Override
    public void startWork() {
        onOrOffOverlay=new OnOrOffOverlay();
        ImmersionBar.with(this).
                fitsSystemWindows(true).
                statusBarColor(R.color.color_55E0BA).
                init();
        viewBinding.title.setTitleText(getResources().getString(R.string.fix));
        //初始化国产手机自启动功能
        isShowSlef = Sp.getSp(this).getBoolean(SLEF, false);
        // The background-popup row stays hidden unless this check passes, and the same check gates
        // openBack and that row's share of the count.
        if (AppUtils.isNeedCheck()) {
            viewBinding.reBack.setVisibility(View.VISIBLE);
            permissionCount = 6;
        }
    }


    @Override
    public void setClick() {
        viewBinding.title.setClickListener(new TitleView.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        viewBinding.tvSelfOpen.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                openSlfeStart();

            }
        });
        viewBinding.tvOverlayOpen.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                openOverlay();

            }
        });
        viewBinding.tvNotificOpen.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                openNotific();

            }
        });
        viewBinding.tvUseOpen.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                openUse();
            }
        });
        viewBinding.tvBackOpen.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                openBack();
            }
        });
        viewBinding.tvOverOpen.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                openOverCircle();
            }
        });

        // Opens up to four settings screens in a row; each open method skips a permission already
        // granted. The background-popup and circle rows are not included.
        viewBinding.bt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                openUse();
                openOverlay();
                openSlfeStart();
                openNotific();

            }
        });


    }

    /**
     * 使用状态权限
     */
    private void openUse() {
        if (!isOpenUse) {
            AppUtils.startSetting(this);
        }
    }

    /**
     * 查看通知
     */
    private void openNotific() {
        if (!isOpenNotific) {
            try {
                AppUtils.gotoNotificationAccessSetting(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 悬浮窗口权限
     */

    private void openOverlay() {
        if (!isOpenOver) {

            AppUtils.gotoOpeOverLayPer(PermissionActivity.this, OVERLAY_QUEST);
        }
    }

    /**
     * 后台弹窗权限
     */
    private void openBack() {
        if (AppUtils.isNeedCheck()) {

            if (!isOpenBack) {
                AppUtils.openBackStart(this);
            }
        }
    }

    /**
     * 桌面悬浮球权限
     */
    private void openOverCircle() {
        // Set before the overlay check so that, after the user grants overlay and returns, the
        // checkPermission call from onResume turns the circle on. If overlay is already granted,
        // the circle is switched on at once.
        isCheckOpenOver = true;
        if (!isOpenOver) {
            AppUtils.gotoOpeOverLayPer(PermissionActivity.this, OVERLAY_QUEST);
            return;
        }
        checkPermission();


    }

    /**
     * 自启动权限
     */
    private void openSlfeStart() {
        // Self-start cannot be verified here; the dialog shown on return asks the user to confirm
        // it instead.
        if (!isOpenSlefStart) {
            isShowSlef = true;
            isShowDialog = true;
            AppUtils.gotoOpenSlefStart(this);
        }
    }

    /**
     * Hides the bulk button and announces completion when AppUtils reports all permissions open;
     * otherwise keeps the button visible.
     */
    private void checkAllPer() {
        if (AppUtils.checkAllPerIsOpen(this)) {
            EventBus.getDefault().post(new CheckPermissionBean());
            viewBinding.bt.setVisibility(View.GONE);

        } else {
            viewBinding.bt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on every onResume, so returning from any settings screen refreshes the page. The count
     * restarts from zero on each call, so repeated calls do not accumulate.
     */
    public void checkPermission() {
        count = 0;
        isOpenOver = AppUtils.getOverLaysPer(this);
        isOpenNotific = AppUtils.notificationListenerEnable(this);
        isOpenUse = AppUtils.getUsePer(this);
        isOpenBack = AppUtils.checkBackStart(this);

        // Circle state: overlay granted after a circle tap stores true; overlay granted otherwise
        // reuses the stored "overlayStatus"; overlay missing forces and stores false.
        if (isOpenOver) {

            if (isCheckOpenOver) {
                isOpenOverCricle = true;
                Sp.getSp(this).putBoolean("overlayStatus", isOpenOverCricle);
            } else {
                isOpenOverCricle = Sp.getSp(this).getBoolean("overlayStatus");
            }
        } else {
            isOpenOverCricle = false;
            Sp.getSp(this).putBoolean("overlayStatus", isOpenOverCricle);
        }

        // Posts an OnOrOffOverlay event with overlay open on every refresh while the circle is on.
        if (isOpenOverCricle) {
            onOrOffOverlay.setOverlayOpen(true);
            Sp.getSp(this).putBoolean("overlayStatus", true);
            EventBus.getDefault().post(onOrOffOverlay);
            isOpenOverCricle = true;
        }

        isOpenSlefStart = SpBackOverlay.getSp(this).getBoolean(SLEF);
        if (isOpenSlefStart) {
            count++;
        }
        if (isOpenOver) {
            count++;
        }
        if (isOpenNotific) {
            count++;
        }
        if (isOpenUse) {
            count++;
        }
        // The background-popup permission counts only when that row is shown. Example: with
        // isNeedCheck true, permissionCount is 6; if only overlay, notification and usage are
        // granted, count is 3 and the label shows 3.
        if (AppUtils.isNeedCheck()) {
            if (isOpenBack) {
                count++;
            }

        }
        if (isOpenOverCricle) {
            count++;

        }

        setTvCount(count);

        setTvBack(isOpenSlefStart, viewBinding.tvSelfOpen);
        setTvBack(isOpenOver, viewBinding.tvOverlayOpen);
        setTvBack(isOpenNotific, viewBinding.tvNotificOpen);
        setTvBack(isOpenUse, viewBinding.tvUseOpen);
        setTvBack(isOpenBack, viewBinding.tvBackOpen);
        setTvBack(isOpenOverCricle, viewBinding.tvOverOpen);


        // The dialog is built once and reused; later passes call show() on the same instance.
        if (isShowSlef && isShowDialog) {
            if (dialog == null) {
                dialog = DialogUtils.getSlefPerDialog(this, new DialogUtils.DialogClickListener() {
                    @Override
                    public void click(boolean isAgree) {
                        isShowDialog = false;
                        // Agreeing stores SLEF true via SpBackOverlay, adds one to the count from
                        // this pass, then repaints the self-start row and re-checks the bulk
                        // button. Declining writes SLEF false through Sp, the value startWork
                        // reads into isShowSlef.
                        if (isAgree) {
                            SpBackOverlay.getSp(PermissionActivity.this).putBoolean(SLEF, true);
                            isOpenSlefStart = true;

                            if (isOpenSlefStart) {
                                count++;
                            }
                            setTvCount(count);
                            setTvBack(isOpenSlefStart, viewBinding.tvSelfOpen);
                            checkAllPer();
                        } else {
                            isOpenSlefStart = false;
                            Sp.getSp(PermissionActivity.this).putBoolean(SLEF, false);
                        }
                    }
                });
            } else {
                dialog.show();
            }
        }


        checkAllPer();


    }

    private void setTvCount(int count) {
        // Shows how many rows remain; for example, permissionCount 5 and count 2 displays 3.
        int number = permissionCount - count;
        viewBinding.tvNumber.setText("" + number);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPermission();

    }


    /**
     * Granted rows lose their red background and show the fixed text in green; other rows get the
     * red rounded background, white text and the fixing text.
     */
    private void setTvBack(boolean isBack, TextView textView) {
        if (isBack) {
            textView.setBackground(null);
            textView.setTextColor(getResources().getColor(R.color.color_4ED959));
            textView.setText(getResources().getString(R.string.fixed));
        } else {
            textView.setBackground(getResources().getDrawable(R.drawable.back_radidus16_red));
            textView.setText(getResources().getString(R.string.fixing));
            textView.setTextColor(getResources().getColor(R.color.white));
        }
    }


}
