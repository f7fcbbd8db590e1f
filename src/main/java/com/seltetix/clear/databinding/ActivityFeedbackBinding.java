/*
 * Holds the views of the activity_feedback layout, whose root is a LinearLayout: inflate creates
 * the layout and passes the root to bind, which finds seven child views by ID, among them a
 * WebView and a LottieAnimationView, and stores them in public final fields. bind returns only
 * when every view is found.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.seltetix.clear.R;
import com.seltetix.clear.widget.TitleView;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout loadingRe;

  @NonNull
  public final LottieAnimationView norSvg;

  @NonNull
  public final RelativeLayout re;

  @NonNull
  public final TitleView title;

  @NonNull
  public final View view;

  @NonNull
  public final WebView web;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull RelativeLayout loadingRe, @NonNull LottieAnimationView norSvg,
      @NonNull RelativeLayout re, @NonNull TitleView title, @NonNull View view,
      @NonNull WebView web) {
    this.rootView = rootView;
    this.iv = iv;
    this.loadingRe = loadingRe;
    this.norSvg = norSvg;
    this.re = re;
    this.title = title;
    this.view = view;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the layout root for bind; attaching is done
    // by addView below.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its field name.
    int id;
    String missingName;
    // A break from any check lands on the throw after this block, so the constructor is reached
    // only with all seven views non-null.
    missingId: {
      id = R.id.iv;
      missingName = "iv";
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.loading_re;
      missingName = "loadingRe";
      RelativeLayout loadingRe = rootView.findViewById(id);
      if (loadingRe == null) {
        break missingId;
      }

      id = R.id.nor_svg;
      missingName = "norSvg";
      LottieAnimationView norSvg = rootView.findViewById(id);
      if (norSvg == null) {
        break missingId;
      }

      id = R.id.re;
      missingName = "re";
      RelativeLayout re = rootView.findViewById(id);
      if (re == null) {
        break missingId;
      }

      id = R.id.title;
      missingName = "title";
      TitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      missingName = "view";
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.web;
      missingName = "web";
      // The view under web must be a WebView or a subclass; any other type throws
      // ClassCastException on this assignment.
      WebView web = rootView.findViewById(id);
      if (web == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast to succeed.
      return new ActivityFeedbackBinding((LinearLayout) rootView, iv, loadingRe, norSvg, re, title,
          view, web);
    }
    // For example, a layout lacking loading_re fails on the second lookup and the message ends in
    // loadingRe.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
