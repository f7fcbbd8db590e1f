/*
 * Binds the activity_clear_common layout: a RelativeLayout root with a Lottie animation view, a
 * nested RelativeLayout and two TextViews. bind checks the four children in order and builds the
 * binding only if all exist; otherwise it throws with the first missing name. inflate supplies the
 * freshly inflated root.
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

public final class ActivityClearCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView norSvg;

  /**
   * Found by the re id and cast to RelativeLayout, so the layout must declare that element with
   * exactly this class or a subclass.
   */
  @NonNull
  public final RelativeLayout re;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView unit;

  private ActivityClearCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView norSvg, @NonNull RelativeLayout re, @NonNull TextView size,
      @NonNull TextView unit) {
    this.rootView = rootView;
    this.norSvg = norSvg;
    this.re = re;
    this.size = size;
    this.unit = unit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClearCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClearCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout root; attaching is left to addView, which
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_clear_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClearCommonBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found
    String missingId;
    // Setting missingId before each lookup is what lets the single throw below name the right
    // view, for example "size" when nor_svg and re are found but size is not.
    missing: {
      missingId = "norSvg";
      LottieAnimationView norSvg = (LottieAnimationView) rootView.findViewById(R.id.nor_svg);
      if (norSvg == null) {
        break missing;
      }

      missingId = "re";
      RelativeLayout re = (RelativeLayout) rootView.findViewById(R.id.re);
      if (re == null) {
        break missing;
      }

      missingId = "size";
      TextView size = (TextView) rootView.findViewById(R.id.size);
      if (size == null) {
        break missing;
      }

      missingId = "unit";
      TextView unit = (TextView) rootView.findViewById(R.id.unit);
      if (unit == null) {
        break missing;
      }

      // Both the root cast and each child cast throw ClassCastException if the layout uses other
      // classes.
      return new ActivityClearCommonBinding((RelativeLayout) rootView, norSvg, re, size, unit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
