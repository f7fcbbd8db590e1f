/*
 * Inflates or binds the lay_clear_back layout: a LinearLayout root holding a FrameLayout, an
 * image, two RelativeLayouts, three text views and a plain View. inflate builds the tree and
 * passes the root to bind. bind checks all eight required children in a fixed order, then
 * constructs the binding. Because the constructor is private, inflate and bind are the only ways
 * to get an instance.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;

public final class LayClearBackBinding implements ViewBinding {
  /**
   * The root is a LinearLayout; getRoot returns it with that type, and the cast in bind requires
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout re;

  @NonNull
  public final RelativeLayout re1;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvConfrim;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final View view;

  private LayClearBackBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
      @NonNull ImageView ivRight, @NonNull RelativeLayout re, @NonNull RelativeLayout re1,
      @NonNull TextView tvCancle, @NonNull TextView tvConfrim, @NonNull TextView tvInfo,
      @NonNull View view) {
    this.rootView = rootView;
    this.frame = frame;
    this.ivRight = ivRight;
    this.re = re;
    this.re1 = re1;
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
  public static LayClearBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayClearBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the returned view is the layout root even when a parent is given; the
    // parent then only shapes the layout params.
    View root = inflater.inflate(R.layout.lay_clear_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayClearBackBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its field name.
    String name;
    // The eight checks run top to bottom and stop at the first null; if both tv_cancle and tv_info
    // were absent, only tvCancle would appear in the message.
    missingId: {
      name = "frame";
      FrameLayout frame = (FrameLayout) rootView.findViewById(R.id.frame);
      if (frame == null) {
        break missingId;
      }

      name = "ivRight";
      ImageView ivRight = (ImageView) rootView.findViewById(R.id.iv_right);
      if (ivRight == null) {
        break missingId;
      }

      name = "re";
      RelativeLayout re = (RelativeLayout) rootView.findViewById(R.id.re);
      if (re == null) {
        break missingId;
      }

      name = "re1";
      RelativeLayout re1 = (RelativeLayout) rootView.findViewById(R.id.re1);
      if (re1 == null) {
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
      // Kept as View, so this check tests only that the view is present, never its type.
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new LayClearBackBinding((LinearLayout) rootView, frame, ivRight, re, re1, tvCancle,
          tvConfrim, tvInfo, view);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
