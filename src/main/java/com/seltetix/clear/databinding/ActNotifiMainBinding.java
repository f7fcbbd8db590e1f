/*
 * Gives typed access to three views of the act_notifi_main layout. inflate builds the tree and
 * hands its root to bind. bind checks bt, svg and tile in that order, throws at the first one
 * missing, and otherwise wraps them in an immutable binding.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.seltetix.clear.R;
import com.seltetix.clear.widget.TitleView;

public final class ActNotifiMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bt;

  @NonNull
  public final LottieAnimationView svg;

  @NonNull
  public final TitleView tile;

  private ActNotifiMainBinding(@NonNull LinearLayout rootView, @NonNull Button bt,
      @NonNull LottieAnimationView svg, @NonNull TitleView tile) {
    this.rootView = rootView;
    this.bt = bt;
    this.svg = svg;
    this.tile = tile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNotifiMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNotifiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens by hand below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.act_notifi_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNotifiMainBinding bind(@NonNull View rootView) {
    // The first absent view is reported by its binding field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.bt;
      Button bt = rootView.findViewById(id);
      if (bt == null) {
        missingId = "bt";
        break missingId;
      }

      // The view under id svg must be a LottieAnimationView or a subclass, or the assignment
      // throws ClassCastException.
      id = R.id.svg;
      LottieAnimationView svg = rootView.findViewById(id);
      if (svg == null) {
        missingId = "svg";
        break missingId;
      }

      id = R.id.tile;
      TitleView tile = rootView.findViewById(id);
      if (tile == null) {
        missingId = "tile";
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a LinearLayout fails this
      // cast.
      return new ActNotifiMainBinding((LinearLayout) rootView, bt, svg, tile);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
