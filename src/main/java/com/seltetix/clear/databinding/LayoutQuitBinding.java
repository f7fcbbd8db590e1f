/*
 * Binds the seven required views of layout layout_quit beneath its RelativeLayout root into final
 * public fields. Both inflate overloads funnel into bind, the single place instances are built.
 * bind can also be used on an already inflated tree with the same ids.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;

public final class LayoutQuitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout dialogFrame;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView im;

  /**
   * Typed as plain View, so any view class carrying R.id.line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout re;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final TextView tvStay;

  private LayoutQuitBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout dialogFrame,
      @NonNull TextView dialogTitle, @NonNull ImageView im, @NonNull View line,
      @NonNull RelativeLayout re, @NonNull TextView tvQuit, @NonNull TextView tvStay) {
    this.rootView = rootView;
    this.dialogFrame = dialogFrame;
    this.dialogTitle = dialogTitle;
    this.im = im;
    this.line = line;
    this.re = re;
    this.tvQuit = tvQuit;
    this.tvStay = tvStay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root, not the parent, because attaching is deferred to addView;
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_quit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuitBinding bind(@NonNull View rootView) {
    // Remembers the field name of each required view so a missing one can be reported.
    int id;
    String missingId;
    // Seven lookups run in the order dialogFrame, dialogTitle, im, line, re, tvQuit, tvStay. The
    // first absent view ends the block, so a tree without tv_stay yields a message ending in
    // tvStay after six successful lookups.
    missingId: {
      id = R.id.dialog_frame;
      missingId = "dialogFrame";
      FrameLayout dialogFrame = rootView.findViewById(id);
      if (dialogFrame == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      missingId = "dialogTitle";
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.im;
      missingId = "im";
      ImageView im = rootView.findViewById(id);
      if (im == null) {
        break missingId;
      }

      id = R.id.line;
      missingId = "line";
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.re;
      missingId = "re";
      RelativeLayout re = rootView.findViewById(id);
      if (re == null) {
        break missingId;
      }

      id = R.id.tv_quit;
      missingId = "tvQuit";
      TextView tvQuit = rootView.findViewById(id);
      if (tvQuit == null) {
        break missingId;
      }

      id = R.id.tv_stay;
      missingId = "tvStay";
      TextView tvStay = rootView.findViewById(id);
      if (tvStay == null) {
        break missingId;
      }

      // The cast rejects any root that is not a RelativeLayout, even when all seven children were
      // found.
      return new LayoutQuitBinding((RelativeLayout) rootView, dialogFrame, dialogTitle, im, line,
          re, tvQuit, tvStay);
    }
    // Built from the name recorded before the failed lookup, so it reports the field name rather
    // than the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
