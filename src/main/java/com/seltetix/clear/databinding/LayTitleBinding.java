/*
 * Exposes the three required children of layout lay_title (titleIvMore, titleLeftIv, titleTv) and
 * its RelativeLayout root. LayTitle2Binding binds the same ids and types from lay_title2. Which
 * class is used matters for inflate, which picks the layout, while bind works on any tree with
 * those ids.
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

public final class LayTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView titleIvMore;

  @NonNull
  public final ImageView titleLeftIv;

  @NonNull
  public final TextView titleTv;

  private LayTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView titleIvMore,
      @NonNull ImageView titleLeftIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.titleIvMore = titleIvMore;
    this.titleLeftIv = titleLeftIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the lay_title root that bind needs;
    // attaching then uses addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.lay_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayTitleBinding bind(@NonNull View rootView) {
    // Remembers the field name of each required view so a missing one can be reported.
    int id;
    String missingId;
    // Checks run titleIvMore, titleLeftIv, titleTv, and a break leaves id and missingId describing
    // the lookup that failed; a missing title_left_iv is reported as titleLeftIv.
    missingId: {
      id = R.id.title_iv_more;
      missingId = "titleIvMore";
      ImageView titleIvMore = rootView.findViewById(id);
      if (titleIvMore == null) {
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

      // Only a RelativeLayout root produces an instance; anything else throws ClassCastException.
      return new LayTitleBinding((RelativeLayout) rootView, titleIvMore, titleLeftIv, titleTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
