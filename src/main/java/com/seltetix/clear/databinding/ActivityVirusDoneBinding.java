/*
 * Gives typed access to the views of the activity_virus_done layout. inflate builds that tree and
 * bind finds 11 child views by ID, storing them in final public fields alongside the
 * CoordinatorLayout root returned by getRoot. bind returns only when every view is found and
 * otherwise throws with the missing field's name. Check the declared types rather than the names:
 * scroll, for example, is an AppBarLayout and title is a Toolbar.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.seltetix.clear.R;
import com.seltetix.clear.widget.IWebView;

public final class ActivityVirusDoneBinding implements ViewBinding {
  /**
   * Private root, cast to CoordinatorLayout in bind, so the top element of the layout must be of
   * that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final RelativeLayout re;

  @NonNull
  public final AppBarLayout scroll;

  /**
   * This is a Toolbar, unlike the TitleView field of the same name in ActivityVirusBinding. Both
   * layouts use the ID title, so each binding's cast decides which class that ID must have in its
   * own layout.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar title;

  @NonNull
  public final ImageView titleLeftIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSucceedSize;

  /**
   * Typed as the app's IWebView, so the view with ID web must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final IWebView web;

  /**
   * Stores the views bind has found, in field order; it does no lookup or check of its own.
   */
  private ActivityVirusDoneBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout frame,
      @NonNull ImageView iv, @NonNull LinearLayout linear, @NonNull RelativeLayout re,
      @NonNull AppBarLayout scroll,
      @NonNull androidx.appcompat.widget.Toolbar title, @NonNull ImageView titleLeftIv,
      @NonNull TextView titleTv, @NonNull TextView tvInfo, @NonNull TextView tvSucceedSize,
      @NonNull IWebView web) {
    this.rootView = rootView;
    this.frame = frame;
    this.iv = iv;
    this.linear = linear;
    this.re = re;
    this.scroll = scroll;
    this.title = title;
    this.titleLeftIv = titleLeftIv;
    this.titleTv = titleTv;
    this.tvInfo = tvInfo;
    this.tvSucceedSize = tvSucceedSize;
    this.web = web;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must attach the returned root.
   */
  @NonNull
  public static ActivityVirusDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirusDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own CoordinatorLayout root comes back for bind, with
    // parent used only to build layout params. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_virus_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirusDoneBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by field name.
    int id;
    String missingId;
    // Any break jumps past the return to the throw; the return is reached only when all 11 lookups
    // succeed.
    missingId: {
      id = R.id.frame;
      missingId = "frame";
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iv;
      missingId = "iv";
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.linear;
      missingId = "linear";
      LinearLayout linear = rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.re;
      missingId = "re";
      RelativeLayout re = rootView.findViewById(id);
      if (re == null) {
        break missingId;
      }

      id = R.id.scroll;
      missingId = "scroll";
      AppBarLayout scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      androidx.appcompat.widget.Toolbar title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_left_iv;
      missingId = "titleLeftIv";
      ImageView titleLeftIv = rootView.findViewById(id);
      if (titleLeftIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      missingId = "titleTv";
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_info;
      missingId = "tvInfo";
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_succeed_size;
      missingId = "tvSucceedSize";
      TextView tvSucceedSize = rootView.findViewById(id);
      if (tvSucceedSize == null) {
        break missingId;
      }

      id = R.id.web;
      missingId = "web";
      IWebView web = rootView.findViewById(id);
      if (web == null) {
        break missingId;
      }

      // Example: if every child is present but the root is not a CoordinatorLayout, bind gets past
      // all 11 lookups and then fails with ClassCastException at this cast.
      return new ActivityVirusDoneBinding((CoordinatorLayout) rootView, frame, iv, linear, re,
          scroll, title, titleLeftIv, titleTv, tvInfo, tvSucceedSize, web);
    }
    // missingId names the first absent view in lookup order, for example "web" when only the last
    // lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
