/*
 * Holds typed references to the seven required child views of the activity_about_clear layout,
 * found once and kept in final fields. Both inflate overloads end in bind, which either builds the
 * binding from rootView or throws. Callers then show getRoot and update the views through the
 * public fields.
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
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;
import com.seltetix.clear.widget.TitleView;

public final class ActivityAboutClearBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvEm;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVersion;

  private ActivityAboutClearBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView ivAbout, @NonNull TitleView title, @NonNull TextView tvBottom,
      @NonNull TextView tvEm, @NonNull TextView tvName, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivAbout = ivAbout;
    this.title = title;
    this.tvBottom = tvBottom;
    this.tvEm = tvEm;
    this.tvName = tvName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned root is the layout's own RelativeLayout and
    // parent only supplies layout params; attaching happens in addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutClearBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found
    String missingId;
    // missingId is set before each lookup, so breaking out of the block leaves the name of the
    // first absent view; a view of the wrong type under an id fails its cast with
    // ClassCastException instead.
    missing: {
      missingId = "iv";
      ImageView iv = (ImageView) rootView.findViewById(R.id.iv);
      if (iv == null) {
        break missing;
      }

      missingId = "ivAbout";
      ImageView ivAbout = (ImageView) rootView.findViewById(R.id.iv_about);
      if (ivAbout == null) {
        break missing;
      }

      missingId = "title";
      TitleView title = (TitleView) rootView.findViewById(R.id.title);
      if (title == null) {
        break missing;
      }

      missingId = "tvBottom";
      TextView tvBottom = (TextView) rootView.findViewById(R.id.tv_bottom);
      if (tvBottom == null) {
        break missing;
      }

      missingId = "tvEm";
      TextView tvEm = (TextView) rootView.findViewById(R.id.tv_em);
      if (tvEm == null) {
        break missing;
      }

      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missing;
      }

      missingId = "tvVersion";
      TextView tvVersion = (TextView) rootView.findViewById(R.id.tv_version);
      if (tvVersion == null) {
        break missing;
      }

      return new ActivityAboutClearBinding((RelativeLayout) rootView, iv, ivAbout, title,
          tvBottom, tvEm, tvName, tvVersion);
    }
    // Example: with iv, iv_about, title and tv_bottom found but tv_em absent, the message ends in
    // "tvEm", the field name rather than the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
