/*
 * Binds one item_pic_specially cell, a checkbox, a picture, a size label and a video marker image
 * under a RelativeLayout root, exposing each as a final field. inflate creates the view and defers
 * to bind, which finds the four children by ID in order and builds the instance through the
 * private constructor only when all exist.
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

public final class ItemPicSpeciallyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox itemCk;

  @NonNull
  public final ImageView itemIvPic;

  @NonNull
  public final TextView itemTvSize;

  @NonNull
  public final ImageView itemViVideo;

  private ItemPicSpeciallyBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox itemCk,
      @NonNull ImageView itemIvPic, @NonNull TextView itemTvSize, @NonNull ImageView itemViVideo) {
    this.rootView = rootView;
    this.itemCk = itemCk;
    this.itemIvPic = itemIvPic;
    this.itemTvSize = itemTvSize;
    this.itemViVideo = itemViVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPicSpeciallyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicSpeciallyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned View is the cell root because attachToRoot is false; the parent still yields
    // its layout parameters, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_pic_specially, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicSpeciallyBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view not found in the layout.
    String missingId;
    // The first missing ID stops the search: if item_tv_size is absent, the exception names
    // itemTvSize and item_vi_video is never looked up.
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

      missingId = "itemTvSize";
      TextView itemTvSize = rootView.findViewById(R.id.item_tv_size);
      if (itemTvSize == null) {
        break missingId;
      }

      missingId = "itemViVideo";
      ImageView itemViVideo = rootView.findViewById(R.id.item_vi_video);
      if (itemViVideo == null) {
        break missingId;
      }

      // All four lookups succeeded; the cast still requires a RelativeLayout root or throws
      // ClassCastException.
      return new ItemPicSpeciallyBinding((RelativeLayout) rootView, itemCk, itemIvPic, itemTvSize,
          itemViVideo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
