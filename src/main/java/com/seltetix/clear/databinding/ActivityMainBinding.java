/*
 * Holds the views of the activity_main layout: inflate creates the layout and passes its
 * LinearLayout root to bind, which finds seven child views by ID (a RadioGroup, three
 * RadioButtons, a NoScrollViewPager, an ImageView and a View) and keeps them in public final
 * fields. Either every field is filled or bind throws a NullPointerException naming the first
 * missing one.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;
import com.seltetix.clear.widget.NoScrollViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup homeRag;

  @NonNull
  public final NoScrollViewPager homeVp;

  @NonNull
  public final ImageView ivFuli;

  @NonNull
  public final RadioButton raDeep;

  @NonNull
  public final RadioButton raFuli;

  @NonNull
  public final RadioButton raHome;

  @NonNull
  public final View view;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup homeRag,
      @NonNull NoScrollViewPager homeVp, @NonNull ImageView ivFuli, @NonNull RadioButton raDeep,
      @NonNull RadioButton raFuli, @NonNull RadioButton raHome, @NonNull View view) {
    this.rootView = rootView;
    this.homeRag = homeRag;
    this.homeVp = homeVp;
    this.ivFuli = ivFuli;
    this.raDeep = raDeep;
    this.raFuli = raFuli;
    this.raHome = raHome;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the new layout root; the parent, when given, only
    // supplies its layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent must be non-null here, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its field name.
    int id;
    String missingName;
    // Lookups follow field order; each failed check breaks to the throw, skipping the remaining
    // IDs.
    missingId: {
      id = R.id.home_rag;
      missingName = "homeRag";
      RadioGroup homeRag = rootView.findViewById(id);
      if (homeRag == null) {
        break missingId;
      }

      id = R.id.home_vp;
      missingName = "homeVp";
      // The view under home_vp must be a NoScrollViewPager, or this assignment throws
      // ClassCastException.
      NoScrollViewPager homeVp = rootView.findViewById(id);
      if (homeVp == null) {
        break missingId;
      }

      id = R.id.iv_fuli;
      missingName = "ivFuli";
      ImageView ivFuli = rootView.findViewById(id);
      if (ivFuli == null) {
        break missingId;
      }

      id = R.id.ra_deep;
      missingName = "raDeep";
      RadioButton raDeep = rootView.findViewById(id);
      if (raDeep == null) {
        break missingId;
      }

      id = R.id.ra_fuli;
      missingName = "raFuli";
      RadioButton raFuli = rootView.findViewById(id);
      if (raFuli == null) {
        break missingId;
      }

      id = R.id.ra_home;
      missingName = "raHome";
      RadioButton raHome = rootView.findViewById(id);
      if (raHome == null) {
        break missingId;
      }

      id = R.id.view;
      missingName = "view";
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The constructor runs only after all seven checks pass; the root cast still needs a
      // LinearLayout root.
      return new ActivityMainBinding((LinearLayout) rootView, homeRag, homeVp, ivFuli, raDeep,
          raFuli, raHome, view);
    }
    // For example, with ra_fuli absent, homeRag through raDeep are found, the fifth lookup fails
    // and the message ends in raFuli.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
