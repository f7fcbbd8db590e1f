/*
 * Binds the activity_battery_stop layout, a RelativeLayout with two plain views, a Lottie
 * animation view and three TextViews. bind resolves the six children in a fixed order and fails on
 * the first one missing. The two inflate overloads inflate the layout and hand its root to bind,
 * optionally adding it to a parent first.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.seltetix.clear.R;

public final class ActivityBatteryStopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so bind stores whatever sits under back_green without a cast; the same
   * holds for backRed.
   */
  @NonNull
  public final View backGreen;

  @NonNull
  public final View backRed;

  @NonNull
  public final LottieAnimationView svg;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTem;

  @NonNull
  public final TextView tvUint;

  private ActivityBatteryStopBinding(@NonNull RelativeLayout rootView, @NonNull View backGreen,
      @NonNull View backRed, @NonNull LottieAnimationView svg, @NonNull TextView tvHint,
      @NonNull TextView tvTem, @NonNull TextView tvUint) {
    this.rootView = rootView;
    this.backGreen = backGreen;
    this.backRed = backRed;
    this.svg = svg;
    this.tvHint = tvHint;
    this.tvTem = tvTem;
    this.tvUint = tvUint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatteryStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the result is the layout root itself and parent only
    // provides layout params; when attachToParent is true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_battery_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryStopBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found
    String missingId;
    missing: {
      missingId = "backGreen";
      // No cast here, unlike the lookups below, where a view of another type under the id throws
      // ClassCastException.
      View backGreen = rootView.findViewById(R.id.back_green);
      if (backGreen == null) {
        break missing;
      }

      missingId = "backRed";
      View backRed = rootView.findViewById(R.id.back_red);
      if (backRed == null) {
        break missing;
      }

      missingId = "svg";
      LottieAnimationView svg = (LottieAnimationView) rootView.findViewById(R.id.svg);
      if (svg == null) {
        break missing;
      }

      missingId = "tvHint";
      TextView tvHint = (TextView) rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        break missing;
      }

      missingId = "tvTem";
      TextView tvTem = (TextView) rootView.findViewById(R.id.tv_tem);
      if (tvTem == null) {
        break missing;
      }

      missingId = "tvUint";
      TextView tvUint = (TextView) rootView.findViewById(R.id.tv_uint);
      if (tvUint == null) {
        break missing;
      }

      return new ActivityBatteryStopBinding((RelativeLayout) rootView, backGreen, backRed, svg,
          tvHint, tvTem, tvUint);
    }
    // Example: if back_green, back_red and svg are found but tv_hint is not, the message ends in
    // "tvHint".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
