/*
 * Settings screen with two linked switches: a floating overlay and an option to show it only on
 * the home screen. Both values are read from Sp at start, drawn by setBackToView, saved back on
 * each change and announced through EventBus by reposting one OnOrOffOverlay instance. Turning the
 * overlay on needs the overlay permission, and turning the desk-only option on needs usage access;
 * when either is missing, a dialog sends the user to system settings and sets a flag, and onResume
 * applies the pending toggle on return. The desk-only switch reacts only while the overlay is on.
 */
package com.seltetix.clear.ui.deep_clean.about;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.bean.event.CheckPermissionBean;
import com.seltetix.clear.bean.event.OnOrOffOverlay;
import com.seltetix.clear.databinding.ActivitySetBinding;
import com.seltetix.clear.uitl.AppUtils;
import com.seltetix.clear.uitl.DialogUtils;
import com.seltetix.clear.uitl.Sp;
import com.seltetix.clear.widget.TitleView;

import org.greenrobot.eventbus.EventBus;

public class ActivitySet extends BaseActivity<ActivitySetBinding> {


    public static final String OVERLAYSTATUS = "overlayStatus";
    public static final String JUSTSHOWINDESK = "justShowInDesk";
    private boolean overlayOpen = false;
    private boolean justShowInDesk = false;
    /**
     * Grey label colour for the disabled desk-only option and dark colour for the enabled one.
     */
    private int color1, color2;
    private Dialog dialogJustInDesk;
    private Dialog dialogOverlay;
    /**
     * Set when the user confirms a permission dialog and leaves for system settings; read and
     * cleared in onResume.
     */
    private boolean isClickOverlay = false;
    private boolean isClickJustInDesk = false;

    @Override
    public ActivitySetBinding getViewbinding() {
        return ActivitySetBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initParameters() {
        color1 = getResources().getColor(R.color.color_CCCCCC);
        color2 = getResources().getColor(R.color.black_333333);
        viewBinding.title.setTitleText(getResources().getString(R.string.settings));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_14D9B3).init();
        setViewBack();
        // Must be created here because setOverLay and setJustDesk mutate and post this instance.
        onOrOffOverlay = new OnOrOffOverlay();
    }

    private void setViewBack() {
        // Both options default to off when nothing has been saved yet.
        overlayOpen = Sp.getSp(this).getBoolean(OVERLAYSTATUS, false);
        justShowInDesk = Sp.getSp(this).getBoolean(JUSTSHOWINDESK, false);

        setBackToView(viewBinding.ivSwith, overlayOpen);
        setBackToView(viewBinding.ivJustDesk, justShowInDesk);
    }

    @Override
    public void startWork() {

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


        viewBinding.ivSwith.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the overlay permission the switch is not flipped; the dialog is built
                // once and reused on later clicks.
                if (!AppUtils.getOverLaysPer(ActivitySet.this)) {
                    if (dialogOverlay == null) {
                        dialogOverlay = DialogUtils.getSetOverLayDialog(ActivitySet.this, new DialogUtils.DialogClickListener() {
                            @Override
                            public void click(boolean isOk) {
                                if (isOk) {
                                    AppUtils.gotoOpeOverLayPer(ActivitySet.this, 10);
                                    isClickOverlay = true;
                                }
                            }
                        });
                    } else {
                        dialogOverlay.show();
                    }
                } else {
                    setOverLay();
                }
            }
        });

        viewBinding.ivJustDesk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the overlay is off; setOverLay has already forced this
                // option off and greyed its label in that case.
                if (overlayOpen) {
                    // Usage access is checked on each tap, so revoking it in system settings
                    // brings the dialog back.
                    if (!AppUtils.getUsePer(ActivitySet.this)) {
                        if (dialogJustInDesk == null) {
                            dialogJustInDesk = DialogUtils.getSetUseDialog(ActivitySet.this, new DialogUtils.DialogClickListener() {
                                @Override
                                public void click(boolean isOk) {
                                    if (isOk) {
                                        AppUtils.startSetting(ActivitySet.this);
                                        isClickJustInDesk = true;
                                    }
                                }
                            });
                        } else {
                            dialogJustInDesk.show();
                        }
                    } else {
                        setJustDesk();
                    }
                }
            }
        });
    }

    private void setOverLay() {
        // Turning the overlay off also clears the desk-only option, stored and in the view.
        if (overlayOpen) {
            overlayOpen = false;
            justShowInDesk = false;
            setBackToView(viewBinding.ivJustDesk, justShowInDesk);
            saveStatusforShowInfo();
            onOrOffOverlay.setJustShowInDesk(false);
        } else {
            overlayOpen = true;
        }
        setBackToView(viewBinding.ivSwith, overlayOpen);
        saveStatusforOverlay();
        onOrOffOverlay.setOverlayOpen(overlayOpen);
        // Listeners get the overlay state first, then a CheckPermissionBean, on every overlay
        // change.
        EventBus.getDefault().post(onOrOffOverlay);
        EventBus.getDefault().post(new CheckPermissionBean());
    }

    private void setJustDesk() {
        // Plain flip of the flag; the view, the stored value and the event all follow from the new
        // value.
        if (justShowInDesk) {
            justShowInDesk = false;
        } else {
            justShowInDesk = true;
        }
        setBackToView(viewBinding.ivJustDesk, justShowInDesk);
        saveStatusforShowInfo();
        onOrOffOverlay.setJustShowInDesk(justShowInDesk);
        EventBus.getDefault().post(onOrOffOverlay);
    }

    /**
     * Both save methods write the current field, so the fields must be updated before they are
     * called.
     */
    private void saveStatusforShowInfo() {
        Sp.getSp(this).putBoolean(JUSTSHOWINDESK, justShowInDesk);
    }

    private void saveStatusforOverlay() {
        Sp.getSp(this).putBoolean(OVERLAYSTATUS, overlayOpen);
    }

    /**
     * Both switches share the selected icon when on. When off, the desk-only switch gets a
     * distinct disabled icon and greys its label, while the overlay switch gets the normal icon.
     * The two views are told apart by reference comparison with the binding's fields.
     */
    private void setBackToView(ImageView view, boolean open) {
        if (open) {
            if (view == viewBinding.ivJustDesk) {
                viewBinding.tvJust.setTextColor(color2);
            }
            view.setImageResource(R.mipmap.call_icon_sel);
        } else {
            if (view == viewBinding.ivJustDesk) {
                viewBinding.tvJust.setTextColor(color1);
                view.setImageResource(R.mipmap.floating_window_icon_nor_dis);
            } else {
                view.setImageResource(R.mipmap.call_icon_nor);
            }
        }
    }

    /**
     * Shared event object; its two flags mirror overlayOpen and justShowInDesk after every change.
     */
    OnOrOffOverlay onOrOffOverlay;

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the toggle on return if it turns an option off or the permission was granted.
        // Clearing the flag makes it fire only once per trip.
        if (isClickOverlay) {
            // Example: the overlay is off and the user granted the permission in settings, so
            // setOverLay turns it on; if the permission is still missing, nothing changes.
            if (overlayOpen || AppUtils.getOverLaysPer(this)) {
                setOverLay();
            }
            isClickOverlay = false;
        }
        if (isClickJustInDesk) {
            if (justShowInDesk || AppUtils.getUsePer(this)) {
                setJustDesk();
            }
            isClickJustInDesk = false;
        }
    }
}
