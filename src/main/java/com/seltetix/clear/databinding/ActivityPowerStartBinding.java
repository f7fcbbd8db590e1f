/*
 * Binds the activity_power_start layout by searching the root's tree for a ProgressBar, a
 * LottieAnimationView, a TitleView, a TextView and a plain View, in that order, and storing them
 * with the root in final fields. Both inflate overloads produce the tree and pass it to bind. A
 * failed lookup therefore surfaces as an exception at inflation time rather than as a null field
 * later.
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
import com.seltetix.clear.widget.TitleView;

public final class ActivityPowerStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LottieAnimationView svg;

  @NonNull
  public final TitleView tile;

  @NonNull
  public final TextView tvClearNumber;

  @NonNull
  public final View view;

  /**
   * Private and reached only from bind, so all five view references are the non-null views found
   * there.
   */
  private ActivityPowerStartBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull LottieAnimationView svg,
      @NonNull TitleView tile, @NonNull TextView tvClearNumber, @NonNull View view) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.svg = svg;
    this.tile = tile;
    this.tvClearNumber = tvClearNumber;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPowerStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the inflated root, the view bind expects. parent only
    // needs to be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_power_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPowerStartBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A break skips the return and falls through to the throw, with missingId naming the lookup
    // that failed. The last lookup, view, can fail only after the four before it succeed.
    missingId: {
      id = R.id.progress_bar;
      missingId = "progressBar";
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.svg;
      missingId = "svg";
      LottieAnimationView svg = rootView.findViewById(id);
      if (svg == null) {
        break missingId;
      }

      id = R.id.tile;
      missingId = "tile";
      TitleView tile = rootView.findViewById(id);
      if (tile == null) {
        break missingId;
      }

      id = R.id.tv_clear_number;
      missingId = "tvClearNumber";
      TextView tvClearNumber = rootView.findViewById(id);
      if (tvClearNumber == null) {
        break missingId;
      }

      id = R.id.view;
      missingId = "view";
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // A root other than a RelativeLayout makes this cast throw ClassCastException.
      return new ActivityPowerStartBinding((RelativeLayout) rootView, progressBar, svg, tile,
          tvClearNumber, view);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
