/*
 * Keeps references to the four required children of layout lay_phone and its RelativeLayout root.
 * Instances are built only through bind, reached either directly or via inflate, so every instance
 * has all five references non-null. The fields are final and never reassigned.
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

public final class LayPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvPhoneArea;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvPhoneNumber;

  private LayPhoneBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull TextView tvPhoneArea, @NonNull TextView tvPhoneName,
      @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvPhoneArea = tvPhoneArea;
    this.tvPhoneName = tvPhoneName;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root for bind; attaching, if asked, is a
    // separate addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.lay_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayPhoneBinding bind(@NonNull View rootView) {
    // Remembers the field name of each required view so a missing one can be reported.
    int id;
    String missingId;
    // Checks run iv, tvPhoneArea, tvPhoneName, tvPhoneNumber. If only tv_phone_name is absent, the
    // first two are found and discarded, tv_phone_number is never searched, and the exception
    // names tvPhoneName.
    missingId: {
      id = R.id.iv;
      missingId = "iv";
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_phone_area;
      missingId = "tvPhoneArea";
      TextView tvPhoneArea = rootView.findViewById(id);
      if (tvPhoneArea == null) {
        break missingId;
      }

      id = R.id.tv_phone_name;
      missingId = "tvPhoneName";
      TextView tvPhoneName = rootView.findViewById(id);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      missingId = "tvPhoneNumber";
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // bind accepts any View, but only a RelativeLayout root yields an instance; any other root
      // throws ClassCastException.
      return new LayPhoneBinding((RelativeLayout) rootView, iv, tvPhoneArea, tvPhoneName,
          tvPhoneNumber);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
