/*
 * Turns an inflated item_junk_type view, a LinearLayout holding a checkbox, an icon, a title and a
 * total-size label, into an object whose public fields point straight at those children. inflate
 * builds the view and defers to bind, and bind either returns a fully populated instance or
 * throws.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;

public final class ItemJunkTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbJunk;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalSize;

  private ItemJunkTypeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbJunk,
      @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvTotalSize) {
    this.rootView = rootView;
    this.cbJunk = cbJunk;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvTotalSize = tvTotalSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJunkTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout parameters are not generated from a container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJunkTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned View is the layout's own root since attachToRoot is false; attachment, when
    // asked for, happens by addView below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_junk_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJunkTypeBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view not found in the layout.
    String missingId;
    // The first lookup returning null jumps past the constructor to the throw; for example a
    // layout lacking tv_total_size yields "Missing required view with ID: tvTotalSize".
    missingId: {
      missingId = "cbJunk";
      CheckBox cbJunk = rootView.findViewById(R.id.cb_junk);
      if (cbJunk == null) {
        break missingId;
      }

      missingId = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvTotalSize";
      TextView tvTotalSize = rootView.findViewById(R.id.tv_total_size);
      if (tvTotalSize == null) {
        break missingId;
      }

      return new ItemJunkTypeBinding((LinearLayout) rootView, cbJunk, ivIcon, tvTitle, tvTotalSize);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
