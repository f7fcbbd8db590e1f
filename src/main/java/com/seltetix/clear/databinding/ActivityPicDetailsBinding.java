/*
 * Gives typed access to the views of the activity_pic_details layout. inflate builds the view tree
 * and hands its root to bind, which finds the pager, the TitleView and the number TextView. An
 * instance exists only once all three are found.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.seltetix.clear.R;
import com.seltetix.clear.widget.TitleView;

public final class ActivityPicDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager imagepager;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvNumber;

  /**
   * Private, so only bind creates instances, and each argument has already passed its null check.
   */
  private ActivityPicDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager imagepager, @NonNull TitleView title, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.imagepager = imagepager;
    this.title = title;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the layout root, not parent, as the result that bind casts.
    // Attaching happens below instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pic_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicDetailsBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // missingId is set before each lookup, so a break names the first absent view: with no title,
    // the exception reads "Missing required view with ID: title" and tv_number is never searched.
    missingId: {
      id = R.id.imagepager;
      missingId = "imagepager";
      ViewPager imagepager = rootView.findViewById(id);
      if (imagepager == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      TitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_number;
      missingId = "tvNumber";
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityPicDetailsBinding((RelativeLayout) rootView, imagepager, title,
          tvNumber);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
