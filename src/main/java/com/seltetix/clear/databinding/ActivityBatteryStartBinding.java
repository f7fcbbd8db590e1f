/*
 * Binds the activity_battery_start layout: a RelativeLayout root holding a Lottie animation view,
 * a ProgressBar and three TextViews. bind checks each child in declaration order and throws on the
 * first absent one, so a returned binding always has all five fields set. The inflate overloads
 * feed their freshly inflated tree into bind.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.seltetix.clear.R;

public final class ActivityBatteryStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by the nor_svg id and cast to LottieAnimationView, so a view of another class under
   * that id would throw ClassCastException in bind.
   */
  @NonNull
  public final LottieAnimationView norSvg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCw;

  @NonNull
  public final TextView tvTem;

  @NonNull
  public final TextView tvUint;

  private ActivityBatteryStartBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView norSvg, @NonNull ProgressBar progressBar, @NonNull TextView tvCw,
      @NonNull TextView tvTem, @NonNull TextView tvUint) {
    this.rootView = rootView;
    this.norSvg = norSvg;
    this.progressBar = progressBar;
    this.tvCw = tvCw;
    this.tvTem = tvTem;
    this.tvUint = tvUint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatteryStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's root; attaching is a separate
    // addView call that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_battery_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryStartBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found
    String missingId;
    // Each step records its field name in missingId before the lookup; the label lets any failed
    // check skip the return and reach the throw with that name.
    missing: {
      missingId = "norSvg";
      LottieAnimationView norSvg = (LottieAnimationView) rootView.findViewById(R.id.nor_svg);
      if (norSvg == null) {
        break missing;
      }

      missingId = "progressBar";
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missing;
      }

      missingId = "tvCw";
      TextView tvCw = (TextView) rootView.findViewById(R.id.tv_cw);
      if (tvCw == null) {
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

      // The root cast requires the layout's top element to be a RelativeLayout; getRoot returns it
      // with that type.
      return new ActivityBatteryStartBinding((RelativeLayout) rootView, norSvg, progressBar, tvCw,
          tvTem, tvUint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
