/*
 * Binds the views of the activity_wechat_pic_details layout to five typed final fields under a
 * LinearLayout root. Either inflate overload builds the tree and passes it to bind. bind looks up
 * the views by id in field order and constructs the instance only when all five are found.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;
import com.seltetix.clear.widget.TitleView;

public final class ActivityWechatPicDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView expdLv;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final LinearLayout view;

  /**
   * Private, so instances exist only after bind has confirmed each view is non-null.
   */
  private ActivityWechatPicDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView expdLv, @NonNull TitleView title, @NonNull TextView tv,
      @NonNull TextView tvDelete, @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.expdLv = expdLv;
    this.title = title;
    this.tv = tv;
    this.tvDelete = tvDelete;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatPicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatPicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params. The addView below needs
    // a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wechat_pic_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatPicDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    int id;
    String missingName;
    missingId: {
      // The search order matches the field order, and a missing view ends it before later ids are
      // searched.
      id = R.id.expd_lv;
      missingName = "expdLv";
      RecyclerView expdLv = rootView.findViewById(id);
      if (expdLv == null) {
        break missingId;
      }

      id = R.id.title;
      missingName = "title";
      TitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv;
      missingName = "tv";
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      missingName = "tvDelete";
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.view;
      missingName = "view";
      LinearLayout view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityWechatPicDetailsBinding((LinearLayout) rootView, expdLv, title, tv,
          tvDelete, view);
    }
    // For example, if expd_lv is found but title is not, the message ends in "title".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
