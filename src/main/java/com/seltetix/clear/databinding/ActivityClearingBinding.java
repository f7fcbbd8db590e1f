/*
 * Holds the views of the activity_clearing layout: inflate builds the layout and passes its root
 * to bind, which finds eight child views by ID and stores them in public final fields for callers.
 * bind also works on a root inflated elsewhere. The root must be a RelativeLayout and every ID
 * must be found, otherwise bind throws rather than return a partly filled object.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.seltetix.clear.R;

public final class ActivityClearingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LottieAnimationView norSvg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout re;

  @NonNull
  public final TextView tvClearNumber;

  @NonNull
  public final TextView tvClearUnit;

  @NonNull
  public final View view;

  @NonNull
  public final View viewShap;

  private ActivityClearingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivType,
      @NonNull LottieAnimationView norSvg, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout re, @NonNull TextView tvClearNumber, @NonNull TextView tvClearUnit,
      @NonNull View view, @NonNull View viewShap) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.norSvg = norSvg;
    this.progressBar = progressBar;
    this.re = re;
    this.tvClearNumber = tvClearNumber;
    this.tvClearUnit = tvClearUnit;
    this.view = view;
    this.viewShap = viewShap;
  }

  /**
   * Returns the stored root typed as RelativeLayout, narrowing the View type the ViewBinding
   * interface declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClearingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClearingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the new layout root rather than the parent, which
    // is what bind needs; a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_clearing, parent, false);
    // A true flag needs a non-null parent, since addView is called on it and a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClearingBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its field name.
    int id;
    String missingName;
    // Each failed lookup breaks out of this labeled block to the throw below, skipping the lookups
    // after it.
    missingId: {
      id = R.id.iv_type;
      missingName = "ivType";
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.nor_svg;
      missingName = "norSvg";
      LottieAnimationView norSvg = rootView.findViewById(id);
      if (norSvg == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      missingName = "progressBar";
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.re;
      missingName = "re";
      RelativeLayout re = rootView.findViewById(id);
      if (re == null) {
        break missingId;
      }

      id = R.id.tv_clear_number;
      missingName = "tvClearNumber";
      TextView tvClearNumber = rootView.findViewById(id);
      if (tvClearNumber == null) {
        break missingId;
      }

      id = R.id.tv_clear_unit;
      missingName = "tvClearUnit";
      TextView tvClearUnit = rootView.findViewById(id);
      if (tvClearUnit == null) {
        break missingId;
      }

      id = R.id.view;
      missingName = "view";
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_shap;
      missingName = "viewShap";
      View viewShap = rootView.findViewById(id);
      if (viewShap == null) {
        break missingId;
      }

      // The cast needs the layout root itself to be a RelativeLayout; any other root type throws
      // ClassCastException even after all eight lookups succeed.
      return new ActivityClearingBinding((RelativeLayout) rootView, ivType, norSvg, progressBar,
          re, tvClearNumber, tvClearUnit, view, viewShap);
    }
    // For example, if ivType was found but nor_svg is absent, missingName is norSvg and
    // progress_bar onward is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
