/*
 * Binds the views of the frag_deep layout to typed final fields, so callers reach them without
 * doing their own lookups. Callers get an instance from inflate, which builds the layout from
 * R.layout.frag_deep and passes its root on, or from bind when they already hold an inflated root.
 * Both paths end in bind, which looks up each child by id in a fixed order and stops at the first
 * one that is absent. Only when every lookup succeeds does it call the private constructor, so
 * each public field of a returned binding is non-null.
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

import com.seltetix.clear.R;
import com.seltetix.clear.widget.TitleView2;

/**
 * Instances are immutable: every field is final and is set once by the private constructor.
 */
public final class FragDeepBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appSize;

  @NonNull
  public final TitleView2 deepTitle;

  @NonNull
  public final TextView docuementSize;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView ivElectricity;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivEnterSp;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivSoft;

  @NonNull
  public final ImageView ivSp;

  @NonNull
  public final LinearLayout liearOther;

  @NonNull
  public final LinearLayout lienarDocu;

  @NonNull
  public final LinearLayout lienarPic;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linearApp;

  @NonNull
  public final LinearLayout linearAudio;

  @NonNull
  public final LinearLayout linearVideo;

  @NonNull
  public final TextView otherSize;

  @NonNull
  public final TextView photoSize;

  @NonNull
  public final ProgressBar progressBarH;

  @NonNull
  public final RelativeLayout re1;

  @NonNull
  public final RelativeLayout reLdsw;

  @NonNull
  public final RelativeLayout rePic;

  @NonNull
  public final RelativeLayout reSoft;

  @NonNull
  public final RelativeLayout reSuipian;

  @NonNull
  public final TextView soundSize;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPic;

  @NonNull
  public final TextView tvSd;

  @NonNull
  public final TextView tvSoft;

  @NonNull
  public final TextView tvSp;

  @NonNull
  public final TextView videoSize;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameters are in the same name-sorted order as the fields, and the call in bind must
   * match that order, because many share a type and a swapped pair would still compile.
   */
  private FragDeepBinding(@NonNull RelativeLayout rootView, @NonNull TextView appSize,
      @NonNull TitleView2 deepTitle, @NonNull TextView docuementSize, @NonNull FrameLayout frame,
      @NonNull ImageView ivElectricity, @NonNull ImageView ivEnter, @NonNull ImageView ivEnterSp,
      @NonNull ImageView ivPic, @NonNull ImageView ivSoft, @NonNull ImageView ivSp,
      @NonNull LinearLayout liearOther, @NonNull LinearLayout lienarDocu,
      @NonNull LinearLayout lienarPic, @NonNull LinearLayout linear2, @NonNull LinearLayout linearApp,
      @NonNull LinearLayout linearAudio, @NonNull LinearLayout linearVideo,
      @NonNull TextView otherSize, @NonNull TextView photoSize, @NonNull ProgressBar progressBarH,
      @NonNull RelativeLayout re1, @NonNull RelativeLayout reLdsw, @NonNull RelativeLayout rePic,
      @NonNull RelativeLayout reSoft, @NonNull RelativeLayout reSuipian, @NonNull TextView soundSize,
      @NonNull TextView tvInfo, @NonNull TextView tvPic, @NonNull TextView tvSd,
      @NonNull TextView tvSoft, @NonNull TextView tvSp, @NonNull TextView videoSize) {
    this.rootView = rootView;
    this.appSize = appSize;
    this.deepTitle = deepTitle;
    this.docuementSize = docuementSize;
    this.frame = frame;
    this.ivElectricity = ivElectricity;
    this.ivEnter = ivEnter;
    this.ivEnterSp = ivEnterSp;
    this.ivPic = ivPic;
    this.ivSoft = ivSoft;
    this.ivSp = ivSp;
    this.liearOther = liearOther;
    this.lienarDocu = lienarDocu;
    this.lienarPic = lienarPic;
    this.linear2 = linear2;
    this.linearApp = linearApp;
    this.linearAudio = linearAudio;
    this.linearVideo = linearVideo;
    this.otherSize = otherSize;
    this.photoSize = photoSize;
    this.progressBarH = progressBarH;
    this.re1 = re1;
    this.reLdsw = reLdsw;
    this.rePic = rePic;
    this.reSoft = reSoft;
    this.reSuipian = reSuipian;
    this.soundSize = soundSize;
    this.tvInfo = tvInfo;
    this.tvPic = tvPic;
    this.tvSd = tvSd;
    this.tvSoft = tvSoft;
    this.tvSp = tvSp;
    this.videoSize = videoSize;
  }

  /**
   * Meets the ViewBinding contract with a narrower return type, so callers get the RelativeLayout
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no container to turn them into
   * LayoutParams, and the view is left detached for the caller to add to a view tree.
   */
  @NonNull
  public static FragDeepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout attributes become LayoutParams
   * suited to it, and attachToRoot is always false. Attaching is done below with addView, because
   * with attachToRoot true the inflater returns the parent instead of the layout root that bind
   * needs.
   */
  @NonNull
  public static FragDeepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_deep, parent, false);
    // Attaching needs a non-null parent; addView puts the root after parent's existing children,
    // using the LayoutParams made during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child beneath rootView, whether it came from inflate or was inflated by the
   * caller. rootView itself must be a RelativeLayout, or the cast in the final constructor call
   * throws ClassCastException.
   */
  @NonNull
  public static FragDeepBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    int id;
    String missingId;
    // The labeled block gives every lookup one shared exit: a break skips the return and falls
    // through to the throw below. Lookups run in field order, so if both app_size and frame are
    // absent, only appSize is reported.
    missingId: {
      id = R.id.app_size;
      missingId = "appSize";
      // findViewById checks rootView itself and then its descendants, and returns null when none
      // carries the id, which is what the null test catches.
      TextView appSize = rootView.findViewById(id);
      if (appSize == null) {
        break missingId;
      }

      id = R.id.deep_title;
      missingId = "deepTitle";
      // The result is assigned to a TitleView2, so a view with this id of another class throws
      // ClassCastException here instead of being reported as missing.
      TitleView2 deepTitle = rootView.findViewById(id);
      if (deepTitle == null) {
        break missingId;
      }

      id = R.id.docuement_size;
      missingId = "docuementSize";
      TextView docuementSize = rootView.findViewById(id);
      if (docuementSize == null) {
        break missingId;
      }

      id = R.id.frame;
      missingId = "frame";
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iv_electricity;
      missingId = "ivElectricity";
      ImageView ivElectricity = rootView.findViewById(id);
      if (ivElectricity == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      missingId = "ivEnter";
      ImageView ivEnter = rootView.findViewById(id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.iv_enter_sp;
      missingId = "ivEnterSp";
      ImageView ivEnterSp = rootView.findViewById(id);
      if (ivEnterSp == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      missingId = "ivPic";
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_soft;
      missingId = "ivSoft";
      ImageView ivSoft = rootView.findViewById(id);
      if (ivSoft == null) {
        break missingId;
      }

      id = R.id.iv_sp;
      missingId = "ivSp";
      ImageView ivSp = rootView.findViewById(id);
      if (ivSp == null) {
        break missingId;
      }

      id = R.id.liear_other;
      missingId = "liearOther";
      LinearLayout liearOther = rootView.findViewById(id);
      if (liearOther == null) {
        break missingId;
      }

      id = R.id.lienar_docu;
      missingId = "lienarDocu";
      LinearLayout lienarDocu = rootView.findViewById(id);
      if (lienarDocu == null) {
        break missingId;
      }

      id = R.id.lienar_pic;
      missingId = "lienarPic";
      LinearLayout lienarPic = rootView.findViewById(id);
      if (lienarPic == null) {
        break missingId;
      }

      id = R.id.linear2;
      missingId = "linear2";
      LinearLayout linear2 = rootView.findViewById(id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linear_app;
      missingId = "linearApp";
      LinearLayout linearApp = rootView.findViewById(id);
      if (linearApp == null) {
        break missingId;
      }

      id = R.id.linear_audio;
      missingId = "linearAudio";
      LinearLayout linearAudio = rootView.findViewById(id);
      if (linearAudio == null) {
        break missingId;
      }

      id = R.id.linear_video;
      missingId = "linearVideo";
      LinearLayout linearVideo = rootView.findViewById(id);
      if (linearVideo == null) {
        break missingId;
      }

      id = R.id.other_size;
      missingId = "otherSize";
      TextView otherSize = rootView.findViewById(id);
      if (otherSize == null) {
        break missingId;
      }

      id = R.id.photo_size;
      missingId = "photoSize";
      TextView photoSize = rootView.findViewById(id);
      if (photoSize == null) {
        break missingId;
      }

      id = R.id.progress_bar_h;
      missingId = "progressBarH";
      ProgressBar progressBarH = rootView.findViewById(id);
      if (progressBarH == null) {
        break missingId;
      }

      id = R.id.re1;
      missingId = "re1";
      RelativeLayout re1 = rootView.findViewById(id);
      if (re1 == null) {
        break missingId;
      }

      id = R.id.re_ldsw;
      missingId = "reLdsw";
      RelativeLayout reLdsw = rootView.findViewById(id);
      if (reLdsw == null) {
        break missingId;
      }

      id = R.id.re_pic;
      missingId = "rePic";
      RelativeLayout rePic = rootView.findViewById(id);
      if (rePic == null) {
        break missingId;
      }

      id = R.id.re_soft;
      missingId = "reSoft";
      RelativeLayout reSoft = rootView.findViewById(id);
      if (reSoft == null) {
        break missingId;
      }

      id = R.id.re_suipian;
      missingId = "reSuipian";
      RelativeLayout reSuipian = rootView.findViewById(id);
      if (reSuipian == null) {
        break missingId;
      }

      id = R.id.sound_size;
      missingId = "soundSize";
      TextView soundSize = rootView.findViewById(id);
      if (soundSize == null) {
        break missingId;
      }

      id = R.id.tv_info;
      missingId = "tvInfo";
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_pic;
      missingId = "tvPic";
      TextView tvPic = rootView.findViewById(id);
      if (tvPic == null) {
        break missingId;
      }

      id = R.id.tv_sd;
      missingId = "tvSd";
      TextView tvSd = rootView.findViewById(id);
      if (tvSd == null) {
        break missingId;
      }

      id = R.id.tv_soft;
      missingId = "tvSoft";
      TextView tvSoft = rootView.findViewById(id);
      if (tvSoft == null) {
        break missingId;
      }

      id = R.id.tv_sp;
      missingId = "tvSp";
      TextView tvSp = rootView.findViewById(id);
      if (tvSp == null) {
        break missingId;
      }

      // This is the last lookup. A view added to both the layout and this class needs its own
      // block here and a matching constructor argument in the same position.
      id = R.id.video_size;
      missingId = "videoSize";
      TextView videoSize = rootView.findViewById(id);
      if (videoSize == null) {
        break missingId;
      }

      // Every lookup has passed, so each local here is non-null. The root is cast because the
      // rootView field and getRoot are typed as RelativeLayout.
      return new FragDeepBinding((RelativeLayout) rootView, appSize, deepTitle, docuementSize,
          frame, ivElectricity, ivEnter, ivEnterSp, ivPic, ivSoft, ivSp, liearOther, lienarDocu,
          lienarPic, linear2, linearApp, linearAudio, linearVideo, otherSize, photoSize,
          progressBarH, re1, reLdsw, rePic, reSoft, reSuipian, soundSize, tvInfo, tvPic, tvSd,
          tvSoft, tvSp, videoSize);
    }
    // Reached only through a break. The message ends with the field name of the first missing
    // view, for example "Missing required view with ID: appSize", not with its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
