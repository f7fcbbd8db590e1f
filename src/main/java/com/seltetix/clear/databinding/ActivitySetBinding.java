/*
 * Connects the activity_set layout to two ImageViews, a TitleView and a TextView, held with the
 * LinearLayout root. inflate creates the view tree and bind fetches the four views by ID,
 * returning a binding only when none is missing.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;
import com.seltetix.clear.widget.TitleView;

public final class ActivitySetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivJustDesk;

  @NonNull
  public final ImageView ivSwith;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvJust;

  /**
   * Called solely by bind, after the four null checks.
   */
  private ActivitySetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivJustDesk,
      @NonNull ImageView ivSwith, @NonNull TitleView title, @NonNull TextView tvJust) {
    this.rootView = rootView;
    this.ivJustDesk = ivJustDesk;
    this.ivSwith = ivSwith;
    this.title = title;
    this.tvJust = tvJust;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root rather than parent. The root is
    // attached afterwards only if asked, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // Lookups run in field order ivJustDesk, ivSwith, title, tvJust. If ivSwith is absent, the
      // error names "ivSwith" and the last two IDs are never looked up.
      id = R.id.iv_just_desk;
      missingId = "ivJustDesk";
      ImageView ivJustDesk = rootView.findViewById(id);
      if (ivJustDesk == null) {
        break missingId;
      }

      id = R.id.iv_swith;
      missingId = "ivSwith";
      ImageView ivSwith = rootView.findViewById(id);
      if (ivSwith == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      TitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_just;
      missingId = "tvJust";
      TextView tvJust = rootView.findViewById(id);
      if (tvJust == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivitySetBinding((LinearLayout) rootView, ivJustDesk, ivSwith, title, tvJust);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
