/*
 * Inflates or binds the lay_empty layout: a RelativeLayout root with one image and an inner
 * RelativeLayout. inflate hands the new root to bind, which resolves both children and builds the
 * instance.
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

public final class LayEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  /**
   * Found by the re_empty ID; getRoot returns rootView, not this field.
   */
  @NonNull
  public final RelativeLayout reEmpty;

  private LayEmptyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull RelativeLayout reEmpty) {
    this.rootView = rootView;
    this.iv = iv;
    this.reEmpty = reEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root that bind casts.
    View root = inflater.inflate(R.layout.lay_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayEmptyBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its field name.
    String name;
    // Only two checks run: a missing iv gives a message ending in iv, and a missing re_empty gives
    // one ending in reEmpty.
    missingId: {
      name = "iv";
      ImageView iv = (ImageView) rootView.findViewById(R.id.iv);
      if (iv == null) {
        break missingId;
      }

      name = "reEmpty";
      RelativeLayout reEmpty = (RelativeLayout) rootView.findViewById(R.id.re_empty);
      if (reEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new LayEmptyBinding((RelativeLayout) rootView, iv, reEmpty);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
