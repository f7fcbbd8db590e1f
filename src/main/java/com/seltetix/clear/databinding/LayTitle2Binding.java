/*
 * Exposes the three required children of layout lay_title2 (titleIvMore, titleLeftIv, titleTv) and
 * its RelativeLayout root. LayTitleBinding looks up the same ids with the same types. Either
 * class's bind therefore accepts a tree that has those ids under a RelativeLayout root, and only
 * inflate differs in which layout it creates.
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

public final class LayTitle2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView titleIvMore;

  @NonNull
  public final ImageView titleLeftIv;

  @NonNull
  public final TextView titleTv;

  private LayTitle2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView titleIvMore,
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
  public static LayTitle2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is returned detached with no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayTitle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the lay_title2 root rather than the parent. attachToParent
    // true then relies on addView with a non-null parent.
    View root = inflater.inflate(R.layout.lay_title2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayTitle2Binding bind(@NonNull View rootView) {
    // Remembers the field name of each required view so a missing one can be reported.
    int id;
    String missingId;
    // The first failed lookup breaks out, and the exception names it; a tree without R.id.title_tv
    // passes both image lookups and then reports titleTv.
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

      // The cast demands a RelativeLayout root; a different root type throws ClassCastException
      // after all three children were found.
      return new LayTitle2Binding((RelativeLayout) rootView, titleIvMore, titleLeftIv, titleTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
