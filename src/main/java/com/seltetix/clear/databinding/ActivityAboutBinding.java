/*
 * Gives typed access to the fourteen child views of the activity_about layout. Either inflate
 * overload builds the tree and sends its root to bind. bind looks up each id in field order, from
 * frame through view, and throws naming the first one not found. Otherwise it passes all fourteen
 * to the private constructor, which stores them in final fields.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;
import com.seltetix.clear.widget.TitleView;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView ivLoge;

  /**
   * A LinearLayout found below the root by id; it is a separate view from rootView, even though
   * both share a type.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvMbs;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvXieyi;

  @NonNull
  public final TextView tvYinsi;

  @NonNull
  public final TextView tvYjfk;

  /**
   * Typed as plain View, so any widget class under the id view satisfies the lookup.
   */
  @NonNull
  public final View view;

  /**
   * Only bind calls this, after every argument was checked non-null; its parameter order must
   * match the call there.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
      @NonNull ImageView ivLoge, @NonNull LinearLayout linear, @NonNull TitleView title,
      @NonNull TextView tvAbout, @NonNull TextView tvDays, @NonNull TextView tvMbs,
      @NonNull TextView tvSetting, @NonNull TextView tvUnit, @NonNull TextView tvUpdate,
      @NonNull TextView tvXieyi, @NonNull TextView tvYinsi, @NonNull TextView tvYjfk,
      @NonNull View view) {
    this.rootView = rootView;
    this.frame = frame;
    this.ivLoge = ivLoge;
    this.linear = linear;
    this.title = title;
    this.tvAbout = tvAbout;
    this.tvDays = tvDays;
    this.tvMbs = tvMbs;
    this.tvSetting = tvSetting;
    this.tvUnit = tvUnit;
    this.tvUpdate = tvUpdate;
    this.tvXieyi = tvXieyi;
    this.tvYinsi = tvYinsi;
    this.tvYjfk = tvYjfk;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent only supplies layout params, and a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The first absent view is reported by its binding field name.
    int id;
    String missingId;
    missingId: {
      // frame is checked first, so a layout missing several ids reports frame ahead of any later
      // one.
      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        missingId = "frame";
        break missingId;
      }

      id = R.id.iv_loge;
      ImageView ivLoge = rootView.findViewById(id);
      if (ivLoge == null) {
        missingId = "ivLoge";
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = rootView.findViewById(id);
      if (linear == null) {
        missingId = "linear";
        break missingId;
      }

      id = R.id.title;
      TitleView title = rootView.findViewById(id);
      if (title == null) {
        missingId = "title";
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        missingId = "tvAbout";
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = rootView.findViewById(id);
      if (tvDays == null) {
        missingId = "tvDays";
        break missingId;
      }

      // For example, if tv_mbs and tv_unit are both missing, the six lookups before tv_mbs
      // succeed. The exception names only tvMbs, because the break skips the remaining lookups.
      id = R.id.tv_mbs;
      TextView tvMbs = rootView.findViewById(id);
      if (tvMbs == null) {
        missingId = "tvMbs";
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        missingId = "tvSetting";
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        missingId = "tvUnit";
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        missingId = "tvUpdate";
        break missingId;
      }

      id = R.id.tv_xieyi;
      TextView tvXieyi = rootView.findViewById(id);
      if (tvXieyi == null) {
        missingId = "tvXieyi";
        break missingId;
      }

      id = R.id.tv_yinsi;
      TextView tvYinsi = rootView.findViewById(id);
      if (tvYinsi == null) {
        missingId = "tvYinsi";
        break missingId;
      }

      id = R.id.tv_yjfk;
      TextView tvYjfk = rootView.findViewById(id);
      if (tvYjfk == null) {
        missingId = "tvYjfk";
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        missingId = "view";
        break missingId;
      }

      // All fourteen views are known non-null here; the cast of rootView to LinearLayout is the
      // last step that can fail.
      return new ActivityAboutBinding((LinearLayout) rootView, frame, ivLoge, linear, title,
          tvAbout, tvDays, tvMbs, tvSetting, tvUnit, tvUpdate, tvXieyi, tvYinsi, tvYjfk, view);
    }
    // Built by concatenating the field name, so a missing tv_yjfk yields "Missing required view
    // with ID: tvYjfk".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
