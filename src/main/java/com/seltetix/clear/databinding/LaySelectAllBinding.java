/*
 * Inflates layout lay_select_all directly into a required parent and binds the parent itself, so
 * getRoot returns that parent rather than a top view of the layout. Only bind builds instances,
 * and it finds liear and tvSelectAll anywhere under the view it is given.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;

public final class LaySelectAllBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever parent or view the caller supplied, not a specific layout
   * class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout liear;

  @NonNull
  public final TextView tvSelectAll;

  private LaySelectAllBinding(@NonNull View rootView, @NonNull RelativeLayout liear,
      @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.liear = liear;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LaySelectAllBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is explicit because the annotation alone does not stop a null argument at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why bind then
    // searches parent.
    inflater.inflate(R.layout.lay_select_all, parent);
    return bind(parent);
  }

  @NonNull
  public static LaySelectAllBinding bind(@NonNull View rootView) {
    // Remembers the field name of each required view so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.liear;
      missingId = "liear";
      RelativeLayout liear = rootView.findViewById(id);
      if (liear == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      missingId = "tvSelectAll";
      TextView tvSelectAll = rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // There is no cast here, so any View passed in becomes the root as is.
      return new LaySelectAllBinding(rootView, liear, tvSelectAll);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
