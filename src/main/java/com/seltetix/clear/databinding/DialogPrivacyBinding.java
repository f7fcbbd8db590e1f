/*
 * Binds the views of the dialog_privacy layout to typed final fields under a RelativeLayout root:
 * two buttons, a divider view and two text views. The inflate overloads build the tree and pass it
 * to bind. bind checks each id in field order and returns an instance only when all five views are
 * present.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bt;

  @NonNull
  public final Button btCancle;

  /**
   * Typed as a plain View, so any view class with the line id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHint;

  /**
   * Private, so every field has passed bind's null checks.
   */
  private DialogPrivacyBinding(@NonNull RelativeLayout rootView, @NonNull Button bt,
      @NonNull Button btCancle, @NonNull View line, @NonNull TextView tvContent,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.bt = bt;
    this.btCancle = btCancle;
    this.line = line;
    this.tvContent = tvContent;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the layout params. The addView below
    // requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    int id;
    String missingName;
    missingId: {
      // The first missing id ends the lookups before later ids are searched.
      id = R.id.bt;
      missingName = "bt";
      Button bt = rootView.findViewById(id);
      if (bt == null) {
        break missingId;
      }

      id = R.id.bt_cancle;
      missingName = "btCancle";
      Button btCancle = rootView.findViewById(id);
      if (btCancle == null) {
        break missingId;
      }

      id = R.id.line;
      missingName = "line";
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_content;
      missingName = "tvContent";
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      missingName = "tvHint";
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new DialogPrivacyBinding((RelativeLayout) rootView, bt, btCancle, line, tvContent,
          tvHint);
    }
    // For example, if bt is found but bt_cancle is not, the message ends in "btCancle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
