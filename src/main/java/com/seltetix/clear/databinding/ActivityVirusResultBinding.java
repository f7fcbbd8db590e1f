/*
 * Gives typed access to the views of the activity_virus_result layout. inflate builds that tree
 * and hands its root to bind, which finds 24 child views by ID and stores them in final public
 * fields next to the RelativeLayout root. Most fields form parallel groups numbered One to Four
 * across the ani, iv, ivRight, re and tv prefixes, plus a few unnumbered views. bind returns only
 * when all are found and otherwise throws, naming the first missing field.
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

import com.airbnb.lottie.LottieAnimationView;
import com.seltetix.clear.R;

/**
 * Only bind creates instances, through the private constructor, and the final fields always point
 * at the one tree that was bound.
 */
public final class ActivityVirusResultBinding implements ViewBinding {
  /**
   * Private root, typed RelativeLayout because bind casts the given root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The layout has five LottieAnimationView fields, one unnumbered and four numbered, and bind
   * finds each by its ani_ ID.
   */
  @NonNull
  public final LottieAnimationView aniClear;

  @NonNull
  public final LottieAnimationView aniFour;

  @NonNull
  public final LottieAnimationView aniOne;

  @NonNull
  public final LottieAnimationView aniThree;

  @NonNull
  public final LottieAnimationView aniTwo;

  @NonNull
  public final ImageView ivFour;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivRightFour;

  @NonNull
  public final ImageView ivRightOne;

  @NonNull
  public final ImageView ivRightThree;

  @NonNull
  public final ImageView ivRightTwo;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final ImageView ivTwo;

  /**
   * The numbered RelativeLayout fields are separate from the root, which is also a RelativeLayout;
   * getRoot returns only the root.
   */
  @NonNull
  public final RelativeLayout reFour;

  @NonNull
  public final RelativeLayout reOne;

  @NonNull
  public final RelativeLayout reThree;

  @NonNull
  public final RelativeLayout reTwo;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvFix;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  /**
   * Declared as plain View, so any class with ID view satisfies the lookup and no cast can fail
   * for it. Callers need their own cast to use class-specific methods.
   */
  @NonNull
  public final View view;

