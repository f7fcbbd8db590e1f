/*
 * Inflates or binds the item_we_docu layout and exposes a checkbox, an image, three text views
 * (name, size and time) and a plain View as final fields. inflate builds the hierarchy and
 * forwards its root to bind, and bind can also be called on its own with a root inflated
 * elsewhere. Either way no lookup happens after construction, so the fields stay fixed for the
 * life of the binding.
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

public final class ItemWeDocuBinding implements ViewBinding {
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

  @NonNull
  public final TextView itemTvTime;

  @NonNull
  public final View view;

  private ItemWeDocuBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox itemCk,
      @NonNull ImageView itemIv, @NonNull TextView itemName, @NonNull TextView itemSize,
      @NonNull TextView itemTvTime, @NonNull View view) {
    this.rootView = rootView;
    this.itemCk = itemCk;
    this.itemIv = itemIv;
    this.itemName = itemName;
    this.itemSize = itemSize;
    this.itemTvTime = itemTvTime;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeDocuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeDocuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout root; with true it would return
    // parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_we_docu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeDocuBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its field name.
    String name;
    // Each check below records its field name before the lookup, so a missing item_tv_time, for
    // example, produces "Missing required view with ID: itemTvTime".
    missingId: {
      name = "itemCk";
      CheckBox itemCk = (CheckBox) rootView.findViewById(R.id.item_ck);
      if (itemCk == null) {
        break missingId;
      }

      name = "itemIv";
      ImageView itemIv = (ImageView) rootView.findViewById(R.id.item_iv);
      if (itemIv == null) {
        break missingId;
      }

      name = "itemName";
      TextView itemName = (TextView) rootView.findViewById(R.id.item_name);
      if (itemName == null) {
        break missingId;
      }

      name = "itemSize";
      TextView itemSize = (TextView) rootView.findViewById(R.id.item_size);
      if (itemSize == null) {
        break missingId;
      }

      name = "itemTvTime";
      // If item_tv_time exists but is another widget type, the cast to TextView throws
      // ClassCastException before the null check is reached.
      TextView itemTvTime = (TextView) rootView.findViewById(R.id.item_tv_time);
      if (itemTvTime == null) {
        break missingId;
      }

      name = "view";
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      return new ItemWeDocuBinding((RelativeLayout) rootView, itemCk, itemIv, itemName, itemSize,
          itemTvTime, view);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
