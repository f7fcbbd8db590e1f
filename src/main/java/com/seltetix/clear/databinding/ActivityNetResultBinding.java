/*
 * Binds the child views of the activity_net_result layout to final, typed fields so callers can
 * reach them without doing their own lookups. Either inflate overload builds the view tree from
 * that layout and passes its root to bind, and bind can also be called on a root that is already
 * inflated. bind finds each child by its R.id and throws a NullPointerException naming the field
 * at the first null result. Only when all 41 lookups succeed does it call the private constructor.
 * The object keeps no other state, and its fields never change after construction.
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

/**
 * Holds the views of one inflated layout; instances come only from bind, since the constructor is
 * private.
 */
public final class ActivityNetResultBinding implements ViewBinding {
  /**
   * The root that bind received, cast to LinearLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and non-null once bind has returned, because bind throws
   * rather than build a binding with a lookup missing.
   */
  @NonNull
  public final ImageView iv0;

  @NonNull
  public final ImageView iv100;

  @NonNull
  public final ImageView iv20;

  @NonNull
  public final ImageView iv200;

  @NonNull
  public final ImageView iv50;

  @NonNull
  public final ImageView iv500;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv100;

  @NonNull
  public final TextView tv1000;

  @NonNull
  public final TextView tv20;

  @NonNull
  public final TextView tv200;

  @NonNull
  public final TextView tv50;

  @NonNull
  public final TextView tv500;

  @NonNull
  public final TextView tvBq;

  @NonNull
  public final TextView tvCq;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvDown;

  @NonNull
  public final TextView tvDp;

  @NonNull
  public final TextView tvGp;

  @NonNull
  public final TextView tvGq;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvKd;

  @NonNull
  public final TextView tvLc;

  @NonNull
  public final TextView tvLg;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvQx;

  @NonNull
  public final TextView tvUp;

  @NonNull
  public final TextView tvZp;

  /**
   * These are plain View fields, so bind only requires that the ids exist and never rejects these
   * views for their class.
   */
  @NonNull
  public final View viewBq;

  @NonNull
  public final View viewCq;

  @NonNull
  public final View viewDp;

  @NonNull
  public final View viewGp;

  @NonNull
  public final View viewGq;

  @NonNull
  public final View viewKd;

  @NonNull
  public final View viewLc;

  @NonNull
  public final View viewLg;

  @NonNull
  public final View viewQx;

  @NonNull
  public final View viewZp;

