/*
 * Shows a modal consent dialog whose text holds two tappable ranges that open FeedBackActivity
 * with the user agreement or the privacy policy, and passes taps on its two buttons to an
 * OnPrivacyClick callback. The constructor builds the whole view through initDialog, so the
 * callback can only be set afterwards with setOnPrivacyClick. Back presses and outside touches are
 * turned off, and neither button dismisses the dialog here, so the callback owner decides when it
 * closes.
 */
package com.seltetix.clear.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.seltetix.clear.R;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.ui.home.feedback.FeedBackActivity;
import com.seltetix.clear.uitl.NoDoubleClickListener;

public class PrivacyDialog extends Dialog {
    private Context context;
    private TextView tvContent;
    private Button btCancle;
    private Button tvConfirm;

    public PrivacyDialog(Context context) {
        super(context);
        this.context=context;
        initDialog();
    }

    /**
     * Stays null until setOnPrivacyClick is called, and each button checks it on every tap, so
     * taps before then do nothing.
     */
    private PrivacyDialog.OnPrivacyClick onPrivacyClick;

    private void initDialog() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_privacy);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        tvContent=window.findViewById(R.id.tv_content);
        btCancle=window.findViewById(R.id.bt_cancle);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("感谢您使用轻简清理王！您信任对我们至关重要，我们深知您对个人信息和隐私保护的重视。在使用轻简清理王前，您可以通过阅读《用户协议》和《隐私政策》了解个人信息类型和用户，我们将按照法律法规要求，竭诚保护您的个人信息安全，为您提供更好的服务。");
        //可以点击跳转
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                FeedBackActivity.startAct(context, Constant.USER_AGREEMENT, context.getResources().getString(R.string.xieyi));
            }
        }, 58, 64, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                FeedBackActivity.startAct(context, Constant.PRIVACY_AGREEMENT, context.getResources().getString(R.string.yinsi));
            }
        }, 65, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);
        // The colour spans cover the same two ranges as the click spans, so links and colour stay
        // aligned only if both pairs of offsets are edited together.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_0CEDB0)), 58, 64, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_0CEDB0)), 65, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight keeps a tapped link from flashing a coloured background.
        tvContent.setHighlightColor(Color.parseColor("#00000000"));
        //启动链接跳转效果，必须
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // The text is set again after the colour spans and the movement method are in place, so
        // the view shows the finished spans.
        tvContent.setText(spannableString);
        tvConfirm=window.findViewById(R.id.bt);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPrivacyClick!=null){
                    onPrivacyClick.onConfirmClick();
                }
            }
        });
        // Cancel is routed through NoDoubleClickListener's onNoDoubleClick, while confirm uses a
        // plain OnClickListener.
        btCancle.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onPrivacyClick!=null){
                    onPrivacyClick.onCancelClick();
                }
            }
        });

    }


    public void setOnPrivacyClick(OnPrivacyClick onPrivacyClick) {
        this.onPrivacyClick = onPrivacyClick;
    }

    public interface OnPrivacyClick {
        //取消按钮被点击了的时候回调
        void onCancelClick();

        //确定按钮被点击了的时候回调
        void onConfirmClick();
    }
}
