/*
 * Holds the views of the activity_dust layout: inflate creates the layout from a LayoutInflater
 * and hands the root to bind, which resolves eleven child views by ID, including a Button, a
 * LottieAnimationView and a TitleView, and stores each in a public final field. Calls go inflate
 * then bind, or bind alone on a root inflated elsewhere. bind either returns a fully filled object
 * or throws, so a returned object has no null field.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.seltetix.clear.R;
import com.seltetix.clear.widget.TitleView;

public final class ActivityDustBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btDust;

  @NonNull
  public final ImageView ivDust;

  @NonNull
  public final ProgressBar progressBarH;

  @NonNull
  public final RelativeLayout re;

  @NonNull
  public final LottieAnimationView svg;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTt;

  @NonNull
  public final TextView tvYsq;

  private ActivityDustBinding(@NonNull RelativeLayout rootView, @NonNull Button btDust,
      @NonNull ImageView ivDust, @NonNull ProgressBar progressBarH,
      @NonNull RelativeLayout re, @NonNull LottieAnimationView svg, @NonNull TitleView title,
      @NonNull TextView tvBottom, @NonNull TextView tvClear, @NonNull TextView tvProgress,
      @NonNull TextView tvTt, @NonNull TextView tvYsq) {
    this.rootView = rootView;
    this.btDust = btDust;
    this.ivDust = ivDust;
    this.progressBarH = progressBarH;
    this.re = re;
    this.svg = svg;
    this.title = title;
    this.tvBottom = tvBottom;
    this.tvClear = tvClear;
    this.tvProgress = tvProgress;
    this.tvTt = tvTt;
    this.tvYsq = tvYsq;
  }

  /**
   * Hands back the private root typed as RelativeLayout; it is the same view that was passed to
   * bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDustBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params generated from one, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument stays false so inflate returns the layout root; with true it would
    // return the parent, and bind would look up IDs from the wrong view.
    View root = inflater.inflate(R.layout.activity_dust, parent, false);
    if (attachToParent) {
      // parent is only used when attachToParent is true and must then be non-null, or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDustBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its field name.
    int id;
    String missingName;
    // missingName is updated just before each lookup, so at a break it names the field whose view
    // came back null.
    missingId: {
      id = R.id.bt_dust;
      missingName = "btDust";
      // findViewById searches the root and its descendants, so the Button can sit at any depth in
      // the layout.
      Button btDust = rootView.findViewById(id);
      if (btDust == null) {
        break missingId;
      }

      id = R.id.iv_dust;
      missingName = "ivDust";
      ImageView ivDust = rootView.findViewById(id);
      if (ivDust == null) {
        break missingId;
      }

      id = R.id.progress_bar_h;
      missingName = "progressBarH";
      ProgressBar progressBarH = rootView.findViewById(id);
      if (progressBarH == null) {
        break missingId;
      }

      id = R.id.re;
      missingName = "re";
      RelativeLayout re = rootView.findViewById(id);
      if (re == null) {
        break missingId;
      }

      id = R.id.svg;
      missingName = "svg";
      LottieAnimationView svg = rootView.findViewById(id);
      if (svg == null) {
        break missingId;
      }

      id = R.id.title;
      missingName = "title";
      TitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      missingName = "tvBottom";
      TextView tvBottom = rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      missingName = "tvClear";
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      missingName = "tvProgress";
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_tt;
      missingName = "tvTt";
      TextView tvTt = rootView.findViewById(id);
      if (tvTt == null) {
        break missingId;
      }

      id = R.id.tv_ysq;
      missingName = "tvYsq";
      TextView tvYsq = rootView.findViewById(id);
      if (tvYsq == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of another type throws ClassCastException here,
      // even after all eleven IDs were found.
      return new ActivityDustBinding((RelativeLayout) rootView, btDust, ivDust, progressBarH, re,
          svg, title, tvBottom, tvClear, tvProgress, tvTt, tvYsq);
    }
    // For example, with every view present except tv_progress, the ninth lookup fails, the message
    // ends in tvProgress, and tv_tt and tv_ysq are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
