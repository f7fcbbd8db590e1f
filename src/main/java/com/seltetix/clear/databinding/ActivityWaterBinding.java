/*
 * Binds the views of the activity_water layout to typed final fields so callers can reach them
 * without their own lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * finds nine child views by id in a fixed order and builds the object only when every one is
 * found. getRoot returns the RelativeLayout that bind was given, and the instance holds no other
 * state.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.seltetix.clear.R;
import com.seltetix.clear.widget.TitleView;

public final class ActivityWaterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btPsStart;

  @NonNull
  public final ProgressBar progressBarWater;

  @NonNull
  public final RelativeLayout re;

  @NonNull
  public final RelativeLayout re1;

  @NonNull
  public final LottieAnimationView svg;

  @NonNull
  public final LottieAnimationView svg1;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvHz;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private, so an instance comes only from bind, after each view has been checked for null.
   */
  private ActivityWaterBinding(@NonNull RelativeLayout rootView, @NonNull Button btPsStart,
      @NonNull ProgressBar progressBarWater, @NonNull RelativeLayout re,
      @NonNull RelativeLayout re1, @NonNull LottieAnimationView svg,
      @NonNull LottieAnimationView svg1, @NonNull TitleView title, @NonNull TextView tvHz,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btPsStart = btPsStart;
    this.progressBarWater = progressBarWater;
    this.re = re;
    this.re1 = re1;
    this.svg = svg;
    this.svg1 = svg1;
    this.title = title;
    this.tvHz = tvHz;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params here. The addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaterBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    int id;
    String missingName;
    missingId: {
      // Lookups run in field order and stop at the first null, so later ids are never searched.
      // findViewById matches the root itself as well as any descendant.
      id = R.id.bt_ps_start;
      missingName = "btPsStart";
      Button btPsStart = rootView.findViewById(id);
      if (btPsStart == null) {
        break missingId;
      }

      id = R.id.progress_bar_water;
      missingName = "progressBarWater";
      ProgressBar progressBarWater = rootView.findViewById(id);
      if (progressBarWater == null) {
        break missingId;
      }

      id = R.id.re;
      missingName = "re";
      RelativeLayout re = rootView.findViewById(id);
      if (re == null) {
        break missingId;
      }

      id = R.id.re1;
      missingName = "re1";
      RelativeLayout re1 = rootView.findViewById(id);
      if (re1 == null) {
        break missingId;
      }

      id = R.id.svg;
      missingName = "svg";
      LottieAnimationView svg = rootView.findViewById(id);
      if (svg == null) {
        break missingId;
      }

      id = R.id.svg1;
      missingName = "svg1";
      LottieAnimationView svg1 = rootView.findViewById(id);
      if (svg1 == null) {
        break missingId;
      }

      id = R.id.title;
      missingName = "title";
      TitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_hz;
      missingName = "tvHz";
      TextView tvHz = rootView.findViewById(id);
      if (tvHz == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      missingName = "tvProgress";
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all nine
      // views were found.
      return new ActivityWaterBinding((RelativeLayout) rootView, btPsStart, progressBarWater, re,
          re1, svg, svg1, title, tvHz, tvProgress);
    }
    // Reached only through a break. For example, if bt_ps_start and progress_bar_water are found
    // but re is not, the message ends in "re", the field name rather than the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