  /**
   * Copies each argument into its field without any checks, so the non-null guarantee depends
   * entirely on bind.
   */
  private ActivityNetResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv0,
      @NonNull ImageView iv100, @NonNull ImageView iv20, @NonNull ImageView iv200,
      @NonNull ImageView iv50, @NonNull ImageView iv500, @NonNull LinearLayout linear,
      @NonNull TitleView title, @NonNull TextView tv0, @NonNull TextView tv100,
      @NonNull TextView tv1000, @NonNull TextView tv20, @NonNull TextView tv200,
      @NonNull TextView tv50, @NonNull TextView tv500, @NonNull TextView tvBq, @NonNull TextView tvCq,
      @NonNull TextView tvDelay, @NonNull TextView tvDown, @NonNull TextView tvDp,
      @NonNull TextView tvGp, @NonNull TextView tvGq, @NonNull TextView tvHide,
      @NonNull TextView tvKd, @NonNull TextView tvLc, @NonNull TextView tvLg, @NonNull TextView tvMax,
      @NonNull TextView tvMin, @NonNull TextView tvQx, @NonNull TextView tvUp, @NonNull TextView tvZp,
      @NonNull View viewBq, @NonNull View viewCq, @NonNull View viewDp, @NonNull View viewGp,
      @NonNull View viewGq, @NonNull View viewKd, @NonNull View viewLc, @NonNull View viewLg,
      @NonNull View viewQx, @NonNull View viewZp) {
    this.rootView = rootView;
    this.iv0 = iv0;
    this.iv100 = iv100;
    this.iv20 = iv20;
    this.iv200 = iv200;
    this.iv50 = iv50;
    this.iv500 = iv500;
    this.linear = linear;
    this.title = title;
    this.tv0 = tv0;
    this.tv100 = tv100;
    this.tv1000 = tv1000;
    this.tv20 = tv20;
    this.tv200 = tv200;
    this.tv50 = tv50;
    this.tv500 = tv500;
    this.tvBq = tvBq;
    this.tvCq = tvCq;
    this.tvDelay = tvDelay;
    this.tvDown = tvDown;
    this.tvDp = tvDp;
    this.tvGp = tvGp;
    this.tvGq = tvGq;
    this.tvHide = tvHide;
    this.tvKd = tvKd;
    this.tvLc = tvLc;
    this.tvLg = tvLg;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.tvQx = tvQx;
    this.tvUp = tvUp;
    this.tvZp = tvZp;
    this.viewBq = viewBq;
    this.viewCq = viewCq;
    this.viewDp = viewDp;
    this.viewGp = viewGp;
    this.viewGq = viewGq;
    this.viewKd = viewKd;
    this.viewLc = viewLc;
    this.viewLg = viewLg;
    this.viewQx = viewQx;
    this.viewZp = viewZp;
  }

  /**
   * Returns the same root instance on every call and never creates a view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); with no parent, the layout_ attributes on the XML root
   * element are not turned into layout params.
   */
  @NonNull
  public static ActivityNetResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used during inflation only to build the root's layout params, and
   * attachToParent then decides whether the root is added to it. When attachToParent is true the
   * parent must not be null, or parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityNetResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the inflater does not attach anything and returns the layout root itself,
    // not the parent, so the root is attached at most once, just below.
    View root = inflater.inflate(R.layout.activity_net_result, parent, false);
    // The root is added before bind runs, so if bind then throws, the root stays attached to the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches the root and its descendants. If a view has the right id but is not
   * an instance of the local variable's type, the assignment throws ClassCastException rather than
   * NullPointerException. Any LinearLayout root works here, not only one from inflate.
   */
  @NonNull
  public static ActivityNetResultBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its field name.
    int id;
    // Set before each lookup to the matching field name, so after a break it names the view that
    // came back null.
    String missingId;
    // A break jumps past the return straight to the throw, so the return is reached only when no
    // lookup returned null.
    missingId: {
      // Lookups run in the text order of the field names, so numeric suffixes sort as strings:
      // iv100 is checked before iv20, and tv500 before tvBq.
      id = R.id.iv_0;
      missingId = "iv0";
      ImageView iv0 = rootView.findViewById(id);
      if (iv0 == null) {
        break missingId;
      }

      id = R.id.iv_100;
      missingId = "iv100";
      ImageView iv100 = rootView.findViewById(id);
      if (iv100 == null) {
        break missingId;
      }

      id = R.id.iv_20;
      missingId = "iv20";
      ImageView iv20 = rootView.findViewById(id);
      if (iv20 == null) {
        break missingId;
      }

      id = R.id.iv_200;
      missingId = "iv200";
      ImageView iv200 = rootView.findViewById(id);
      if (iv200 == null) {
        break missingId;
      }

      id = R.id.iv_50;
      missingId = "iv50";
      ImageView iv50 = rootView.findViewById(id);
      if (iv50 == null) {
        break missingId;
      }

      id = R.id.iv_500;
      missingId = "iv500";
      ImageView iv500 = rootView.findViewById(id);
      if (iv500 == null) {
        break missingId;
      }

      // A nested LinearLayout, separate from the root, found by id like any other child.
      id = R.id.linear;
      missingId = "linear";
      LinearLayout linear = rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      // Typed as TitleView, so a view with this id of any other class fails the cast at the
      // assignment.
      id = R.id.title;
      missingId = "title";
      TitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_0;
      missingId = "tv0";
      TextView tv0 = rootView.findViewById(id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv_100;
      missingId = "tv100";
      TextView tv100 = rootView.findViewById(id);
      if (tv100 == null) {
        break missingId;
      }

      id = R.id.tv_1000;
      missingId = "tv1000";
      TextView tv1000 = rootView.findViewById(id);
      if (tv1000 == null) {
        break missingId;
      }

      id = R.id.tv_20;
      missingId = "tv20";
      TextView tv20 = rootView.findViewById(id);
      if (tv20 == null) {
        break missingId;
      }

      id = R.id.tv_200;
      missingId = "tv200";
      TextView tv200 = rootView.findViewById(id);
      if (tv200 == null) {
        break missingId;
      }

      id = R.id.tv_50;
      missingId = "tv50";
      TextView tv50 = rootView.findViewById(id);
      if (tv50 == null) {
        break missingId;
      }

      id = R.id.tv_500;
      missingId = "tv500";
      TextView tv500 = rootView.findViewById(id);
      if (tv500 == null) {
        break missingId;
      }

      id = R.id.tv_bq;
      missingId = "tvBq";
      TextView tvBq = rootView.findViewById(id);
      if (tvBq == null) {
        break missingId;
      }

      id = R.id.tv_cq;
      missingId = "tvCq";
      TextView tvCq = rootView.findViewById(id);
      if (tvCq == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      missingId = "tvDelay";
      TextView tvDelay = rootView.findViewById(id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tv_down;
      missingId = "tvDown";
      TextView tvDown = rootView.findViewById(id);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.tv_dp;
      missingId = "tvDp";
      TextView tvDp = rootView.findViewById(id);
      if (tvDp == null) {
        break missingId;
      }

      id = R.id.tv_gp;
      missingId = "tvGp";
      TextView tvGp = rootView.findViewById(id);
      if (tvGp == null) {
        break missingId;
      }

      id = R.id.tv_gq;
      missingId = "tvGq";
      TextView tvGq = rootView.findViewById(id);
      if (tvGq == null) {
        break missingId;
      }

      id = R.id.tv_hide;
      missingId = "tvHide";
      TextView tvHide = rootView.findViewById(id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tv_kd;
      missingId = "tvKd";
      TextView tvKd = rootView.findViewById(id);
      if (tvKd == null) {
        break missingId;
      }

      id = R.id.tv_lc;
      missingId = "tvLc";
      TextView tvLc = rootView.findViewById(id);
      if (tvLc == null) {
        break missingId;
      }

      id = R.id.tv_lg;
      missingId = "tvLg";
      TextView tvLg = rootView.findViewById(id);
      if (tvLg == null) {
        break missingId;
      }

      id = R.id.tv_max;
      missingId = "tvMax";
      TextView tvMax = rootView.findViewById(id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_min;
      missingId = "tvMin";
      TextView tvMin = rootView.findViewById(id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_qx;
      missingId = "tvQx";
      TextView tvQx = rootView.findViewById(id);
      if (tvQx == null) {
        break missingId;
      }

      id = R.id.tv_up;
      missingId = "tvUp";
      TextView tvUp = rootView.findViewById(id);
      if (tvUp == null) {
        break missingId;
      }

      id = R.id.tv_zp;
      missingId = "tvZp";
      TextView tvZp = rootView.findViewById(id);
      if (tvZp == null) {
        break missingId;
      }

      // From here on the lookups are typed as plain View, so any view class with these ids is
      // accepted.
      id = R.id.view_bq;
      missingId = "viewBq";
      View viewBq = rootView.findViewById(id);
      if (viewBq == null) {
        break missingId;
      }

      id = R.id.view_cq;
      missingId = "viewCq";
      View viewCq = rootView.findViewById(id);
      if (viewCq == null) {
        break missingId;
      }

      id = R.id.view_dp;
      missingId = "viewDp";
      View viewDp = rootView.findViewById(id);
      if (viewDp == null) {
        break missingId;
      }

      id = R.id.view_gp;
      missingId = "viewGp";
      View viewGp = rootView.findViewById(id);
      if (viewGp == null) {
        break missingId;
      }

      id = R.id.view_gq;
      missingId = "viewGq";
      View viewGq = rootView.findViewById(id);
      if (viewGq == null) {
        break missingId;
      }

      id = R.id.view_kd;
      missingId = "viewKd";
      View viewKd = rootView.findViewById(id);
      if (viewKd == null) {
        break missingId;
      }

      id = R.id.view_lc;
      missingId = "viewLc";
      View viewLc = rootView.findViewById(id);
      if (viewLc == null) {
        break missingId;
      }

      id = R.id.view_lg;
      missingId = "viewLg";
      View viewLg = rootView.findViewById(id);
      if (viewLg == null) {
        break missingId;
      }

      id = R.id.view_qx;
      missingId = "viewQx";
      View viewQx = rootView.findViewById(id);
      if (viewQx == null) {
        break missingId;
      }

      id = R.id.view_zp;
      missingId = "viewZp";
      View viewZp = rootView.findViewById(id);
      if (viewZp == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException,
      // even though every child lookup has already succeeded.
      return new ActivityNetResultBinding((LinearLayout) rootView, iv0, iv100, iv20, iv200, iv50,
          iv500, linear, title, tv0, tv100, tv1000, tv20, tv200, tv50, tv500, tvBq, tvCq, tvDelay,
          tvDown, tvDp, tvGp, tvGq, tvHide, tvKd, tvLc, tvLg, tvMax, tvMin, tvQx, tvUp, tvZp,
          viewBq, viewCq, viewDp, viewGp, viewGq, viewKd, viewLc, viewLg, viewQx, viewZp);
    }
    // Reached only through a break. For example, if every id up to tv_delay is found but tv_down
    // is not, missingId is "tvDown" and the message is "Missing required view with ID: tvDown".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
