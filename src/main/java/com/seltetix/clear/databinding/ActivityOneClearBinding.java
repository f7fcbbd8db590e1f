/*
 * Binds the four child views of the activity_one_clear layout to final fields. inflate builds the
 * tree and hands its root to bind, which throws a NullPointerException naming the first missing
 * field and otherwise builds the binding.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;

public final class ActivityOneClearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ckAll;

  @NonNull
  public final ExpandableListView clearExLv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvClear;

  private ActivityOneClearBinding(@NonNull LinearLayout rootView, @NonNull TextView ckAll,
      @NonNull ExpandableListView clearExLv, @NonNull ImageView ivBack, @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.ckAll = ckAll;
    this.clearExLv = clearExLv;
    this.ivBack = ivBack;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneClearBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML are not applied as
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_one_clear, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneClearBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its field name.
    int id;
    String missingId;
    missingId: {
      // ck_all is looked up as a TextView, so the view with this id must be a TextView or one of
      // its subclasses, or the assignment throws ClassCastException.
      id = R.id.ck_all;
      missingId = "ckAll";
      TextView ckAll = rootView.findViewById(id);
      if (ckAll == null) {
        break missingId;
      }

      id = R.id.clear_ex_lv;
      missingId = "clearExLv";
      ExpandableListView clearExLv = rootView.findViewById(id);
      if (clearExLv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      missingId = "tvClear";
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null, and only if the root is a
      // LinearLayout; otherwise the cast throws.
      return new ActivityOneClearBinding((LinearLayout) rootView, ckAll, clearExLv, ivBack,
          tvClear);
    }
    // For example, if only tv_clear is missing, the message is "Missing required view with ID:
    // tvClear".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
