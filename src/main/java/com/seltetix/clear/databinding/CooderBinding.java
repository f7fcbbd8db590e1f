/*
 * Binds the views of the cooder layout, whose root is a LinearLayout, to typed final fields,
 * including an AppBarLayout and a ViewPager. The inflate overloads build the tree and pass it to
 * bind. bind looks up five views by id in field order and constructs the instance only when none
 * is missing.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.seltetix.clear.R;
import com.seltetix.clear.widget.TitleView;

public final class CooderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout rlBanner;

  /**
   * Found by id like the other views. If the root itself carries view_root, findViewById returns
   * the root, and this field and rootView hold the same view.
   */
  @NonNull
  public final LinearLayout viewRoot;

  @NonNull
  public final TitleView viewTitle;

  @NonNull
  public final ViewPager vp;

  /**
   * Private, so instances exist only once bind has found every view.
   */
  private CooderBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull RelativeLayout rlBanner, @NonNull LinearLayout viewRoot,
      @NonNull TitleView viewTitle, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.rlBanner = rlBanner;
    this.viewRoot = viewRoot;
    this.viewTitle = viewTitle;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CooderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CooderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cooder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CooderBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    int id;
    String missingName;
    missingId: {
      // Stops at the first null lookup, so later ids are not searched.
      id = R.id.appbar;
      missingName = "appbar";
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      missingName = "rlBanner";
      RelativeLayout rlBanner = rootView.findViewById(id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.view_root;
      missingName = "viewRoot";
      LinearLayout viewRoot = rootView.findViewById(id);
      if (viewRoot == null) {
        break missingId;
      }

      id = R.id.view_title;
      missingName = "viewTitle";
      TitleView viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.vp;
      missingName = "vp";
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new CooderBinding((LinearLayout) rootView, appbar, rlBanner, viewRoot, viewTitle, vp);
    }
    // For example, if appbar and rl_banner are found but view_root is not, the message ends in
    // "viewRoot".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
