/*
 * Gives typed access to the two views of the act_notific_start layout. inflate builds the tree and
 * passes the root to bind. bind finds svg and then tvNumber, throws at the first one absent, and
 * otherwise returns an immutable binding.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.seltetix.clear.R;

public final class ActNotificStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView svg;

  @NonNull
  public final TextView tvNumber;

  private ActNotificStartBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView svg, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.svg = svg;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNotificStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNotificStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent only supplies layout params, and addView runs only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.act_notific_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNotificStartBinding bind(@NonNull View rootView) {
    // The first absent view is reported by its binding field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.svg;
      LottieAnimationView svg = rootView.findViewById(id);
      if (svg == null) {
        missingId = "svg";
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        missingId = "tvNumber";
        break missingId;
      }

      // Reached only when both lookups succeed. Casting rootView requires the layout's top element
      // to be a LinearLayout.
      return new ActNotificStartBinding((LinearLayout) rootView, svg, tvNumber);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
