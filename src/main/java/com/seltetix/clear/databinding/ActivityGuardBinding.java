/*
 * Holds the views of the activity_guard layout: inflate builds the layout and passes its
 * LinearLayout root to bind, which finds four child views by ID (two ImageViews, a TitleView and a
 * TextView) and keeps them in public final fields; a missing view makes bind throw.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;
import com.seltetix.clear.widget.TitleView;

public final class ActivityGuardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivSwith;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvLd;

  private ActivityGuardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivSwith, @NonNull TitleView title, @NonNull TextView tvLd) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivSwith = ivSwith;
    this.title = title;
    this.tvLd = tvLd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attaching and no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that inflate returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_guard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuardBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its field name.
    int id;
    String missingName;
    // missingName is set before each lookup, so on a break it names the field that was not found.
    missingId: {
      id = R.id.iv_left;
      missingName = "ivLeft";
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_swith;
      missingName = "ivSwith";
      ImageView ivSwith = rootView.findViewById(id);
      if (ivSwith == null) {
        break missingId;
      }

      id = R.id.title;
      missingName = "title";
      TitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_ld;
      missingName = "tvLd";
      TextView tvLd = rootView.findViewById(id);
      if (tvLd == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new ActivityGuardBinding((LinearLayout) rootView, ivLeft, ivSwith, title, tvLd);
    }
    // For example, if iv_swith is absent, the message ends in ivSwith and title and tv_ld are not
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