  /**
   * Stores the views bind found, in field order. Parameters follow the alphabetical field order,
   * so the numbered views arrive as Four, One, Three, Two. Swapping two parameters of the same
   * type would still compile but bind the wrong views.
   */
  private ActivityVirusResultBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView aniClear, @NonNull LottieAnimationView aniFour,
      @NonNull LottieAnimationView aniOne, @NonNull LottieAnimationView aniThree,
      @NonNull LottieAnimationView aniTwo, @NonNull ImageView ivFour, @NonNull ImageView ivOne,
      @NonNull ImageView ivRightFour, @NonNull ImageView ivRightOne,
      @NonNull ImageView ivRightThree, @NonNull ImageView ivRightTwo, @NonNull ImageView ivThree,
      @NonNull ImageView ivTwo, @NonNull RelativeLayout reFour, @NonNull RelativeLayout reOne,
      @NonNull RelativeLayout reThree, @NonNull RelativeLayout reTwo, @NonNull TextView tv,
      @NonNull TextView tvFix, @NonNull TextView tvFour, @NonNull TextView tvOne,
      @NonNull TextView tvThree, @NonNull TextView tvTwo, @NonNull View view) {
    this.rootView = rootView;
    this.aniClear = aniClear;
    this.aniFour = aniFour;
    this.aniOne = aniOne;
    this.aniThree = aniThree;
    this.aniTwo = aniTwo;
    this.ivFour = ivFour;
    this.ivOne = ivOne;
    this.ivRightFour = ivRightFour;
    this.ivRightOne = ivRightOne;
    this.ivRightThree = ivRightThree;
    this.ivRightTwo = ivRightTwo;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.reFour = reFour;
    this.reOne = reOne;
    this.reThree = reThree;
    this.reTwo = reTwo;
    this.tv = tv;
    this.tvFix = tvFix;
    this.tvFour = tvFour;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Works like the three-argument form with a null parent and false, so the caller must attach the
   * returned root.
   */
  @NonNull
  public static ActivityVirusResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirusResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the RelativeLayout root, not the parent, is returned for bind;
    // parent only supplies layout params. If attachToParent is true, parent must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.activity_virus_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirusResultBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by field name.
    int id;
    String missingId;
    // Any break skips the return and reaches the throw; the return runs only after all 24 lookups
    // succeed.
    missingId: {
      id = R.id.ani_clear;
      missingId = "aniClear";
      LottieAnimationView aniClear = rootView.findViewById(id);
      if (aniClear == null) {
        break missingId;
      }

      // Lookups run alphabetically by field name, so aniFour is checked before aniOne. This order
      // decides which name the error reports when several views are missing.
      id = R.id.ani_four;
      missingId = "aniFour";
      LottieAnimationView aniFour = rootView.findViewById(id);
      if (aniFour == null) {
        break missingId;
      }

      id = R.id.ani_one;
      missingId = "aniOne";
      LottieAnimationView aniOne = rootView.findViewById(id);
      if (aniOne == null) {
        break missingId;
      }

      id = R.id.ani_three;
      missingId = "aniThree";
      LottieAnimationView aniThree = rootView.findViewById(id);
      if (aniThree == null) {
        break missingId;
      }

      id = R.id.ani_two;
      missingId = "aniTwo";
      LottieAnimationView aniTwo = rootView.findViewById(id);
      if (aniTwo == null) {
        break missingId;
      }

      id = R.id.iv_four;
      missingId = "ivFour";
      ImageView ivFour = rootView.findViewById(id);
      if (ivFour == null) {
        break missingId;
      }

      id = R.id.iv_one;
      missingId = "ivOne";
      ImageView ivOne = rootView.findViewById(id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv_right_four;
      missingId = "ivRightFour";
      ImageView ivRightFour = rootView.findViewById(id);
      if (ivRightFour == null) {
        break missingId;
      }

      id = R.id.iv_right_one;
      missingId = "ivRightOne";
      ImageView ivRightOne = rootView.findViewById(id);
      if (ivRightOne == null) {
        break missingId;
      }

      id = R.id.iv_right_three;
      missingId = "ivRightThree";
      ImageView ivRightThree = rootView.findViewById(id);
      if (ivRightThree == null) {
        break missingId;
      }

      id = R.id.iv_right_two;
      missingId = "ivRightTwo";
      ImageView ivRightTwo = rootView.findViewById(id);
      if (ivRightTwo == null) {
        break missingId;
      }

      id = R.id.iv_three;
      missingId = "ivThree";
      ImageView ivThree = rootView.findViewById(id);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.iv_two;
      missingId = "ivTwo";
      ImageView ivTwo = rootView.findViewById(id);
      if (ivTwo == null) {
        break missingId;
      }

      // Example: if both re_two and re_four are absent, reFour is looked up first and missingId is
      // "reFour" at its break, so reTwo is never checked.
      id = R.id.re_four;
      missingId = "reFour";
      RelativeLayout reFour = rootView.findViewById(id);
      if (reFour == null) {
        break missingId;
      }

      id = R.id.re_one;
      missingId = "reOne";
      RelativeLayout reOne = rootView.findViewById(id);
      if (reOne == null) {
        break missingId;
      }

      id = R.id.re_three;
      missingId = "reThree";
      RelativeLayout reThree = rootView.findViewById(id);
      if (reThree == null) {
        break missingId;
      }

      id = R.id.re_two;
      missingId = "reTwo";
      RelativeLayout reTwo = rootView.findViewById(id);
      if (reTwo == null) {
        break missingId;
      }

      id = R.id.tv;
      missingId = "tv";
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_fix;
      missingId = "tvFix";
      TextView tvFix = rootView.findViewById(id);
      if (tvFix == null) {
        break missingId;
      }

      id = R.id.tv_four;
      missingId = "tvFour";
      TextView tvFour = rootView.findViewById(id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tv_one;
      missingId = "tvOne";
      TextView tvOne = rootView.findViewById(id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_three;
      missingId = "tvThree";
      TextView tvThree = rootView.findViewById(id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_two;
      missingId = "tvTwo";
      TextView tvTwo = rootView.findViewById(id);
      if (tvTwo == null) {
        break missingId;
      }

      // This is the last lookup. Because View is the declared type, this step can fail only when
      // the ID is absent, never by a class mismatch.
      id = R.id.view;
      missingId = "view";
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException after all
      // 24 lookups have passed.
      return new ActivityVirusResultBinding((RelativeLayout) rootView, aniClear, aniFour, aniOne,
          aniThree, aniTwo, ivFour, ivOne, ivRightFour, ivRightOne, ivRightThree, ivRightTwo,
          ivThree, ivTwo, reFour, reOne, reThree, reTwo, tv, tvFix, tvFour, tvOne, tvThree, tvTwo,
          view);
    }
    // missingId is set on every path to here and holds the field name of the first absent view,
    // such as "view" when only the last lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
