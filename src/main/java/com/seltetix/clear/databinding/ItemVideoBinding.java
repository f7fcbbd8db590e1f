/*
 * Binds one item_video row, a checkbox, an image, name and size texts, and a plain View, under a
 * RelativeLayout root. inflate builds the view and calls bind, which finds the five children by ID
 * in order and returns an instance only if all exist, otherwise throwing with the first missing
 * field's name.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox itemCk;

  @NonNull
  public final ImageView itemIv;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemSize;

  /**
   * Kept as plain View, so whatever widget carries R.id.view is accepted; only View methods apply
   * without a cast.
   */
  @NonNull
  public final View view;

  private ItemVideoBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox itemCk,
      @NonNull ImageView itemIv, @NonNull TextView itemName, @NonNull TextView itemSize,
      @NonNull View view) {
    this.rootView = rootView;
    this.itemCk = itemCk;
    this.itemIv = itemIv;
    this.itemName = itemName;
    this.itemSize = itemSize;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the row root; attachment is done below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view not found in the layout.
    String missingId;
    // Searches run itemCk through view; if item_name is missing, the exception names itemName
    // after two successful lookups and the size and view IDs are skipped.
    missingId: {
      missingId = "itemCk";
      CheckBox itemCk = rootView.findViewById(R.id.item_ck);
      if (itemCk == null) {
        break missingId;
      }

      missingId = "itemIv";
      ImageView itemIv = rootView.findViewById(R.id.item_iv);
      if (itemIv == null) {
        break missingId;
      }

      missingId = "itemName";
      TextView itemName = rootView.findViewById(R.id.item_name);
      if (itemName == null) {
        break missingId;
      }

      missingId = "itemSize";
      TextView itemSize = rootView.findViewById(R.id.item_size);
      if (itemSize == null) {
        break missingId;
      }

      missingId = "view";
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other type throws ClassCastException here.
      return new ItemVideoBinding((RelativeLayout) rootView, itemCk, itemIv, itemName, itemSize,
          view);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
