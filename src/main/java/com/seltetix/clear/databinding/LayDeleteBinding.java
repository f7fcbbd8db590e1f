/*
 * Inflates or binds the lay_delete layout, exposing a FrameLayout, a back image, four text views
 * and a plain View under a LinearLayout root. The inflate overloads create the hierarchy and hand
 * its root to bind, which looks up seven children in a set order and passes them to the private
 * constructor. A missing child stops binding with a NullPointerException, so no half-filled
 * instance is ever returned.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;

public final class LayDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frame;

  /**
   * Holds a TextView: bind casts the view with the iv ID to TextView, so the layout must declare a
   * TextView under that ID.
   */
  @NonNull
  public final TextView iv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvConfrim;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final View view;

  private LayDeleteBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
      @NonNull TextView iv, @NonNull ImageView ivBack, @NonNull TextView tvCancle,
      @NonNull TextView tvConfrim, @NonNull TextView tvInfo, @NonNull View view) {
    this.rootView = rootView;
    this.frame = frame;
    this.iv = iv;
    this.ivBack = ivBack;
    this.tvCancle = tvCancle;
    this.tvConfrim = tvConfrim;
    this.tvInfo = tvInfo;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, and bind relies on that to
    // cast it to LinearLayout.
    View root = inflater.inflate(R.layout.lay_delete, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, where parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayDeleteBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its field name.
    String name;
    // With all children present the block ends in the return; any null jumps out to the throw, so
    // a missing iv_back, for example, reports ivBack.
    missingId: {
      name = "frame";
      FrameLayout frame = (FrameLayout) rootView.findViewById(R.id.frame);
      if (frame == null) {
        break missingId;
      }

      name = "iv";
      TextView iv = (TextView) rootView.findViewById(R.id.iv);
      if (iv == null) {
        break missingId;
      }

      name = "ivBack";
      ImageView ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      name = "tvCancle";
      TextView tvCancle = (TextView) rootView.findViewById(R.id.tv_cancle);
      if (tvCancle == null) {
        break missingId;
      }

      name = "tvConfrim";
      TextView tvConfrim = (TextView) rootView.findViewById(R.id.tv_confrim);
      if (tvConfrim == null) {
        break missingId;
      }

      name = "tvInfo";
      TextView tvInfo = (TextView) rootView.findViewById(R.id.tv_info);
      if (tvInfo == null) {
        break missingId;
      }

      name = "view";
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      return new LayDeleteBinding((LinearLayout) rootView, frame, iv, ivBack, tvCancle, tvConfrim,
          tvInfo, view);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
