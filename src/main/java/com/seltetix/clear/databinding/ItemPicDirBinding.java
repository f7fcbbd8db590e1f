/*
 * Binds one item_pic_dir cell, a checkbox over a picture under a RelativeLayout root. inflate
 * builds the view and passes it to bind, which returns an instance only if both children are
 * found.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;

public final class ItemPicDirBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox itemCk;

  @NonNull
  public final ImageView itemIvPic;

  private ItemPicDirBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox itemCk,
      @NonNull ImageView itemIvPic) {
    this.rootView = rootView;
    this.itemCk = itemCk;
    this.itemIvPic = itemIvPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPicDirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the cell's root is returned; when attachToParent is true the
    // parent, which must then be non-null, receives it by addView.
    View root = inflater.inflate(R.layout.item_pic_dir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicDirBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view not found in the layout.
    String missingId;
    // item_ck is checked first, so a layout missing both IDs reports itemCk; a layout missing only
    // item_iv_pic reports itemIvPic.
    missingId: {
      missingId = "itemCk";
      CheckBox itemCk = rootView.findViewById(R.id.item_ck);
      if (itemCk == null) {
        break missingId;
      }

      missingId = "itemIvPic";
      ImageView itemIvPic = rootView.findViewById(R.id.item_iv_pic);
      if (itemIvPic == null) {
        break missingId;
      }

      // Requires the bound view to be a RelativeLayout, otherwise the cast throws
      // ClassCastException.
      return new ItemPicDirBinding((RelativeLayout) rootView, itemCk, itemIvPic);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
