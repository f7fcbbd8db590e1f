/*
 * Binds the activity_video layout to typed fields: two RelativeLayouts, a RecyclerView, an
 * ImageView, a TitleView, two TextViews, a CheckBox and a plain View, all under a RelativeLayout
 * root. The inflate overloads create the tree and delegate to bind. bind resolves the nine IDs in
 * field order and throws on the first one that is absent, so no instance ever holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;
import com.seltetix.clear.widget.TitleView;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout liear;

  @NonNull
  public final RecyclerView re;

  @NonNull
  public final RelativeLayout reEmpty;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final CheckBox tvSelectAll;

  @NonNull
  public final View view;

  /**
   * Reached only from bind: nine views that each passed a null check, plus the root bind was
   * given.
   */
  private ActivityVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull RelativeLayout liear, @NonNull RecyclerView re, @NonNull RelativeLayout reEmpty,
      @NonNull TitleView title, @NonNull TextView tvDelete, @NonNull TextView tvNumber,
      @NonNull CheckBox tvSelectAll, @NonNull View view) {
    this.rootView = rootView;
    this.iv = iv;
    this.liear = liear;
    this.re = re;
    this.reEmpty = reEmpty;
    this.title = title;
    this.tvDelete = tvDelete;
    this.tvNumber = tvNumber;
    this.tvSelectAll = tvSelectAll;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the result bind receives. Attaching is done
    // separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A break jumps past the return to the throw, with missingId set by the step that failed. If
    // tv_select_all is absent, seven lookups succeed, the eighth breaks, and the message ends in
    // "tvSelectAll".
    missingId: {
      id = R.id.iv;
      missingId = "iv";
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.liear;
      missingId = "liear";
      RelativeLayout liear = rootView.findViewById(id);
      if (liear == null) {
        break missingId;
      }

      id = R.id.re;
      missingId = "re";
      RecyclerView re = rootView.findViewById(id);
      if (re == null) {
        break missingId;
      }

      id = R.id.re_empty;
      missingId = "reEmpty";
      RelativeLayout reEmpty = rootView.findViewById(id);
      if (reEmpty == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      TitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      missingId = "tvDelete";
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_number;
      missingId = "tvNumber";
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      missingId = "tvSelectAll";
      // tvSelectAll is typed as a CheckBox here, so the view under tv_select_all must be a
      // CheckBox or this assignment throws ClassCastException.
      CheckBox tvSelectAll = rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.view;
      missingId = "view";
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a RelativeLayout.
      return new ActivityVideoBinding((RelativeLayout) rootView, iv, liear, re, reEmpty, title,
          tvDelete, tvNumber, tvSelectAll, view);
    }
    // missingId holds a field name, not the numeric ID, so the message reads e.g. "Missing
    // required view with ID: reEmpty".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
