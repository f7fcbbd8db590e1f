/*
 * Wraps the LinearLayout root of layout lay_notific and its four required children: frame,
 * tvCancle, tvConfrim and tvContent. Either inflate overload creates the tree and passes it to
 * bind. bind can also take a tree inflated elsewhere, and on every path it is the one place that
 * builds an instance.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;

public final class LayNotificBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvConfrim;

  @NonNull
  public final TextView tvContent;

  private LayNotificBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
      @NonNull TextView tvCancle, @NonNull TextView tvConfrim, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.frame = frame;
    this.tvCancle = tvCancle;
    this.tvConfrim = tvConfrim;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayNotificBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayNotificBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by this call. With attachToParent true, the addView below
    // attaches it, and a null parent then throws a NullPointerException from that call.
    View root = inflater.inflate(R.layout.lay_notific, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayNotificBinding bind(@NonNull View rootView) {
    // Remembers the field name of each required view so a missing one can be reported.
    int id;
    String missingId;
    // Each step records the id and name before searching. Breaking out after a failed tv_confrim
    // lookup therefore reports tvConfrim, even though frame and tvCancle were already found.
    missingId: {
      id = R.id.frame;
      missingId = "frame";
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      missingId = "tvCancle";
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_confrim;
      missingId = "tvConfrim";
      TextView tvConfrim = rootView.findViewById(id);
      if (tvConfrim == null) {
        break missingId;
      }

      id = R.id.tv_content;
      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other view type throws
      // ClassCastException here even when all four children were found.
      return new LayNotificBinding((LinearLayout) rootView, frame, tvCancle, tvConfrim, tvContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
