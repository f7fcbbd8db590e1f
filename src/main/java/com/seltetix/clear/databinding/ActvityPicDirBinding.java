/*
 * Binds the views of the actvity_pic_dir layout to typed final fields under a RelativeLayout root.
 * The inflate overloads build the tree and pass it to bind. bind looks up six child views by id in
 * a fixed order and creates the instance only when all of them are found. Here re is a
 * RecyclerView, and liear and rela are RelativeLayouts.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;
import com.seltetix.clear.widget.TitleView;

public final class ActvityPicDirBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout liear;

  @NonNull
  public final RecyclerView re;

  @NonNull
  public final RelativeLayout rela;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * Private, so every field is non-null by the time an instance exists.
   */
  private ActvityPicDirBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout liear,
      @NonNull RecyclerView re, @NonNull RelativeLayout rela, @NonNull TitleView title,
      @NonNull TextView tvDelete, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.liear = liear;
    this.re = re;
    this.rela = rela;
    this.title = title;
    this.tvDelete = tvDelete;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActvityPicDirBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActvityPicDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params. The addView
    // below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.actvity_pic_dir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActvityPicDirBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    int id;
    String missingName;
    missingId: {
      // Lookups cover the root and its descendants and stop at the first id that returns null.
      id = R.id.liear;
      missingName = "liear";
      RelativeLayout liear = rootView.findViewById(id);
      if (liear == null) {
        break missingId;
      }

      id = R.id.re;
      missingName = "re";
      RecyclerView re = rootView.findViewById(id);
      if (re == null) {
        break missingId;
      }

      id = R.id.rela;
      missingName = "rela";
      RelativeLayout rela = rootView.findViewById(id);
      if (rela == null) {
        break missingId;
      }

      id = R.id.title;
      missingName = "title";
      TitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      missingName = "tvDelete";
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      missingName = "tvSelectAll";
      TextView tvSelectAll = rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when every view was
      // found.
      return new ActvityPicDirBinding((RelativeLayout) rootView, liear, re, rela, title, tvDelete,
          tvSelectAll);
    }
    // For example, if liear and re are found but rela is missing, the message ends in "rela", the
    // field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
