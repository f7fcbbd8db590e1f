/*
 * Gathers twelve required views of layout lay_voerlay_circle, including a WaveView from the app's
 * widget package, under a RelativeLayout root. inflate creates the tree and calls bind, which
 * resolves each view by id one after another and throws on the first missing one. Only a complete
 * set reaches the private constructor, and callers then use the final public fields directly.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;
import com.seltetix.clear.widget.WaveView;

public final class LayVoerlayCircleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivApp;

  @NonNull
  public final ImageView ivNotific;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final RelativeLayout re;

  /**
   * LayOverlayBinding has a field of the same name bound to the same id, re_over_lay; each binding
   * searches for it only within its own tree.
   */
  @NonNull
  public final RelativeLayout reOverLay;

  @NonNull
  public final RelativeLayout reSet;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvTem;

  /**
   * Typed as plain View, so the lookup of R.id.view accepts a view of any class.
   */
  @NonNull
  public final View view;

  /**
   * The generic findViewById result is cast to WaveView on assignment. A view of another class
   * under R.id.wave therefore throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final WaveView wave;

  private LayVoerlayCircleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivApp,
      @NonNull ImageView ivNotific, @NonNull ImageView ivSpeed, @NonNull ImageView ivWechat,
      @NonNull LinearLayout linear, @NonNull RelativeLayout re, @NonNull RelativeLayout reOverLay,
      @NonNull RelativeLayout reSet, @NonNull TextView tv, @NonNull TextView tvTem,
      @NonNull View view, @NonNull WaveView wave) {
    this.rootView = rootView;
    this.ivApp = ivApp;
    this.ivNotific = ivNotific;
    this.ivSpeed = ivSpeed;
    this.ivWechat = ivWechat;
    this.linear = linear;
    this.re = re;
    this.reOverLay = reOverLay;
    this.reSet = reSet;
    this.tv = tv;
    this.tvTem = tvTem;
    this.view = view;
    this.wave = wave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayVoerlayCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayVoerlayCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own RelativeLayout root for bind; when
    // attachToParent is true, addView attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_voerlay_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayVoerlayCircleBinding bind(@NonNull View rootView) {
    // Remembers the field name of each required view so a missing one can be reported.
    int id;
    String missingId;
    // Twelve lookups run in a fixed order. If R.id.tv_tem is missing, the first nine are found and
    // dropped, view and wave are never searched, and the message ends in tvTem.
    missingId: {
      id = R.id.iv_app;
      missingId = "ivApp";
      ImageView ivApp = rootView.findViewById(id);
      if (ivApp == null) {
        break missingId;
      }

      id = R.id.iv_notific;
      missingId = "ivNotific";
      ImageView ivNotific = rootView.findViewById(id);
      if (ivNotific == null) {
        break missingId;
      }

      id = R.id.iv_speed;
      missingId = "ivSpeed";
      ImageView ivSpeed = rootView.findViewById(id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      missingId = "ivWechat";
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.linear;
      missingId = "linear";
      LinearLayout linear = rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.re;
      missingId = "re";
      RelativeLayout re = rootView.findViewById(id);
      if (re == null) {
        break missingId;
      }

      id = R.id.re_over_lay;
      missingId = "reOverLay";
      RelativeLayout reOverLay = rootView.findViewById(id);
      if (reOverLay == null) {
        break missingId;
      }

      id = R.id.re_set;
      missingId = "reSet";
      RelativeLayout reSet = rootView.findViewById(id);
      if (reSet == null) {
        break missingId;
      }

      id = R.id.tv;
      missingId = "tv";
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_tem;
      missingId = "tvTem";
      TextView tvTem = rootView.findViewById(id);
      if (tvTem == null) {
        break missingId;
      }

      // The field name and the id name coincide with the local type's simple name; the lookup only
      // checks that some view has this id.
      id = R.id.view;
      missingId = "view";
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.wave;
      missingId = "wave";
      WaveView wave = rootView.findViewById(id);
      if (wave == null) {
        break missingId;
      }

      // Requires the given root to be a RelativeLayout. The constructor receives all twelve
      // children in field order.
      return new LayVoerlayCircleBinding((RelativeLayout) rootView, ivApp, ivNotific, ivSpeed,
          ivWechat, linear, re, reOverLay, reSet, tv, tvTem, view, wave);
    }
    // Only a break reaches this line; missingId names the single lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
