/*
 * Holds typed references to the views of the frag_home layout so callers can reach them without
 * repeated lookups. A caller either uses one of the inflate overloads, which inflate
 * R.layout.frag_home and hand the root to bind, or calls bind directly on a root that is already
 * inflated. bind looks up each child id in a fixed order, stops at the first one that is absent
 * and throws a NullPointerException naming that field. Only when every lookup succeeds does it
 * call the private constructor. Every field is final and set once, so a binding never changes
 * after it is built.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.seltetix.clear.R;
import com.seltetix.clear.widget.TitleView2;

/**
 * Implements ViewBinding so generic code can obtain the layout root through getRoot; the root is
 * typed as RelativeLayout because bind casts the root it receives to that class.
 */
public final class FragHomeBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot; it is the very View object
   * passed to bind, not a copy.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btClear;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RelativeLayout guideRe;

  @NonNull
  public final RelativeLayout guideRe2;

  /**
   * Typed as the app's own TitleView2, so bind's cast fails with ClassCastException rather than
   * the missing-view error if R.id.home_title names an element of another class.
   */
  @NonNull
  public final TitleView2 homeTitle;

  @NonNull
  public final ImageView iconCc;

  @NonNull
  public final ImageView iconDy;

  @NonNull
  public final ImageView iconQq;

  @NonNull
  public final ImageView iconWechat;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDetails;

  @NonNull
  public final ImageView ivDust;

  @NonNull
  public final ImageView ivDy;

  @NonNull
  public final ImageView ivElectricity;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivEnterDust;

  @NonNull
  public final ImageView ivEnterPs;

  @NonNull
  public final ImageView ivEnterShadu;

  @NonNull
  public final ImageView ivEnterTzl;

  @NonNull
  public final ImageView ivEnterYs;

  @NonNull
  public final ImageView ivIrght;

  @NonNull
  public final ImageView ivPs;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivSetPer;

  @NonNull
  public final ImageView ivShadu;

  @NonNull
  public final ImageView ivTzl;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivYs;

  /**
   * These two LinearLayout fields keep the id spelling of the layout exactly, since bind reads
   * R.id.liear3 and R.id.lienar2 and renaming the ids would break compilation here.
   */
  @NonNull
  public final LinearLayout liear3;

  @NonNull
  public final LinearLayout lienar2;

  /**
   * A LottieAnimationView from the Lottie library; the layout element under R.id.nor_svg must be
   * that class or a subclass for the cast in bind to pass.
   */
  @NonNull
  public final LottieAnimationView norSvg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout re1;

  @NonNull
  public final RelativeLayout reCesu;

  @NonNull
  public final RelativeLayout reChuchen;

  @NonNull
  public final RelativeLayout reDsp;

  @NonNull
  public final RelativeLayout rePaiShui;

  @NonNull
  public final RelativeLayout reQq;

  @NonNull
  public final RelativeLayout reScanning;

  @NonNull
  public final RelativeLayout reShadu;

  @NonNull
  public final RelativeLayout reShengDian;

  @NonNull
  public final RelativeLayout reTzl;

  @NonNull
  public final RelativeLayout reWechat;

  @NonNull
  public final RelativeLayout reYanShou;

  @NonNull
  public final TextView scanerTvSeeDetails;

  @NonNull
  public final TextView tvCc;

  @NonNull
  public final TextView tvDouyin;

  @NonNull
  public final TextView tvDust;

  @NonNull
  public final TextView tvDy;

  @NonNull
  public final TextView tvMb;

  @NonNull
  public final TextView tvPs;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvQqs;

  @NonNull
  public final TextView tvScanerSize;

  @NonNull
  public final TextView tvSd;

  @NonNull
  public final TextView tvShadu;

  @NonNull
  public final TextView tvTzl;

  @NonNull
  public final TextView tvWe;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final TextView tvYs;

  /**
   * The fields from here to the end are typed plain View, so bind stores whatever findViewById
   * returns under these ids without any cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewDust;

  @NonNull
  public final View viewPs;

  @NonNull
  public final View viewSd;

  @NonNull
  public final View viewShadu;

  @NonNull
  public final View viewStop;

  @NonNull
  public final View viewTzl;

  @NonNull
  public final View viewYs;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   * Adding a view means adding a field, a parameter here, an assignment, a lookup in bind and an
   * argument in bind's constructor call, all in matching positions.
   */
  private FragHomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView btClear,
      @NonNull FrameLayout frame, @NonNull RelativeLayout guideRe, @NonNull RelativeLayout guideRe2,
      @NonNull TitleView2 homeTitle, @NonNull ImageView iconCc, @NonNull ImageView iconDy,
      @NonNull ImageView iconQq, @NonNull ImageView iconWechat, @NonNull ImageView ivBack,
      @NonNull ImageView ivDetails, @NonNull ImageView ivDust, @NonNull ImageView ivDy,
      @NonNull ImageView ivElectricity, @NonNull ImageView ivEnter, @NonNull ImageView ivEnterDust,
      @NonNull ImageView ivEnterPs, @NonNull ImageView ivEnterShadu, @NonNull ImageView ivEnterTzl,
      @NonNull ImageView ivEnterYs, @NonNull ImageView ivIrght, @NonNull ImageView ivPs,
      @NonNull ImageView ivQq, @NonNull ImageView ivSetPer, @NonNull ImageView ivShadu,
      @NonNull ImageView ivTzl, @NonNull ImageView ivWechat, @NonNull ImageView ivYs,
      @NonNull LinearLayout liear3, @NonNull LinearLayout lienar2,
      @NonNull LottieAnimationView norSvg, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout re1, @NonNull RelativeLayout reCesu,
      @NonNull RelativeLayout reChuchen, @NonNull RelativeLayout reDsp,
      @NonNull RelativeLayout rePaiShui, @NonNull RelativeLayout reQq,
      @NonNull RelativeLayout reScanning, @NonNull RelativeLayout reShadu,
      @NonNull RelativeLayout reShengDian, @NonNull RelativeLayout reTzl,
      @NonNull RelativeLayout reWechat, @NonNull RelativeLayout reYanShou,
      @NonNull TextView scanerTvSeeDetails, @NonNull TextView tvCc, @NonNull TextView tvDouyin,
      @NonNull TextView tvDust, @NonNull TextView tvDy, @NonNull TextView tvMb,
      @NonNull TextView tvPs, @NonNull TextView tvQq, @NonNull TextView tvQqs,
      @NonNull TextView tvScanerSize, @NonNull TextView tvSd, @NonNull TextView tvShadu,
      @NonNull TextView tvTzl, @NonNull TextView tvWe, @NonNull TextView tvWechat,
      @NonNull TextView tvYs, @NonNull View view, @NonNull View viewDust, @NonNull View viewPs,
      @NonNull View viewSd, @NonNull View viewShadu, @NonNull View viewStop, @NonNull View viewTzl,
      @NonNull View viewYs) {
    // Plain reference assignments: the binding points at the live view tree, so changes made
    // through a field show on screen and the binding stays valid only as long as those views are
    // in use.
    this.rootView = rootView;
    this.btClear = btClear;
    this.frame = frame;
    this.guideRe = guideRe;
    this.guideRe2 = guideRe2;
    this.homeTitle = homeTitle;
    this.iconCc = iconCc;
    this.iconDy = iconDy;
    this.iconQq = iconQq;
    this.iconWechat = iconWechat;
    this.ivBack = ivBack;
    this.ivDetails = ivDetails;
    this.ivDust = ivDust;
    this.ivDy = ivDy;
    this.ivElectricity = ivElectricity;
    this.ivEnter = ivEnter;
    this.ivEnterDust = ivEnterDust;
    this.ivEnterPs = ivEnterPs;
    this.ivEnterShadu = ivEnterShadu;
    this.ivEnterTzl = ivEnterTzl;
    this.ivEnterYs = ivEnterYs;
    this.ivIrght = ivIrght;
    this.ivPs = ivPs;
    this.ivQq = ivQq;
    this.ivSetPer = ivSetPer;
    this.ivShadu = ivShadu;
    this.ivTzl = ivTzl;
    this.ivWechat = ivWechat;
    this.ivYs = ivYs;
    this.liear3 = liear3;
    this.lienar2 = lienar2;
    this.norSvg = norSvg;
    this.progressBar = progressBar;
    this.re1 = re1;
    this.reCesu = reCesu;
    this.reChuchen = reChuchen;
    this.reDsp = reDsp;
    this.rePaiShui = rePaiShui;
    this.reQq = reQq;
    this.reScanning = reScanning;
    this.reShadu = reShadu;
    this.reShengDian = reShengDian;
    this.reTzl = reTzl;
    this.reWechat = reWechat;
    this.reYanShou = reYanShou;
    this.scanerTvSeeDetails = scanerTvSeeDetails;
    this.tvCc = tvCc;
    this.tvDouyin = tvDouyin;
    this.tvDust = tvDust;
    this.tvDy = tvDy;
    this.tvMb = tvMb;
    this.tvPs = tvPs;
    this.tvQq = tvQq;
    this.tvQqs = tvQqs;
    this.tvScanerSize = tvScanerSize;
    this.tvSd = tvSd;
    this.tvShadu = tvShadu;
    this.tvTzl = tvTzl;
    this.tvWe = tvWe;
    this.tvWechat = tvWechat;
    this.tvYs = tvYs;
    this.view = view;
    this.viewDust = viewDust;
    this.viewPs = viewPs;
    this.viewSd = viewSd;
    this.viewShadu = viewShadu;
    this.viewStop = viewStop;
    this.viewTzl = viewTzl;
    this.viewYs = viewYs;
  }

  /**
   * Returns the same object that was passed to bind, narrowed to RelativeLayout through Java's
   * covariant return on the ViewBinding method.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not resolved against any
   * container and nothing is attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false matters: the three-argument overload calls addView on the parent when
    // attachToParent is true, which would fail on this null parent.
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used by LayoutInflater only to build layout params for the root;
   * attaching is done separately below.
   */
  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false to LayoutInflater so the call returns the layout's own root; with true
    // it would return parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.frag_home, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws
    // NullPointerException before any lookup happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails the inflated root stays attached to parent
    // when the exception propagates.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the expected ids; the root itself is cast to
   * RelativeLayout only when the binding is built, after all lookups pass, so a root of another
   * class with every id present fails with ClassCastException at that last step.
   */
  @NonNull
  public static FragHomeBinding bind(@NonNull View rootView) {
    // Name of the field whose view is looked up; reported if that view is missing.
    String id;
    // Labeled block: each failed lookup breaks out of it to the throw at the end, with id still
    // naming that view; if no lookup fails, the block ends in a return, so the throw is reached
    // only through a break.
    missingId: {
      // id is set before each lookup so the message names the view being sought; for example, if
      // R.id.bt_clear is absent the exception reads "Missing required view with ID: btClear". The
      // reported name is the field name, not the resource name.
      id = "btClear";
      // findViewById searches rootView and its descendants and returns the first match, so if an
      // id appears twice in the layout the field binds to whichever comes first in the tree.
      TextView btClear = (TextView) rootView.findViewById(R.id.bt_clear);
      if (btClear == null) {
        break missingId;
      }

      id = "frame";
      FrameLayout frame = (FrameLayout) rootView.findViewById(R.id.frame);
      if (frame == null) {
        break missingId;
      }

      id = "guideRe";
      RelativeLayout guideRe = (RelativeLayout) rootView.findViewById(R.id.guide_re);
      if (guideRe == null) {
        break missingId;
      }

      id = "guideRe2";
      RelativeLayout guideRe2 = (RelativeLayout) rootView.findViewById(R.id.guide_re2);
      if (guideRe2 == null) {
        break missingId;
      }

      id = "homeTitle";
      // A cast is needed because findViewById returns View; a wrong element class under this id
      // fails here with ClassCastException, which the missingId path does not catch.
      TitleView2 homeTitle = (TitleView2) rootView.findViewById(R.id.home_title);
      if (homeTitle == null) {
        break missingId;
      }

      id = "iconCc";
      ImageView iconCc = (ImageView) rootView.findViewById(R.id.icon_cc);
      if (iconCc == null) {
        break missingId;
      }

      id = "iconDy";
      ImageView iconDy = (ImageView) rootView.findViewById(R.id.icon_dy);
      if (iconDy == null) {
        break missingId;
      }

      id = "iconQq";
      ImageView iconQq = (ImageView) rootView.findViewById(R.id.icon_qq);
      if (iconQq == null) {
        break missingId;
      }

      id = "iconWechat";
      ImageView iconWechat = (ImageView) rootView.findViewById(R.id.icon_wechat);
      if (iconWechat == null) {
        break missingId;
      }

      id = "ivBack";
      ImageView ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      // Lookups run strictly in this order, so when several views are absent only the earliest one
      // in this sequence is named in the exception.
      id = "ivDetails";
      ImageView ivDetails = (ImageView) rootView.findViewById(R.id.iv_details);
      if (ivDetails == null) {
        break missingId;
      }

      id = "ivDust";
      ImageView ivDust = (ImageView) rootView.findViewById(R.id.iv_dust);
      if (ivDust == null) {
        break missingId;
      }

      id = "ivDy";
      ImageView ivDy = (ImageView) rootView.findViewById(R.id.iv_dy);
      if (ivDy == null) {
        break missingId;
      }

      id = "ivElectricity";
      ImageView ivElectricity = (ImageView) rootView.findViewById(R.id.iv_electricity);
      if (ivElectricity == null) {
        break missingId;
      }

      id = "ivEnter";
      ImageView ivEnter = (ImageView) rootView.findViewById(R.id.iv_enter);
      if (ivEnter == null) {
        break missingId;
      }

      id = "ivEnterDust";
      ImageView ivEnterDust = (ImageView) rootView.findViewById(R.id.iv_enter_dust);
      if (ivEnterDust == null) {
        break missingId;
      }

      id = "ivEnterPs";
      ImageView ivEnterPs = (ImageView) rootView.findViewById(R.id.iv_enter_ps);
      if (ivEnterPs == null) {
        break missingId;
      }

      id = "ivEnterShadu";
      ImageView ivEnterShadu = (ImageView) rootView.findViewById(R.id.iv_enter_shadu);
      if (ivEnterShadu == null) {
        break missingId;
      }

      id = "ivEnterTzl";
      ImageView ivEnterTzl = (ImageView) rootView.findViewById(R.id.iv_enter_tzl);
      if (ivEnterTzl == null) {
        break missingId;
      }

      id = "ivEnterYs";
      ImageView ivEnterYs = (ImageView) rootView.findViewById(R.id.iv_enter_ys);
      if (ivEnterYs == null) {
        break missingId;
      }

      id = "ivIrght";
      ImageView ivIrght = (ImageView) rootView.findViewById(R.id.iv_irght);
      if (ivIrght == null) {
        break missingId;
      }

      id = "ivPs";
      ImageView ivPs = (ImageView) rootView.findViewById(R.id.iv_ps);
      if (ivPs == null) {
        break missingId;
      }

      id = "ivQq";
      ImageView ivQq = (ImageView) rootView.findViewById(R.id.iv_qq);
      if (ivQq == null) {
        break missingId;
      }

      id = "ivSetPer";
      ImageView ivSetPer = (ImageView) rootView.findViewById(R.id.iv_set_per);
      if (ivSetPer == null) {
        break missingId;
      }

      id = "ivShadu";
      ImageView ivShadu = (ImageView) rootView.findViewById(R.id.iv_shadu);
      if (ivShadu == null) {
        break missingId;
      }

      id = "ivTzl";
      ImageView ivTzl = (ImageView) rootView.findViewById(R.id.iv_tzl);
      if (ivTzl == null) {
        break missingId;
      }

      id = "ivWechat";
      ImageView ivWechat = (ImageView) rootView.findViewById(R.id.iv_wechat);
      if (ivWechat == null) {
        break missingId;
      }

      id = "ivYs";
      ImageView ivYs = (ImageView) rootView.findViewById(R.id.iv_ys);
      if (ivYs == null) {
        break missingId;
      }

      id = "liear3";
      LinearLayout liear3 = (LinearLayout) rootView.findViewById(R.id.liear3);
      if (liear3 == null) {
        break missingId;
      }

      id = "lienar2";
      LinearLayout lienar2 = (LinearLayout) rootView.findViewById(R.id.lienar2);
      if (lienar2 == null) {
        break missingId;
      }

      id = "norSvg";
      // Same cast rule as for the other typed views: the element under R.id.nor_svg must be a
      // LottieAnimationView.
      LottieAnimationView norSvg = (LottieAnimationView) rootView.findViewById(R.id.nor_svg);
      if (norSvg == null) {
        break missingId;
      }

      id = "progressBar";
      // The field name matches the generated id R.id.progress_bar converted from snake case to
      // camel case, the same pattern used for every lookup here.
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = "re1";
      RelativeLayout re1 = (RelativeLayout) rootView.findViewById(R.id.re1);
      if (re1 == null) {
        break missingId;
      }

      id = "reCesu";
      RelativeLayout reCesu = (RelativeLayout) rootView.findViewById(R.id.re_cesu);
      if (reCesu == null) {
        break missingId;
      }

      id = "reChuchen";
      RelativeLayout reChuchen = (RelativeLayout) rootView.findViewById(R.id.re_chuchen);
      if (reChuchen == null) {
        break missingId;
      }

      id = "reDsp";
      RelativeLayout reDsp = (RelativeLayout) rootView.findViewById(R.id.re_dsp);
      if (reDsp == null) {
        break missingId;
      }

      id = "rePaiShui";
      RelativeLayout rePaiShui = (RelativeLayout) rootView.findViewById(R.id.re_pai_shui);
      if (rePaiShui == null) {
        break missingId;
      }

      id = "reQq";
      RelativeLayout reQq = (RelativeLayout) rootView.findViewById(R.id.re_qq);
      if (reQq == null) {
        break missingId;
      }

      id = "reScanning";
      RelativeLayout reScanning = (RelativeLayout) rootView.findViewById(R.id.re_scanning);
      if (reScanning == null) {
        break missingId;
      }

      id = "reShadu";
      RelativeLayout reShadu = (RelativeLayout) rootView.findViewById(R.id.re_shadu);
      if (reShadu == null) {
        break missingId;
      }

      id = "reShengDian";
      RelativeLayout reShengDian = (RelativeLayout) rootView.findViewById(R.id.re_sheng_dian);
      if (reShengDian == null) {
        break missingId;
      }

      id = "reTzl";
      RelativeLayout reTzl = (RelativeLayout) rootView.findViewById(R.id.re_tzl);
      if (reTzl == null) {
        break missingId;
      }

      id = "reWechat";
      RelativeLayout reWechat = (RelativeLayout) rootView.findViewById(R.id.re_wechat);
      if (reWechat == null) {
        break missingId;
      }

      id = "reYanShou";
      RelativeLayout reYanShou = (RelativeLayout) rootView.findViewById(R.id.re_yan_shou);
      if (reYanShou == null) {
        break missingId;
      }

      id = "scanerTvSeeDetails";
      TextView scanerTvSeeDetails = (TextView) rootView.findViewById(R.id.scaner_tv_see_details);
      if (scanerTvSeeDetails == null) {
        break missingId;
      }

      id = "tvCc";
      TextView tvCc = (TextView) rootView.findViewById(R.id.tv_cc);
      if (tvCc == null) {
        break missingId;
      }

      id = "tvDouyin";
      TextView tvDouyin = (TextView) rootView.findViewById(R.id.tv_douyin);
      if (tvDouyin == null) {
        break missingId;
      }

      id = "tvDust";
      TextView tvDust = (TextView) rootView.findViewById(R.id.tv_dust);
      if (tvDust == null) {
        break missingId;
      }

      id = "tvDy";
      TextView tvDy = (TextView) rootView.findViewById(R.id.tv_dy);
      if (tvDy == null) {
        break missingId;
      }

      id = "tvMb";
      TextView tvMb = (TextView) rootView.findViewById(R.id.tv_mb);
      if (tvMb == null) {
        break missingId;
      }

      id = "tvPs";
      TextView tvPs = (TextView) rootView.findViewById(R.id.tv_ps);
      if (tvPs == null) {
        break missingId;
      }

      id = "tvQq";
      TextView tvQq = (TextView) rootView.findViewById(R.id.tv_qq);
      if (tvQq == null) {
        break missingId;
      }

      id = "tvQqs";
      TextView tvQqs = (TextView) rootView.findViewById(R.id.tv_qqs);
      if (tvQqs == null) {
        break missingId;
      }

      id = "tvScanerSize";
      TextView tvScanerSize = (TextView) rootView.findViewById(R.id.tv_scaner_size);
      if (tvScanerSize == null) {
        break missingId;
      }

      id = "tvSd";
      TextView tvSd = (TextView) rootView.findViewById(R.id.tv_sd);
      if (tvSd == null) {
        break missingId;
      }

      id = "tvShadu";
      TextView tvShadu = (TextView) rootView.findViewById(R.id.tv_shadu);
      if (tvShadu == null) {
        break missingId;
      }

      id = "tvTzl";
      TextView tvTzl = (TextView) rootView.findViewById(R.id.tv_tzl);
      if (tvTzl == null) {
        break missingId;
      }

      id = "tvWe";
      TextView tvWe = (TextView) rootView.findViewById(R.id.tv_we);
      if (tvWe == null) {
        break missingId;
      }

      id = "tvWechat";
      TextView tvWechat = (TextView) rootView.findViewById(R.id.tv_wechat);
      if (tvWechat == null) {
        break missingId;
      }

      id = "tvYs";
      TextView tvYs = (TextView) rootView.findViewById(R.id.tv_ys);
      if (tvYs == null) {
        break missingId;
      }

      // From here on no cast is needed because these fields are typed View; only the null check
      // can reject them.
      id = "view";
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      id = "viewDust";
      View viewDust = rootView.findViewById(R.id.view_dust);
      if (viewDust == null) {
        break missingId;
      }

      id = "viewPs";
      View viewPs = rootView.findViewById(R.id.view_ps);
      if (viewPs == null) {
        break missingId;
      }

      id = "viewSd";
      View viewSd = rootView.findViewById(R.id.view_sd);
      if (viewSd == null) {
        break missingId;
      }

      id = "viewShadu";
      View viewShadu = rootView.findViewById(R.id.view_shadu);
      if (viewShadu == null) {
        break missingId;
      }

      id = "viewStop";
      View viewStop = rootView.findViewById(R.id.view_stop);
      if (viewStop == null) {
        break missingId;
      }

      id = "viewTzl";
      View viewTzl = rootView.findViewById(R.id.view_tzl);
      if (viewTzl == null) {
        break missingId;
      }

      id = "viewYs";
      // Last lookup; because the constructor call comes only after this check, no half-filled
      // binding is ever returned.
      View viewYs = rootView.findViewById(R.id.view_ys);
      if (viewYs == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly: many parameters
      // share a type, such as the ImageViews and TextViews, so swapping two would still compile
      // but wire the wrong view to a field.
      return new FragHomeBinding((RelativeLayout) rootView, btClear, frame, guideRe, guideRe2,
          homeTitle, iconCc, iconDy, iconQq, iconWechat, ivBack, ivDetails, ivDust, ivDy,
          ivElectricity, ivEnter, ivEnterDust, ivEnterPs, ivEnterShadu, ivEnterTzl, ivEnterYs,
          ivIrght, ivPs, ivQq, ivSetPer, ivShadu, ivTzl, ivWechat, ivYs, liear3, lienar2, norSvg,
          progressBar, re1, reCesu, reChuchen, reDsp, rePaiShui, reQq, reScanning, reShadu,
          reShengDian, reTzl, reWechat, reYanShou, scanerTvSeeDetails, tvCc, tvDouyin, tvDust, tvDy,
          tvMb, tvPs, tvQq, tvQqs, tvScanerSize, tvSd, tvShadu, tvTzl, tvWe, tvWechat, tvYs, view,
          viewDust, viewPs, viewSd, viewShadu, viewStop, viewTzl, viewYs);
    }
    // id holds the last name assigned before the break, which is the view whose lookup returned
    // null; for example, a layout lacking R.id.view_stop yields "Missing required view with ID:
    // viewStop".
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
