/*
 * Binds one item_notific_group row: an app icon, a right-hand image, an app name and a number, all
 * children of a RelativeLayout root. inflate creates the view and hands it to bind, which resolves
 * the four IDs in order and constructs the binding only when none is missing.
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

public final class ItemNotificGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvNumber;

  private ItemNotificGroupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAppIcon,
      @NonNull ImageView ivRight, @NonNull TextView tvAppName, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.ivRight = ivRight;
    this.tvAppName = tvAppName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so inflate returns this row's root; the parent only supplies
    // layout parameters, and attachToParent true requires a non-null parent, which addView below
    // uses.
    View root = inflater.inflate(R.layout.item_notific_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificGroupBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view not found in the layout.
    String missingId;
    // Only the first missing ID is reported: if both iv_right and tv_number are absent, the
    // message names ivRight because the search stops there.
    missingId: {
      missingId = "ivAppIcon";
      ImageView ivAppIcon = rootView.findViewById(R.id.iv_app_icon);
      if (ivAppIcon == null) {
        break missingId;
      }

      missingId = "ivRight";
      ImageView ivRight = rootView.findViewById(R.id.iv_right);
      if (ivRight == null) {
        break missingId;
      }

      missingId = "tvAppName";
      TextView tvAppName = rootView.findViewById(R.id.tv_app_name);
      if (tvAppName == null) {
        break missingId;
      }

      missingId = "tvNumber";
      TextView tvNumber = rootView.findViewById(R.id.tv_number);
      if (tvNumber == null) {
        break missingId;
      }

      // Every child exists at this point; the root must also be a RelativeLayout for the cast,
      // otherwise ClassCastException is thrown instead.
      return new ItemNotificGroupBinding((RelativeLayout) rootView, ivAppIcon, ivRight, tvAppName,
          tvNumber);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
