/*
 * Inflates or binds the lay_guide_one layout, a LinearLayout root holding one Button. inflate
 * passes the new root to bind, which finds the button and builds the instance.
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

import com.seltetix.clear.R;

public final class LayGuideOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bt;

  private LayGuideOneBinding(@NonNull LinearLayout rootView, @NonNull Button bt) {
    this.rootView = rootView;
    this.bt = bt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayGuideOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayGuideOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_guide_one, parent, false);
    // parent must be non-null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayGuideOneBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its field name.
    String name;
    // With a single check, a failure always reports bt.
    missingId: {
      name = "bt";
      // If a view with the bt ID exists but is not a Button, this cast throws ClassCastException
      // instead of reaching the null check.
      Button bt = (Button) rootView.findViewById(R.id.bt);
      if (bt == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout.
      return new LayGuideOneBinding((LinearLayout) rootView, bt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
