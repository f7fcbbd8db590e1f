/*
 * Holds the six views of one item_app_manager row, an icon, an uninstall checkbox, an inner root
 * layout and three text views, in final fields. Both inflate overloads funnel into bind, which
 * looks each child up by ID in field order and calls the private constructor only once all six are
 * found.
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

public final class ItemAppManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final CheckBox ivUninstall;

  /**
   * A separate field from rootView, found by R.id.root; findViewById also tests rootView itself,
   * so if the layout's top element carries that ID both fields hold the same object, otherwise
   * getRoot and this field differ.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvAppInstallTime;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppSize;

  private ItemAppManagerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAppIcon,
      @NonNull CheckBox ivUninstall, @NonNull RelativeLayout root,
      @NonNull TextView tvAppInstallTime, @NonNull TextView tvAppName, @NonNull TextView tvAppSize) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.ivUninstall = ivUninstall;
    this.root = root;
    this.tvAppInstallTime = tvAppInstallTime;
    this.tvAppName = tvAppName;
    this.tvAppSize = tvAppSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root's layout parameters are not generated from a
    // container and no attachment happens.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row root itself; attaching is done below
    // instead, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_app_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppManagerBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view not found in the layout.
    String missingId;
    // Lookups run in field order and the first null stops them: with iv_app_icon present but
    // iv_uninstall absent, the exception names ivUninstall and the four later IDs are not
    // searched.
    missingId: {
      missingId = "ivAppIcon";
      ImageView ivAppIcon = rootView.findViewById(R.id.iv_app_icon);
      if (ivAppIcon == null) {
        break missingId;
      }

      missingId = "ivUninstall";
      CheckBox ivUninstall = rootView.findViewById(R.id.iv_uninstall);
      if (ivUninstall == null) {
        break missingId;
      }

      missingId = "root";
      RelativeLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        break missingId;
      }

      missingId = "tvAppInstallTime";
      TextView tvAppInstallTime = rootView.findViewById(R.id.tv_app_install_time);
      if (tvAppInstallTime == null) {
        break missingId;
      }

      missingId = "tvAppName";
      TextView tvAppName = rootView.findViewById(R.id.tv_app_name);
      if (tvAppName == null) {
        break missingId;
      }

      missingId = "tvAppSize";
      TextView tvAppSize = rootView.findViewById(R.id.tv_app_size);
      if (tvAppSize == null) {
        break missingId;
      }

      return new ItemAppManagerBinding((RelativeLayout) rootView, ivAppIcon, ivUninstall, root,
          tvAppInstallTime, tvAppName, tvAppSize);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
