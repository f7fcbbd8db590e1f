/*
 * Gives typed access to the thirty child views of the act_check_permission layout, so callers need
 * no lookups of their own. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required id under that root in field order and throws at the first one
 * it cannot find. Only when every view is found does it call the private constructor. Every field
 * is final and set once, so re-inflating the layout needs a new binding.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;
import com.seltetix.clear.widget.TitleView;

public final class ActCheckPermissionBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is typed LinearLayout because bind casts the
   * given root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bt;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNotific;

  @NonNull
  public final ImageView ivOver;

  @NonNull
  public final ImageView ivOverlay;

  @NonNull
  public final ImageView ivSelfstart;

  @NonNull
  public final ImageView ivUse;

  @NonNull
  public final RelativeLayout reBack;

  /**
   * Typed TitleView, so whatever the layout holds under the id title must be that class or a
   * subclass, or the lookup in bind fails with ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvBackOpen;

  @NonNull
  public final TextView tvBackTitle;

  @NonNull
  public final TextView tvNotific;

  @NonNull
  public final TextView tvNotificOpen;

  @NonNull
  public final TextView tvNotificTitle;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvOv;

  @NonNull
  public final TextView tvOver;

  @NonNull
  public final TextView tvOverOpen;

  @NonNull
  public final TextView tvOverTitle;

  @NonNull
  public final TextView tvOverlayOpen;

  @NonNull
  public final TextView tvOverlayTitle;

  @NonNull
  public final TextView tvSelf;

  @NonNull
  public final TextView tvSelfOpen;

  @NonNull
  public final TextView tvSelfTitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvUseOpen;

  @NonNull
  public final TextView tvUseTitle;

  /**
   * Typed as plain View, so any widget with the id view satisfies this lookup.
   */
  @NonNull
  public final View view;

  /**
   * Reachable only from bind, which calls it after every lookup returned non-null; the argument
   * order here must stay in step with the call at the end of bind.
   */
  private ActCheckPermissionBinding(@NonNull LinearLayout rootView, @NonNull Button bt,
      @NonNull ImageView ivBack, @NonNull ImageView ivNotific, @NonNull ImageView ivOver,
      @NonNull ImageView ivOverlay, @NonNull ImageView ivSelfstart, @NonNull ImageView ivUse,
      @NonNull RelativeLayout reBack, @NonNull TitleView title, @NonNull TextView tvBack,
      @NonNull TextView tvBackOpen, @NonNull TextView tvBackTitle, @NonNull TextView tvNotific,
      @NonNull TextView tvNotificOpen, @NonNull TextView tvNotificTitle,
      @NonNull TextView tvNumber, @NonNull TextView tvOv, @NonNull TextView tvOver,
      @NonNull TextView tvOverOpen, @NonNull TextView tvOverTitle, @NonNull TextView tvOverlayOpen,
      @NonNull TextView tvOverlayTitle, @NonNull TextView tvSelf, @NonNull TextView tvSelfOpen,
      @NonNull TextView tvSelfTitle, @NonNull TextView tvTip, @NonNull TextView tvUse,
      @NonNull TextView tvUseOpen, @NonNull TextView tvUseTitle, @NonNull View view) {
    this.rootView = rootView;
    this.bt = bt;
    this.ivBack = ivBack;
    this.ivNotific = ivNotific;
    this.ivOver = ivOver;
    this.ivOverlay = ivOverlay;
    this.ivSelfstart = ivSelfstart;
    this.ivUse = ivUse;
    this.reBack = reBack;
    this.title = title;
    this.tvBack = tvBack;
    this.tvBackOpen = tvBackOpen;
    this.tvBackTitle = tvBackTitle;
    this.tvNotific = tvNotific;
    this.tvNotificOpen = tvNotificOpen;
    this.tvNotificTitle = tvNotificTitle;
    this.tvNumber = tvNumber;
    this.tvOv = tvOv;
    this.tvOver = tvOver;
    this.tvOverOpen = tvOverOpen;
    this.tvOverTitle = tvOverTitle;
    this.tvOverlayOpen = tvOverlayOpen;
    this.tvOverlayTitle = tvOverlayTitle;
    this.tvSelf = tvSelf;
    this.tvSelfOpen = tvSelfOpen;
    this.tvSelfTitle = tvSelfTitle;
    this.tvTip = tvTip;
    this.tvUse = tvUse;
    this.tvUseOpen = tvUseOpen;
    this.tvUseTitle = tvUseTitle;
    this.view = view;
  }

  /**
   * Returns the top LinearLayout of the inflated tree itself, not one of its children.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container; this delegates with a null
   * parent and attachToParent false.
   */
  @NonNull
  public static ActCheckPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true needs a non-null parent, since parent.addView is then called on
   * it.
   */
  @NonNull
  public static ActCheckPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent is used only to build layout
    // params for the root. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.act_check_permission, parent, false);
    // The root is added before bind runs, so if bind then throws, the root is still attached to
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already built from this layout, not only one from inflate. The root
   * must be a LinearLayout, or the cast fails, but only after all thirty lookups have succeeded.
   */
  @NonNull
  public static ActCheckPermissionBinding bind(@NonNull View rootView) {
    // The first absent view is reported by its binding field name.
    int id;
    // Assigned only on a path that breaks out of the block, which is the only way to reach the
    // throw, so the message never lacks a name.
    String missingId;
    // A successful run returns from inside this labeled block; each failed lookup leaves it by
    // break and falls through to the throw.
    missingId: {
      // id is overwritten with the current resource id before each lookup.
      id = R.id.bt;
      // findViewById searches the root and its descendants and returns the first view with a
      // matching id. Its generic result is cast to Button on assignment, so a view of another type
      // under this id throws ClassCastException here.
      Button bt = rootView.findViewById(id);
      if (bt == null) {
        missingId = "bt";
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        missingId = "ivBack";
        break missingId;
      }

      id = R.id.iv_notific;
      ImageView ivNotific = rootView.findViewById(id);
      if (ivNotific == null) {
        missingId = "ivNotific";
        break missingId;
      }

      id = R.id.iv_over;
      ImageView ivOver = rootView.findViewById(id);
      if (ivOver == null) {
        missingId = "ivOver";
        break missingId;
      }

      id = R.id.iv_overlay;
      ImageView ivOverlay = rootView.findViewById(id);
      if (ivOverlay == null) {
        missingId = "ivOverlay";
        break missingId;
      }

      id = R.id.iv_selfstart;
      ImageView ivSelfstart = rootView.findViewById(id);
      if (ivSelfstart == null) {
        missingId = "ivSelfstart";
        break missingId;
      }

      id = R.id.iv_use;
      ImageView ivUse = rootView.findViewById(id);
      if (ivUse == null) {
        missingId = "ivUse";
        break missingId;
      }

      id = R.id.re_back;
      RelativeLayout reBack = rootView.findViewById(id);
      if (reBack == null) {
        missingId = "reBack";
        break missingId;
      }

      id = R.id.title;
      TitleView title = rootView.findViewById(id);
      if (title == null) {
        missingId = "title";
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        missingId = "tvBack";
        break missingId;
      }

      id = R.id.tv_back_open;
      TextView tvBackOpen = rootView.findViewById(id);
      if (tvBackOpen == null) {
        missingId = "tvBackOpen";
        break missingId;
      }

      id = R.id.tv_back_title;
      TextView tvBackTitle = rootView.findViewById(id);
      if (tvBackTitle == null) {
        missingId = "tvBackTitle";
        break missingId;
      }

      id = R.id.tv_notific;
      TextView tvNotific = rootView.findViewById(id);
      if (tvNotific == null) {
        missingId = "tvNotific";
        break missingId;
      }

      id = R.id.tv_notific_open;
      TextView tvNotificOpen = rootView.findViewById(id);
      if (tvNotificOpen == null) {
        missingId = "tvNotificOpen";
        break missingId;
      }

      id = R.id.tv_notific_title;
      TextView tvNotificTitle = rootView.findViewById(id);
      if (tvNotificTitle == null) {
        missingId = "tvNotificTitle";
        break missingId;
      }

      // For example, if tv_number is absent, the fifteen lookups before it succeed and this one
      // returns null. bind then throws with the message ending in tvNumber, the camel-case field
      // name rather than the resource name.
      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        missingId = "tvNumber";
        break missingId;
      }

      id = R.id.tv_ov;
      TextView tvOv = rootView.findViewById(id);
      if (tvOv == null) {
        missingId = "tvOv";
        break missingId;
      }

      id = R.id.tv_over;
      TextView tvOver = rootView.findViewById(id);
      if (tvOver == null) {
        missingId = "tvOver";
        break missingId;
      }

      id = R.id.tv_over_open;
      TextView tvOverOpen = rootView.findViewById(id);
      if (tvOverOpen == null) {
        missingId = "tvOverOpen";
        break missingId;
      }

      id = R.id.tv_over_title;
      TextView tvOverTitle = rootView.findViewById(id);
      if (tvOverTitle == null) {
        missingId = "tvOverTitle";
        break missingId;
      }

      id = R.id.tv_overlay_open;
      TextView tvOverlayOpen = rootView.findViewById(id);
      if (tvOverlayOpen == null) {
        missingId = "tvOverlayOpen";
        break missingId;
      }

      id = R.id.tv_overlay_title;
      TextView tvOverlayTitle = rootView.findViewById(id);
      if (tvOverlayTitle == null) {
        missingId = "tvOverlayTitle";
        break missingId;
      }

      id = R.id.tv_self;
      TextView tvSelf = rootView.findViewById(id);
      if (tvSelf == null) {
        missingId = "tvSelf";
        break missingId;
      }

      id = R.id.tv_self_open;
      TextView tvSelfOpen = rootView.findViewById(id);
      if (tvSelfOpen == null) {
        missingId = "tvSelfOpen";
        break missingId;
      }

      id = R.id.tv_self_title;
      TextView tvSelfTitle = rootView.findViewById(id);
      if (tvSelfTitle == null) {
        missingId = "tvSelfTitle";
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        missingId = "tvTip";
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = rootView.findViewById(id);
      if (tvUse == null) {
        missingId = "tvUse";
        break missingId;
      }

      id = R.id.tv_use_open;
      TextView tvUseOpen = rootView.findViewById(id);
      if (tvUseOpen == null) {
        missingId = "tvUseOpen";
        break missingId;
      }

      id = R.id.tv_use_title;
      TextView tvUseTitle = rootView.findViewById(id);
      if (tvUseTitle == null) {
        missingId = "tvUseTitle";
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        missingId = "view";
        break missingId;
      }

      // Every argument has been checked non-null above; the cast of rootView is the only step left
      // that can fail.
      return new ActCheckPermissionBinding((LinearLayout) rootView, bt, ivBack, ivNotific, ivOver,
          ivOverlay, ivSelfstart, ivUse, reBack, title, tvBack, tvBackOpen, tvBackTitle, tvNotific,
          tvNotificOpen, tvNotificTitle, tvNumber, tvOv, tvOver, tvOverOpen, tvOverTitle,
          tvOverlayOpen, tvOverlayTitle, tvSelf, tvSelfOpen, tvSelfTitle, tvTip, tvUse, tvUseOpen,
          tvUseTitle, view);
    }
    // An unchecked NullPointerException, so callers need no throws clause. For example, a missing
    // iv_back gives "Missing required view with ID: ivBack".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
