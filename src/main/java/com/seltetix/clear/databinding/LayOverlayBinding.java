/*
 * Collects the five required views of layout lay_overlay under its RelativeLayout root. inflate
 * creates the tree and calls bind, which resolves each child by id in declaration order and stops
 * at the first one that is absent. The resulting object only exposes references and keeps no other
 * state.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;

public final class LayOverlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bt;

  @NonNull
  public final ImageView iv;

  /**
   * Looked up by R.id.re_over_lay within the root; it is a separate view from rootView unless the
   * root itself carries that id, since findViewById also checks the view it is called on.
   */
  @NonNull
  public final RelativeLayout reOverLay;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTtle;

  private LayOverlayBinding(@NonNull RelativeLayout rootView, @NonNull Button bt,
      @NonNull ImageView iv, @NonNull RelativeLayout reOverLay, @NonNull TextView tvContent,
      @NonNull TextView tvTtle) {
    this.rootView = rootView;
    this.bt = bt;
    this.iv = iv;
    this.reOverLay = reOverLay;
    this.tvContent = tvContent;
    this.tvTtle = tvTtle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because inflation never attaches, the returned view is the layout's top view that bind
    // expects, not the parent.
    View root = inflater.inflate(R.layout.lay_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayOverlayBinding bind(@NonNull View rootView) {
    // Remembers the field name of each required view so a missing one can be reported.
    int id;
    String missingId;
    // findViewById searches rootView and all its descendants. With five lookups, a missing tv_ttle
    // is reached only after bt, iv, reOverLay and tvContent succeeded, and the message then ends
    // in tvTtle.
    missingId: {
      id = R.id.bt;
      missingId = "bt";
      Button bt = rootView.findViewById(id);
      if (bt == null) {
        break missingId;
      }

      id = R.id.iv;
      missingId = "iv";
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.re_over_lay;
      missingId = "reOverLay";
      RelativeLayout reOverLay = rootView.findViewById(id);
      if (reOverLay == null) {
        break missingId;
      }

      id = R.id.tv_content;
      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ttle;
      missingId = "tvTtle";
      TextView tvTtle = rootView.findViewById(id);
      if (tvTtle == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; the same cast also types getRoot's result.
      return new LayOverlayBinding((RelativeLayout) rootView, bt, iv, reOverLay, tvContent, tvTtle);
    }
    // Reached only by a break, because the success path returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
