/*
 * Holds the views of the activity_dust_succeed layout, including an AppBarLayout, a TitleView and
 * an IWebView: inflate builds the layout and passes its root to bind, which looks up seven child
 * views by ID and keeps them in public final fields. The root must be a RelativeLayout and each ID
 * must resolve, or bind throws.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.seltetix.clear.R;
import com.seltetix.clear.widget.IWebView;
import com.seltetix.clear.widget.TitleView;

public final class ActivityDustSucceedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppBarLayout scroll;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final View view;

  @NonNull
  public final IWebView web;

  private ActivityDustSucceedBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frame, @NonNull AppBarLayout scroll, @NonNull TitleView title,
      @NonNull TextView tvDone, @NonNull TextView tvInfo, @NonNull View view,
      @NonNull IWebView web) {
    this.rootView = rootView;
    this.frame = frame;
    this.scroll = scroll;
    this.title = title;
    this.tvDone = tvDone;
    this.tvInfo = tvInfo;
    this.view = view;
    this.web = web;
  }

  /**
   * Returns the root given to bind, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDustSucceedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the result is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDustSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate's return value the layout root; the parent, if any, only supplies layout
    // params before addView below attaches it.
    View root = inflater.inflate(R.layout.activity_dust_succeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDustSucceedBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its field name.
    int id;
    String missingName;
    // Lookups run in field order; the first null result breaks out to the throw with missingName
    // set to that field.
    missingId: {
      id = R.id.frame;
      missingName = "frame";
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.scroll;
      missingName = "scroll";
      AppBarLayout scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.title;
      missingName = "title";
      TitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_done;
      missingName = "tvDone";
      TextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_info;
      missingName = "tvInfo";
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.view;
      missingName = "view";
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.web;
      missingName = "web";
      // findViewById's generic result is cast to IWebView on this assignment, so a view of another
      // type under web throws ClassCastException.
      IWebView web = rootView.findViewById(id);
      if (web == null) {
        break missingId;
      }

      // All seven views were found by now; the root cast still throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ActivityDustSucceedBinding((RelativeLayout) rootView, frame, scroll, title, tvDone,
          tvInfo, view, web);
    }
    // For example, if only web is absent, six lookups succeed and the message ends in web.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
