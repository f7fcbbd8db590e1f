/*
 * Gives typed access to the lay_test layout's root RelativeLayout, its Lottie animation view and a
 * plain view. Both inflate methods end in bind, which looks up each child by id and throws as soon
 * as one is absent.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.seltetix.clear.R;

public final class LayTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final View view;

  private LayTestBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull View view) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_test, parent, false);
    // The layout is inflated unattached and added here only on request, so parent must be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayTestBinding bind(@NonNull View rootView) {
    // Name of the first required child view that could not be found
    String missingId;
    // Each failed lookup records its name and breaks out to the single throw below; reaching the
    // return means both children were found.
    missing: {
      LottieAnimationView animationView =
          (LottieAnimationView) rootView.findViewById(R.id.animation_view);
      if (animationView == null) {
        missingId = "animationView";
        break missing;
      }

      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        missingId = "view";
        break missing;
      }

      // The cast requires the supplied root itself to be a RelativeLayout.
      return new LayTestBinding((RelativeLayout) rootView, animationView, view);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
