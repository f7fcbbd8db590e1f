/*
 * Inflates or binds the lay_guide_two layout, whose RelativeLayout root holds a Button and a
 * TextView. inflate creates the tree and forwards its root to bind. bind finds both children and
 * passes them, together with the root, to the private constructor.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;

public final class LayGuideTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bt;

  @NonNull
  public final TextView tv;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private LayGuideTwoBinding(@NonNull RelativeLayout rootView, @NonNull Button bt,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.bt = bt;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayGuideTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayGuideTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_guide_two, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent cannot be null, since addView is invoked on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayGuideTwoBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its field name.
    String name;
    // Exits at the first null lookup; a missing tv with bt present gives a message ending in tv.
    missingId: {
      name = "bt";
      Button bt = (Button) rootView.findViewById(R.id.bt);
      if (bt == null) {
        break missingId;
      }

      name = "tv";
      TextView tv = (TextView) rootView.findViewById(R.id.tv);
      if (tv == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, which fails for any other root type.
      return new LayGuideTwoBinding((RelativeLayout) rootView, bt, tv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
