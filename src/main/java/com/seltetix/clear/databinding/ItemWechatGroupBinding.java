/*
 * Inflates or binds the item_wechat_group layout, holding a RelativeLayout, a nested RecyclerView,
 * a time TextView, an image and a DataTextView. The static inflate methods create the views and
 * delegate to bind. bind finds each child under the given root and builds the instance through the
 * private constructor. Nothing is looked up later, so the fields keep pointing at the same views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;
import com.seltetix.clear.widget.DataTextView;

public final class ItemWechatGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemRe;

  /**
   * The binding only holds this RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView itemRecy;

  @NonNull
  public final TextView itemTvTime;

  @NonNull
  public final ImageView itemWeGroupIv;

  /**
   * Typed as DataTextView, so bind casts the tv_select_all view to that class.
   */
  @NonNull
  public final DataTextView tvSelectAll;

  private ItemWechatGroupBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemRe,
      @NonNull RecyclerView itemRecy, @NonNull TextView itemTvTime,
      @NonNull ImageView itemWeGroupIv, @NonNull DataTextView tvSelectAll) {
    this.rootView = rootView;
    this.itemRe = itemRe;
    this.itemRecy = itemRecy;
    this.itemTvTime = itemTvTime;
    this.itemWeGroupIv = itemWeGroupIv;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWechatGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWechatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wechat_group, parent, false);
    // parent may be null only while attachToParent is false; otherwise addView would be called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWechatGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its field name.
    String name;
    // Lookups search rootView and its descendants only, so IDs shared with other layouts don't
    // interfere here as long as each ID appears once in this tree.
    missingId: {
      name = "itemRe";
      RelativeLayout itemRe = (RelativeLayout) rootView.findViewById(R.id.item_re);
      if (itemRe == null) {
        break missingId;
      }

      name = "itemRecy";
      RecyclerView itemRecy = (RecyclerView) rootView.findViewById(R.id.item_recy);
      if (itemRecy == null) {
        break missingId;
      }

      name = "itemTvTime";
      TextView itemTvTime = (TextView) rootView.findViewById(R.id.item_tv_time);
      if (itemTvTime == null) {
        break missingId;
      }

      name = "itemWeGroupIv";
      ImageView itemWeGroupIv = (ImageView) rootView.findViewById(R.id.item_we_group_iv);
      if (itemWeGroupIv == null) {
        break missingId;
      }

      name = "tvSelectAll";
      DataTextView tvSelectAll = (DataTextView) rootView.findViewById(R.id.tv_select_all);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; rootView is cast to RelativeLayout at this
      // point.
      return new ItemWechatGroupBinding((RelativeLayout) rootView, itemRe, itemRecy, itemTvTime,
          itemWeGroupIv, tvSelectAll);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
