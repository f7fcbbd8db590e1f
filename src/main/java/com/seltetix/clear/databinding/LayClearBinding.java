/*
 * Inflates or binds the lay_clear layout and gives typed access to its FrameLayout, two images and
 * three text views under a LinearLayout root. Every path ends in bind. bind finds the six children
 * by ID and fails fast with a NullPointerException naming the first absent one, and the private
 * constructor only stores what bind found.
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

public final class LayClearBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfrim;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  private LayClearBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
      @NonNull ImageView iv, @NonNull ImageView ivClose, @NonNull TextView tvConfrim,
      @NonNull TextView tvInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frame = frame;
    this.iv = iv;
    this.ivClose = ivClose;
    this.tvConfrim = tvConfrim;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayClearBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayClearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false here, and attaching, when requested, is done by the addView below,
    // so root is always the layout's own top view.
    View root = inflater.inflate(R.layout.lay_clear, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayClearBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its field name.
    String name;
    // name is reassigned before every lookup, so the throw after the block always names the field
    // whose lookup came back null; a missing iv_close gives a message ending in ivClose.
    missingId: {
      name = "frame";
      FrameLayout frame = (FrameLayout) rootView.findViewById(R.id.frame);
      if (frame == null) {
        break missingId;
      }

      name = "iv";
      ImageView iv = (ImageView) rootView.findViewById(R.id.iv);
      if (iv == null) {
        break missingId;
      }

      name = "ivClose";
      ImageView ivClose = (ImageView) rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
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

      name = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // A root passed to bind that is not a LinearLayout makes this cast throw.
      return new LayClearBinding((LinearLayout) rootView, frame, iv, ivClose, tvConfrim, tvInfo,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
