/*
 * Builds the app's modal dialogs: a caller-supplied view or a layout inflated from resources, put
 * in a Dialog with the mydialogstyle2 theme. Every builder follows the same sequence: create the
 * dialog, show it only if the activity is not finishing, detach the view from any old parent, size
 * the window to 90% of the screen width with wrapped height, install the content, block back-key
 * and outside-tap cancellation, then fill text and wire buttons. Button taps report through the
 * nested DialogClickListener as true for the confirm or close control and false for cancel.
 * getSetOverLayDialog, getSetUseDialog and getSetOverLayAndUseDialog differ only in the text and
 * key phrase they pass to the private getSetDialog.
 */
package com.seltetix.clear.uitl;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltetix.clear.R;
import com.seltetix.clear.uitl.advert.AdManager;

/**
 * Holds no state: every builder is static, and each call creates its own Dialog that the anonymous
 * click handlers capture, so dialogs from separate calls never share anything.
 */
public class DialogUtils {

    /**
     * Wraps a caller-inflated view that must contain tv_cancle and tv_confrim. The handlers only
     * report the choice and never dismiss, so the caller must close the dialog through the
     * returned reference.
     */
    public static Dialog getDialog(View view, Activity activity, DialogClickListener dialogClickListener) {
        // Every builder uses the same theme, so styling changes to mydialogstyle2 affect all
        // dialogs made here at once.
        Dialog dialog = new Dialog(activity, R.style.mydialogstyle2);
        // When the activity is already finishing the dialog is still configured and returned but
        // never shown. Showing it then could fail because the host window is going away.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        // A view that is still attached elsewhere, for example one reused from an earlier dialog,
        // must be detached or setContentView throws. A view with no parent makes the cast call
        // throw on null; that exception is caught and printed, so a fresh view passes through here
        // harmlessly.
        try {
            ((ViewGroup) view.getParent()).removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Window window = dialog.getWindow();
        // Clearing the decor view's padding lets the content run to the window edges, so the width
        // set below is the width the layout actually gets.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 90% of the screen width in pixels, truncated by the int cast. For example,
        // 1080 px gives 972 px and 1079 px gives 971.1, stored as 971.
        lp.width = (int) (0.9 * AppUtils.getScreenWidthPix(activity));
        // Height follows the content, so longer text or an attached ad container makes the dialog
        // taller instead of being clipped.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The modified attributes are written back to the window. Changing the object returned by
        // getAttributes without this call would leave the window unchanged.
        window.setAttributes(lp);

        dialog.setContentView(view);
        // With both flags false, the back key and touches outside do nothing. The dialog can only
        // close through its own buttons or a dismiss call from the caller.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Cancel reports false. A null listener makes the tap do nothing at all, and the dialog
        // stays on screen.
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClickListener != null) {
                    dialogClickListener.click(false);
                }
            }
        });

        // Confirm reports true and, like cancel here, leaves the dialog open.
        view.findViewById(R.id.tv_confrim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClickListener != null) {
                    dialogClickListener.click(true);
                }
            }
        });
        return dialog;
    }

    /**
     * Inflates lay_delete itself and fills in two caller strings. The cancel and confirm handlers
     * behave as in the view-based overload: they report the choice and leave dismissal to the
     * caller.
     */
    public static Dialog getDialog(Activity activity, String title, String s, DialogClickListener dialogClickListener) {
        // Inflating with a null root gives a view with no parent, so the detach step below always
        // lands in its catch block for this overload.
        View view = LayoutInflater.from(activity).inflate(R.layout.lay_delete, null);
        Dialog dialog = new Dialog(activity, R.style.mydialogstyle2);
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        try {
            ((ViewGroup) view.getParent()).removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.9 * AppUtils.getScreenWidthPix(activity));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The title goes into the view with id iv, which the lay_delete layout must declare as a
        // TextView or this cast fails.
        TextView tv = view.findViewById(R.id.iv);
        tv.setText(title);

        TextView tvInfo = view.findViewById(R.id.tv_info);
        tvInfo.setText(s);

        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClickListener != null) {
                    dialogClickListener.click(false);
                }
            }
        });

        view.findViewById(R.id.tv_confrim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClickListener != null) {
                    dialogClickListener.click(true);
                }
            }
        });
        return dialog;
    }

    /**
     * Fills a caller-supplied view that must have tv_title, tv_info and iv_close. tag picks the
     * description text and the phrase passed for coloring, and closing dismisses the dialog and
     * then reports true.
     */
    public static Dialog getClearDialog(View view, Activity activity,
                                        String title, int tag, DialogClickListener dialogClickListener) {

        Dialog dialog = new Dialog(activity, R.style.mydialogstyle2);
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        try {
            ((ViewGroup) view.getParent()).removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.9 * AppUtils.getScreenWidthPix(activity));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv = view.findViewById(R.id.tv_title);
        tv.setText(title);

        // desc starts as null but every branch below assigns it, so setColor never receives a null
        // description from this method.
        String desc = null;
        TextView tvInfo = view.findViewById(R.id.tv_info);
        // tag 0 pairs wechat_hint_info with its own phrase, tag 1 uses xaiochengxu_hint_info, tag
        // 2 uses gzh_hint_info, and tags 1 and up share one phrase.
        if (tag == 0) {
            desc = activity.getResources().getString(R.string.wechat_hint_info);
            String key = "不含聊天记录及个人信息";
            // The resource text, a hard-coded phrase and the red color are passed to
            // TextUitl.setColor, and its result becomes the info text. Changing the phrase must
            // keep it in step with the wording of the string resource.
            tvInfo.setText(TextUitl.setColor(desc, key, activity.getResources().getColor(R.color.color_FF0000)));
        } else if (tag == 1) {
            desc = activity.getResources().getString(R.string.xaiochengxu_hint_info);
            String key = "联网可重新加载";
            tvInfo.setText(TextUitl.setColor(desc, key, activity.getResources().getColor(R.color.color_FF0000)));
        } else if (tag == 2) {
            desc = activity.getResources().getString(R.string.gzh_hint_info);
            String key = "联网可重新加载";
            tvInfo.setText(TextUitl.setColor(desc, key, activity.getResources().getColor(R.color.color_FF0000)));
        } else {
            desc = activity.getResources().getString(R.string.emoji_hint_info);
            String key = "联网可重新加载";
            tvInfo.setText(TextUitl.setColor(desc, key, activity.getResources().getColor(R.color.color_FF0000)));
        }

        // The close icon is the only control wired here, so the listener can only ever receive
        // true from this dialog.
        View viewById = view.findViewById(R.id.iv_close);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the listener runs with this dialog already
                // closing, so it can open another dialog or move to another screen without the two
                // overlapping.
                dialog.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.click(true);
                }
            }
        });
        return dialog;
    }

    /**
     * Inflates lay_per and fills tv_content from the guard_hide resource with a fixed phrase
     * passed for red coloring. Both buttons dismiss the dialog first and then report the choice.
     */
    public static Dialog getPerDialog(Activity activity, DialogClickListener dialogClickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.lay_per, null);
        Dialog dialog = new Dialog(activity, R.style.mydialogstyle2);
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        try {
            ((ViewGroup) view.getParent()).removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.9 * AppUtils.getScreenWidthPix(activity));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView tv = view.findViewById(R.id.tv_content);

        // The hard-coded key phrase below goes to TextUitl.setColor with this resource text, so
        // the two must stay worded alike across translations.
        String desc = activity.getResources().getString(R.string.guard_hide);
        String key = "悬浮窗权限";
        tv.setText(TextUitl.setColor(desc, key, activity.getResources().getColor(R.color.color_FF0000)));

        view.findViewById(R.id.tv_confrim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the dialog and reports true; cancel below closes it and reports
                // false. With a null listener the tap still closes the dialog.
                dialog.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.click(true);
                }
            }
        });

        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.click(false);
                }
            }
        });
        return dialog;
    }

    /**
     * Uses the same lay_per layout as getPerDialog but shows caller-built styled text. The caller
     * decides which spans and colors appear.
     */
    public static Dialog getBasePerDialog(Activity activity, SpannableStringBuilder builder, DialogClickListener dialogClickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.lay_per, null);
        Dialog dialog = new Dialog(activity, R.style.mydialogstyle2);
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        try {
            ((ViewGroup) view.getParent()).removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.9 * AppUtils.getScreenWidthPix(activity));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView tv = view.findViewById(R.id.tv_content);
        // The builder is handed straight to setText, so whatever spans the caller attached are
        // what the user sees.
        tv.setText(builder);

        view.findViewById(R.id.tv_confrim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.click(true);
                }
            }
        });

        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.click(false);
                }
            }
        });
        return dialog;
    }

    /**
     * Inflates lay_clear_back, hands its frame container to AdManager.gettTipsAdData, and shows an
     * optional caller message. Both buttons dismiss the dialog and then report the choice.
     */
    public static Dialog getBackDialog(Activity activity, String tipsDesc, DialogClickListener dialogClickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.lay_clear_back, null);

        Dialog dialog = new Dialog(activity, R.style.mydialogstyle2);
        FrameLayout frameLayout = view.findViewById(R.id.frame);
        // The ad loader gets the frame before the dialog is shown or sized, so anything it adds is
        // already inside the content when the window is laid out with wrapped height.
        AdManager.gettTipsAdData(activity, frameLayout);
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        try {
            ((ViewGroup) view.getParent()).removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.9 * AppUtils.getScreenWidthPix(activity));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView tv = view.findViewById(R.id.tv_info);
        // When StringUtils.isEmpty rejects tipsDesc, the text the lay_clear_back layout already
        // holds for tv_info stays in place.
        if (!StringUtils.isEmpty(tipsDesc)) {
            tv.setText(tipsDesc);
        }

        view.findViewById(R.id.tv_confrim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.click(true);
                }
            }
        });

        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.click(false);
                }
            }
        });
        return dialog;
    }

    /**
     * Reuses lay_clear_back, including the ad frame, but swaps in a lock image, a fixed message
     * with a colored phrase, and its own button labels. Confirm and cancel both dismiss the dialog
     * before reporting.
     */
    public static Dialog getSlefPerDialog(Activity activity, DialogClickListener dialogClickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.lay_clear_back, null);

        Dialog dialog = new Dialog(activity, R.style.mydialogstyle2);
        FrameLayout frameLayout = view.findViewById(R.id.frame);
        AdManager.gettTipsAdData(activity, frameLayout);
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        try {
            ((ViewGroup) view.getParent()).removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.9 * AppUtils.getScreenWidthPix(activity));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ImageView imageView = view.findViewById(R.id.iv_right);
        // The same lock image is set by getSetDialog, so changing this resource changes both
        // dialogs.
        imageView.setImageResource(R.mipmap.clean_scan_back_popup_window_head_lock);

        TextView tvInfo = view.findViewById(R.id.tv_info);
        // Message and key are literals here, not resources, so they do not change with the device
        // language. The key must appear in the message text for TextUitl.setColor to be given a
        // matching phrase.
        String show = "开启自启动权限可以确保手机获得实时保护，请确认是否已经成功开启！";
        String key = "自启动权限";
        tvInfo.setText(TextUitl.setColor(show, key, activity.getResources().getColor(R.color.color_FF0000)));

        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        TextView tv_confrim = view.findViewById(R.id.tv_confrim);
        // The labels are replaced after inflation, so these literals override whatever
        // lay_clear_back declares for tv_cancle and tv_confrim.
        tv_cancle.setText("暂不开启");
        tv_confrim.setText("我已开启");
        // The button is looked up again instead of reusing tv_confrim, and both lookups return the
        // same view, so the label and the listener end up on one control.
        view.findViewById(R.id.tv_confrim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.click(true);
                }
            }
        });

        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.click(false);
                }
            }
        });
        return dialog;
    }

    /**
     * Shows the set_overlay1 text with its own key phrase through getSetDialog.
     */
    public static Dialog getSetOverLayDialog(Activity activity, DialogClickListener dialogClickListener) {
        String show = activity.getResources().getString(R.string.set_overlay1);
        String key = "悬浮窗权限";
        return getSetDialog(activity, show, key, dialogClickListener);
    }


    /**
     * Shows the set_overlay2 text with the key phrase built for it.
     */
    public static Dialog getSetUseDialog(Activity activity, DialogClickListener dialogClickListener) {
        String show = activity.getResources().getString(R.string.set_overlay2);
        String key = "应用查看权限";
        return getSetDialog(activity, show, key, dialogClickListener);
    }

    public static Dialog getSetOverLayAndUseDialog(Activity activity, DialogClickListener dialogClickListener) {
        // This reuses set_overlay2, the same text as getSetUseDialog. Only the phrase passed for
        // coloring differs, so a phrase that does not occur in that text gets nothing to match.
        String show = activity.getResources().getString(R.string.set_overlay2);
        String key = "悬浮窗权限和应用查看权限";
        return getSetDialog(activity, show, key, dialogClickListener);
    }

    /**
     * Shared body of the three permission prompts above: lay_clear_back with the ad frame, the
     * lock image, the caller's text and phrase, and fixed button labels. Each button dismisses the
     * dialog before reporting true for confirm or false for cancel.
     */
    private static Dialog getSetDialog(Activity activity, String show, String key, DialogClickListener dialogClickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.lay_clear_back, null);

        Dialog dialog = new Dialog(activity, R.style.mydialogstyle2);
        FrameLayout frameLayout = view.findViewById(R.id.frame);
        AdManager.gettTipsAdData(activity, frameLayout);
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        try {
            ((ViewGroup) view.getParent()).removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.9 * AppUtils.getScreenWidthPix(activity));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ImageView imageView = view.findViewById(R.id.iv_right);
        imageView.setImageResource(R.mipmap.clean_scan_back_popup_window_head_lock);

        TextView tvInfo = view.findViewById(R.id.tv_info);
        // show and key come straight from the public wrappers; TextUitl.setColor receives both
        // with the red color, and its result is shown.
        tvInfo.setText(TextUitl.setColor(show, key, activity.getResources().getColor(R.color.color_FF0000)));

        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        TextView tv_confrim = view.findViewById(R.id.tv_confrim);
        // These labels differ from those in getSlefPerDialog, although both use the same layout
        // and the same button ids.
        tv_cancle.setText("我再想想");
        tv_confrim.setText("去开启");
        view.findViewById(R.id.tv_confrim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.click(true);
                }
            }
        });

        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.click(false);
                }
            }
        });
        return dialog;
    }


    /**
     * Builds the lay_notific dialog with an ad frame and two buttons. It returns nothing, so the
     * caller has no handle to it, and only the buttons can close it, each dismissing before it
     * reports.
     */
    public static void getNotificDialog(Activity activity, DialogClickListener dialogClickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.lay_notific, null);

        Dialog dialog = new Dialog(activity, R.style.mydialogstyle2);
        FrameLayout frameLayout = view.findViewById(R.id.frame);
        AdManager.gettTipsAdData(activity, frameLayout);
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        try {
            ((ViewGroup) view.getParent()).removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.9 * AppUtils.getScreenWidthPix(activity));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The dialog shown earlier is captured by these handlers, and they are the only code that
        // can ever close it.
        view.findViewById(R.id.tv_confrim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.click(true);
                }
            }
        });

        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.click(false);
                }
            }
        });
    }

    /**
     * Inflates lay_clear with an ad frame and chooses the info text by tag: 0 uses
     * wechat_hint_info, 1 uses qq_head_hint, and anything else uses qq_zong_hint. Only confirm is
     * wired, and it dismisses the dialog before reporting true.
     */
    public static Dialog getQqClearDialog(Activity activity, String title, int tag, DialogClickListener dialogClickListener) {

        View view = LayoutInflater.from(activity).inflate(R.layout.lay_clear, null);
        FrameLayout frameLayout = view.findViewById(R.id.frame);
        AdManager.gettTipsAdData(activity, frameLayout);
        Dialog dialog = new Dialog(activity, R.style.mydialogstyle2);
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        try {
            ((ViewGroup) view.getParent()).removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.9 * AppUtils.getScreenWidthPix(activity));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv = view.findViewById(R.id.tv_title);
        tv.setText(title);

        String desc = null;
        TextView tvInfo = view.findViewById(R.id.tv_info);
        // Tag 0 gives the same text and phrase as tag 0 of getClearDialog, so both dialogs stay in
        // step when that resource changes.
        if (tag == 0) {
            desc = activity.getResources().getString(R.string.wechat_hint_info);
            String key = "不含聊天记录及个人信息";
            tvInfo.setText(TextUitl.setColor(desc, key, activity.getResources().getColor(R.color.color_FF0000)));
        } else if (tag == 1) {
            desc = activity.getResources().getString(R.string.qq_head_hint);
            String key = "联网可重新加载";
            tvInfo.setText(TextUitl.setColor(desc, key, activity.getResources().getColor(R.color.color_FF0000)));
        } else {
            desc = activity.getResources().getString(R.string.qq_zong_hint);
            String key = "联网可重新加载";
            tvInfo.setText(TextUitl.setColor(desc, key, activity.getResources().getColor(R.color.color_FF0000)));
        }

        // No cancel handler is attached, so the listener can only receive true from this dialog.
        view.findViewById(R.id.tv_confrim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.click(true);
                }
            }
        });
        return dialog;
    }

    /**
     * Shows a lay_clear dialog with an ad frame and caller text that takes no listener. The
     * confirm button only dismisses, and nothing is returned to the caller.
     */
    public static void getVoiceHideDialog(Activity activity, String title, String message) {
        View view = LayoutInflater.from(activity).inflate(R.layout.lay_clear, null);
        FrameLayout frameLayout = view.findViewById(R.id.frame);
        AdManager.gettTipsAdData(activity, frameLayout);
        Dialog dialog = new Dialog(activity, R.style.mydialogstyle2);
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        try {
            ((ViewGroup) view.getParent()).removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.9 * AppUtils.getScreenWidthPix(activity));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv = view.findViewById(R.id.tv_title);
        tv.setText(title);

        TextView tvInfo = view.findViewById(R.id.tv_info);
        String tips = "由于内容加密无法查看";
        // The caller's message is the text and the fixed phrase is what gets passed for coloring,
        // so callers must word the message to include that phrase for it to match.
        tvInfo.setText(TextUitl.setColor(message, tips, activity.getResources().getColor(R.color.color_FF0000)));

        view.findViewById(R.id.tv_confrim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing is the only effect; no result is reported to any caller.
                dialog.dismiss();
            }
        });
    }


    /**
     * Works like getQqClearDialog but takes a caller-supplied view with no ad loading and closes
     * through iv_close instead of tv_confrim. The dialog is dismissed before the listener gets
     * true.
     */
    public static Dialog getQqClearDialog2(View view, Activity activity, String title, int tag, DialogClickListener dialogClickListener) {

        Dialog dialog = new Dialog(activity, R.style.mydialogstyle2);
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        try {
            ((ViewGroup) view.getParent()).removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.9 * AppUtils.getScreenWidthPix(activity));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv = view.findViewById(R.id.tv_title);
        tv.setText(title);

        String desc = null;
        TextView tvInfo = view.findViewById(R.id.tv_info);
        // The tag branches match getQqClearDialog: 0, 1, or anything else.
        if (tag == 0) {
            desc = activity.getResources().getString(R.string.wechat_hint_info);
            String key = "不含聊天记录及个人信息";
            tvInfo.setText(TextUitl.setColor(desc, key, activity.getResources().getColor(R.color.color_FF0000)));
        } else if (tag == 1) {
            desc = activity.getResources().getString(R.string.qq_head_hint);
            String key = "联网可重新加载";
            tvInfo.setText(TextUitl.setColor(desc, key, activity.getResources().getColor(R.color.color_FF0000)));
        } else {
            desc = activity.getResources().getString(R.string.qq_zong_hint);
            String key = "联网可重新加载";
            tvInfo.setText(TextUitl.setColor(desc, key, activity.getResources().getColor(R.color.color_FF0000)));
        }
        // The close icon dismisses first and then reports true, so a listener that reopens this
        // view in a new dialog relies on the detach step at the top to free it.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.click(true);
                }
            }
        });
        return dialog;
    }

    /**
     * Fills a caller-supplied view with a title and one of two texts. tag 0 picks dsp_hint_info
     * with its own phrase, and any other tag picks dsp_seen_info.
     */
    public static Dialog getDspClearDialog(View view, Activity activity, String title, int tag, DialogClickListener dialogClickListener) {

        Dialog dialog = new Dialog(activity, R.style.mydialogstyle2);
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        try {
            ((ViewGroup) view.getParent()).removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.9 * AppUtils.getScreenWidthPix(activity));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv = view.findViewById(R.id.tv_title);
        tv.setText(title);

        String desc = null;
        TextView tvInfo = view.findViewById(R.id.tv_info);
        if (tag == 0) {
            desc = activity.getResources().getString(R.string.dsp_hint_info);
            String key = "不含保存文件及个人信息";
            tvInfo.setText(TextUitl.setColor(desc, key, activity.getResources().getColor(R.color.color_FF0000)));
        } else {
            desc = activity.getResources().getString(R.string.dsp_seen_info);
            String key = "联网可重新加载";
            tvInfo.setText(TextUitl.setColor(desc, key, activity.getResources().getColor(R.color.color_FF0000)));
        }

        // The close icon is the only exit and always reports true after dismissing.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.click(true);
                }
            }
        });
        return dialog;
    }

    /**
     * Wraps a caller-supplied view whose control with id bt closes the dialog and reports true.
     * The view's other controls are left to the caller to wire.
     */
    public static Dialog getNetDialog(Activity activity, View view, DialogClickListener dialogClickListener) {
        Dialog dialog = new Dialog(activity, R.style.mydialogstyle2);
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        try {
            ((ViewGroup) view.getParent()).removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.9 * AppUtils.getScreenWidthPix(activity));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Unlike the other builders, the single action control here has the id bt, so views passed
        // in must use that id or findViewById returns null.
        view.findViewById(R.id.bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.click(true);
                }
            }
        });
        return dialog;
    }


    /**
     * Callback for the buttons wired by these builders. The same instance may also receive calls
     * from several dialogs if a caller reuses it.
     */
    public interface DialogClickListener {
        /**
         * flag is true for confirm, close or bt taps, and false for cancel taps. Builders without
         * a cancel button never pass false.
         */
        void click(boolean flag);
    }

}
