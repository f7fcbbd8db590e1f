/*
 * Holds typed references to the views of the activity_sui_pian layout: a Button, six ImageViews, a
 * LottieAnimationView, a TitleView, a TextView and a plain View, under a LinearLayout root.
 * inflate produces the tree and bind resolves all eleven views by ID in alphabetical field order,
 * from btClear to viewCneter. The first lookup that returns null stops the search and throws, so a
 * binding never holds a partial set of views.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.seltetix.clear.R;
import com.seltetix.clear.widget.TitleView;

public final class ActivitySuiPianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btClear;

  @NonNull
  public final ImageView ivFive;

  @NonNull
  public final ImageView ivFour;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivSix;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final LottieAnimationView norSvg;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvSuipianNamver;

  @NonNull
  public final View viewCneter;

  /**
   * Takes the root and all eleven views; bind is its only caller, so the parameter order here must
   * match the call at the end of bind.
   */
  private ActivitySuiPianBinding(@NonNull LinearLayout rootView, @NonNull Button btClear,
      @NonNull ImageView ivFive, @NonNull ImageView ivFour, @NonNull ImageView ivOne,
      @NonNull ImageView ivSix, @NonNull ImageView ivThree, @NonNull ImageView ivTwo,
      @NonNull LottieAnimationView norSvg, @NonNull TitleView title,
      @NonNull TextView tvSuipianNamver, @NonNull View viewCneter) {
    this.rootView = rootView;
    this.btClear = btClear;
    this.ivFive = ivFive;
    this.ivFour = ivFour;
    this.ivOne = ivOne;
    this.ivSix = ivSix;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.norSvg = norSvg;
    this.title = title;
    this.tvSuipianNamver = tvSuipianNamver;
    this.viewCneter = viewCneter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuiPianBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuiPianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself rather than parent. The optional attach
    // follows, and parent has to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sui_pian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuiPianBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Every step assigns id and missingId before calling findViewById, so after a break missingId
    // names the failed view. If only iv_six is absent, four lookups succeed, the fifth fails, and
    // the message ends in "ivSix", with the remaining six IDs never searched.
    missingId: {
      id = R.id.bt_clear;
      missingId = "btClear";
      Button btClear = rootView.findViewById(id);
      if (btClear == null) {
        break missingId;
      }

      id = R.id.iv_five;
      missingId = "ivFive";
      ImageView ivFive = rootView.findViewById(id);
      if (ivFive == null) {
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

      id = R.id.iv_six;
      missingId = "ivSix";
      ImageView ivSix = rootView.findViewById(id);
      if (ivSix == null) {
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

      id = R.id.nor_svg;
      missingId = "norSvg";
      LottieAnimationView norSvg = rootView.findViewById(id);
      if (norSvg == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      TitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_suipian_namver;
      missingId = "tvSuipianNamver";
      TextView tvSuipianNamver = rootView.findViewById(id);
      if (tvSuipianNamver == null) {
        break missingId;
      }

      id = R.id.view_cneter;
      missingId = "viewCneter";
      View viewCneter = rootView.findViewById(id);
      if (viewCneter == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException when the layout root is of another
      // type.
      return new ActivitySuiPianBinding((LinearLayout) rootView, btClear, ivFive, ivFour, ivOne,
          ivSix, ivThree, ivTwo, norSvg, title, tvSuipianNamver, viewCneter);
    }
    // Only reachable by a break; the thrown NullPointerException carries the field name rather
    // than the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
