/*
 * Holds typed references to the views of layout lay_net_status, whose root must be a LinearLayout.
 * Both inflate overloads create that tree and hand it to bind, which finds three required children
 * by id and is the only caller of the private constructor. Callers then read the final public
 * fields and getRoot, and no lookup is repeated afterwards.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;

public final class LayNetStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bt;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView tvMes;

  private LayNetStatusBinding(@NonNull LinearLayout rootView, @NonNull Button bt,
      @NonNull FrameLayout frame, @NonNull TextView tvMes) {
    this.rootView = rootView;
    this.bt = bt;
    this.frame = frame;
    this.tvMes = tvMes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayNetStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root's XML layout params are not turned into a
    // container's LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayNetStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs; attaching is done by addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lay_net_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayNetStatusBinding bind(@NonNull View rootView) {
    // Remembers the field name of each required view so a missing one can be reported.
    int id;
    String missingId;
    // Lookups run in field order, and the first null breaks out with missingId still naming it, so
    // later views are not searched; a tree lacking R.id.frame fails with a message ending in
    // frame.
    missingId: {
      id = R.id.bt;
      missingId = "bt";
      Button bt = rootView.findViewById(id);
      if (bt == null) {
        break missingId;
      }

      id = R.id.frame;
      missingId = "frame";
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.tv_mes;
      missingId = "tvMes";
      TextView tvMes = rootView.findViewById(id);
      if (tvMes == null) {
        break missingId;
      }

      return new LayNetStatusBinding((LinearLayout) rootView, bt, frame, tvMes);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
