/*
 * Binds the views of the activity_wechat_docu layout, whose root is a LinearLayout, to typed final
 * fields. The inflate overloads build the tree and pass it to bind. bind looks up eight child
 * views by id in field order and returns an instance only if none is missing. Callers that already
 * hold a tree of this layout can call bind directly.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;
import com.seltetix.clear.widget.TitleView;

public final class ActivityWechatDocuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView expdLv;

  @NonNull
  public final RelativeLayout liear;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final LinearLayout view;

  /**
   * Private, so every field is non-null once bind has checked each lookup.
   */
  private ActivityWechatDocuBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView expdLv, @NonNull RelativeLayout liear, @NonNull TitleView title,
      @NonNull TextView tv, @NonNull TextView tvDelete, @NonNull TextView tvNumber,
      @NonNull TextView tvSelectAll, @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.expdLv = expdLv;
    this.liear = liear;
    this.title = title;
    this.tv = tv;
    this.tvDelete = tvDelete;
    this.tvNumber = tvNumber;
    this.tvSelectAll = tvSelectAll;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatDocuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatDocuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only shapes the layout params. Attaching is
    // done by the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wechat_docu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatDocuBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    int id;
    String missingName;
    missingId: {
      // Each lookup searches the root and its descendants. The first null stops the sequence, so
      // views after it are not looked up.
      id = R.id.expd_lv;
      missingName = "expdLv";
      RecyclerView expdLv = rootView.findViewById(id);
      if (expdLv == null) {
        break missingId;
      }

      id = R.id.liear;
      missingName = "liear";
      RelativeLayout liear = rootView.findViewById(id);
      if (liear == null) {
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

      id = R.id.tv_number;
      missingName = "tvNumber";
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      missingName = "tvSelectAll";
      TextView tvSelectAll = rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.view;
      missingName = "view";
      LinearLayout view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind was given a root other than a LinearLayout.
      return new ActivityWechatDocuBinding((LinearLayout) rootView, expdLv, liear, title, tv,
          tvDelete, tvNumber, tvSelectAll, view);
    }
    // For example, with expd_lv, liear and title present but tv absent, the message ends in "tv",
    // the field name and not the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
