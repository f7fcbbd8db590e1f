/*
 * Inflates the item_voice layout, or wraps one that is already inflated, and keeps final
 * references to its checkbox, image, name and size text, inner RelativeLayout and a plain View.
 * Both inflate overloads end in bind. bind resolves every child once and hands them to the private
 * constructor, so a caller gets either a fully populated instance or an exception.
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

public final class ItemVoiceBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns the very view that bind was given.
   */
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
  public final RelativeLayout itemVoiceRe;

  @NonNull
  public final View view;

  private ItemVoiceBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox itemCk,
      @NonNull ImageView itemIv, @NonNull TextView itemName, @NonNull TextView itemSize,
      @NonNull RelativeLayout itemVoiceRe, @NonNull View view) {
    this.rootView = rootView;
    this.itemCk = itemCk;
    this.itemIv = itemIv;
    this.itemName = itemName;
    this.itemSize = itemSize;
    this.itemVoiceRe = itemVoiceRe;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, which is the view bind needs; parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_voice, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its field name.
    String name;
    // A break from any check below skips the return and lands on the throw, with name still set to
    // the failing field; if item_size is absent, for example, the message ends in itemSize.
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

      name = "itemVoiceRe";
      RelativeLayout itemVoiceRe = (RelativeLayout) rootView.findViewById(R.id.item_voice_re);
      if (itemVoiceRe == null) {
        break missingId;
      }

      name = "view";
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ItemVoiceBinding((RelativeLayout) rootView, itemCk, itemIv, itemName, itemSize,
          itemVoiceRe, view);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
