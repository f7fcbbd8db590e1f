/*
 * Binds the activity_clean_succeed layout, whose root is a CoordinatorLayout rather than a
 * RelativeLayout, and exposes nine required children including an AppBarLayout, an androidx
 * Toolbar and an IWebView. inflate turns the layout into a view tree and passes it to bind. bind
 * resolves every child by id in a fixed order and either returns the binding or throws, naming the
 * first absent view. The fields are final and non-null, so callers read them directly.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class ActivityCleanSucceedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout re;

  @NonNull
  public final AppBarLayout scroll;

  /**
   * An androidx.appcompat Toolbar, not the platform android.widget.Toolbar; bind casts to this
   * class, so the layout must use the same one.
   */
  @NonNull
  public final Toolbar title;

  @NonNull
  public final ImageView titleLeftIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvSucceedSize;

  @NonNull
  public final IWebView web;

  /**
   * Private; only bind calls it, once all nine lookups are non-null.
   */
  private ActivityCleanSucceedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout frame, @NonNull ImageView iv, @NonNull RelativeLayout re,
      @NonNull AppBarLayout scroll, @NonNull Toolbar title, @NonNull ImageView titleLeftIv,
      @NonNull TextView titleTv, @NonNull TextView tvSucceedSize, @NonNull IWebView web) {
    this.rootView = rootView;
    this.frame = frame;
    this.iv = iv;
    this.re = re;
    this.scroll = scroll;
    this.title = title;
    this.titleLeftIv = titleLeftIv;
    this.titleTv = titleTv;
    this.tvSucceedSize = tvSucceedSize;
    this.web = web;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCleanSucceedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCleanSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached whatever attachToParent says, so the return is the CoordinatorLayout root
    // itself; addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_clean_succeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCleanSucceedBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found
    String missingId;
    // missingId always holds the name of the view about to be looked up, so a break here reports
    // that view; a present view of the wrong class fails its cast with ClassCastException rather
    // than taking this path.
    missing: {
      missingId = "frame";
      FrameLayout frame = (FrameLayout) rootView.findViewById(R.id.frame);
      if (frame == null) {
        break missing;
      }

      missingId = "iv";
      ImageView iv = (ImageView) rootView.findViewById(R.id.iv);
      if (iv == null) {
        break missing;
      }

      missingId = "re";
      RelativeLayout re = (RelativeLayout) rootView.findViewById(R.id.re);
      if (re == null) {
        break missing;
      }

      missingId = "scroll";
      AppBarLayout scroll = (AppBarLayout) rootView.findViewById(R.id.scroll);
      if (scroll == null) {
        break missing;
      }

      missingId = "title";
      Toolbar title = (Toolbar) rootView.findViewById(R.id.title);
      if (title == null) {
        break missing;
      }

      missingId = "titleLeftIv";
      ImageView titleLeftIv = (ImageView) rootView.findViewById(R.id.title_left_iv);
      if (titleLeftIv == null) {
        break missing;
      }

      missingId = "titleTv";
      TextView titleTv = (TextView) rootView.findViewById(R.id.title_tv);
      if (titleTv == null) {
        break missing;
      }

      missingId = "tvSucceedSize";
      TextView tvSucceedSize = (TextView) rootView.findViewById(R.id.tv_succeed_size);
      if (tvSucceedSize == null) {
        break missing;
      }

      missingId = "web";
      IWebView web = (IWebView) rootView.findViewById(R.id.web);
      if (web == null) {
        break missing;
      }

      // The root cast requires the layout's top element to be a CoordinatorLayout, matching the
      // type getRoot returns.
      return new ActivityCleanSucceedBinding((CoordinatorLayout) rootView, frame, iv, re, scroll,
          title, titleLeftIv, titleTv, tvSucceedSize, web);
    }
    // Example: if frame, iv, re, scroll and title exist but title_left_iv does not, the message
    // ends in "titleLeftIv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
