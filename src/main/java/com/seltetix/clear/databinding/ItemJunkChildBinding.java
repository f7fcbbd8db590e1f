/*
 * Binds one item_junk_child row, a checkbox, an icon and two text views under a LinearLayout root,
 * so an adapter can fill it without calling findViewById itself. Every inflate path ends in bind,
 * which yields an instance only when all four child IDs resolve and otherwise throws.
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

public final class ItemJunkChildBinding implements ViewBinding {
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

  private ItemJunkChildBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbJunk,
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
  public static ItemJunkChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJunkChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached because attachToRoot is false; passing the parent still gives
    // it matching layout parameters, and a true attachToParent then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_junk_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJunkChildBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view not found in the layout.
    String missingId;
    // Checks go cbJunk, ivIcon, tvTitle, tvTotalSize; if only tv_title is missing, the thrown
    // message ends in "tvTitle" after two successful lookups.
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

      // The LinearLayout cast holds only for a root of that type; another type gives
      // ClassCastException rather than the missing-view exception.
      return new ItemJunkChildBinding((LinearLayout) rootView, cbJunk, ivIcon, tvTitle,
          tvTotalSize);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
