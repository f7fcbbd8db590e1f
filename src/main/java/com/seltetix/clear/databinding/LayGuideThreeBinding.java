/*
 * Inflates or binds the lay_guide_three layout, a RelativeLayout root with a Button and a
 * TextView. Both inflate overloads delegate to bind, which resolves the two children and builds
 * the instance through the private constructor.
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

public final class LayGuideThreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bt;

  @NonNull
  public final TextView tv;

  private LayGuideThreeBinding(@NonNull RelativeLayout rootView, @NonNull Button bt,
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
  public static LayGuideThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayGuideThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent.
    View root = inflater.inflate(R.layout.lay_guide_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayGuideThreeBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its field name.
    String name;
    // bt is checked before tv, so if both are missing the message names bt.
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

      // rootView is cast to RelativeLayout; any other root type throws here.
      return new LayGuideThreeBinding((RelativeLayout) rootView, bt, tv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
