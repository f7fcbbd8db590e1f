/*
 * Binds the activity_ant layout, whose RelativeLayout root must contain an ImageView with id iv
 * and a TitleView with id title. inflate builds the view tree and passes it to bind, which checks
 * both children in that order. It returns a binding whose getRoot and two fields give callers the
 * views.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;
import com.seltetix.clear.widget.TitleView;

public final class ActivityAntBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TitleView title;

  private ActivityAntBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull TitleView title) {
    this.rootView = rootView;
    this.iv = iv;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAntBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAntBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true, so the result is its own
    // root; addView then needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_ant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAntBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found
    String missingId;
    missing: {
      missingId = "iv";
      ImageView iv = (ImageView) rootView.findViewById(R.id.iv);
      if (iv == null) {
        break missing;
      }

      missingId = "title";
      TitleView title = (TitleView) rootView.findViewById(R.id.title);
      if (title == null) {
        break missing;
      }

      // Reached only if both lookups succeeded; otherwise missingId names the first absent one,
      // for example "title" when only iv was found.
      return new ActivityAntBinding((RelativeLayout) rootView, iv, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
