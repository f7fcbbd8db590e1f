/*
 * Binds one item_picture row, an image, name, count and size labels, and an image-typed tvEnter,
 * under a RelativeLayout root. Both inflate overloads end in bind, which resolves the five
 * children by ID in field order and constructs the binding only when every one is present, so no
 * public field is ever null.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;

public final class ItemPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemIv;

  @NonNull
  public final TextView itemTvName;

  @NonNull
  public final TextView itemTvNummber;

  @NonNull
  public final TextView itemTvSize;

  /**
   * The lookup for R.id.tv_enter is assigned as ImageView, so that ID must name an ImageView or a
   * subclass, else a ClassCastException is thrown in bind.
   */
  @NonNull
  public final ImageView tvEnter;

  private ItemPictureBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemIv,
      @NonNull TextView itemTvName, @NonNull TextView itemTvNummber, @NonNull TextView itemTvSize,
      @NonNull ImageView tvEnter) {
    this.rootView = rootView;
    this.itemIv = itemIv;
    this.itemTvName = itemTvName;
    this.itemTvNummber = itemTvNummber;
    this.itemTvSize = itemTvSize;
    this.tvEnter = tvEnter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this row's root instead of the parent; a true attachToParent
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view not found in the layout.
    String missingId;
    // Any null lookup breaks out to the throw; a layout without item_tv_nummber gives "Missing
    // required view with ID: itemTvNummber" and skips the last two searches.
    missingId: {
      missingId = "itemIv";
      ImageView itemIv = rootView.findViewById(R.id.item_iv);
      if (itemIv == null) {
        break missingId;
      }

      missingId = "itemTvName";
      TextView itemTvName = rootView.findViewById(R.id.item_tv_name);
      if (itemTvName == null) {
        break missingId;
      }

      missingId = "itemTvNummber";
      TextView itemTvNummber = rootView.findViewById(R.id.item_tv_nummber);
      if (itemTvNummber == null) {
        break missingId;
      }

      missingId = "itemTvSize";
      TextView itemTvSize = rootView.findViewById(R.id.item_tv_size);
      if (itemTvSize == null) {
        break missingId;
      }

      missingId = "tvEnter";
      ImageView tvEnter = rootView.findViewById(R.id.tv_enter);
      if (tvEnter == null) {
        break missingId;
      }

      return new ItemPictureBinding((RelativeLayout) rootView, itemIv, itemTvName, itemTvNummber,
          itemTvSize, tvEnter);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
