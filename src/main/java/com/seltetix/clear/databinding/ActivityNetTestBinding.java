/*
 * Binds the 17 child views of the activity_net_test layout to final, typed fields. The inflate
 * overloads build the tree from that layout and pass its root to bind, which looks up every id.
 * bind throws a NullPointerException naming the first field whose view is missing, and otherwise
 * hands all the views to the private constructor. Nothing changes after construction.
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

/**
 * Instances are created only by bind, through the private constructor.
 */
public final class ActivityNetTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is non-null after bind returns, because a failed lookup throws before the
   * constructor runs.
   */
  @NonNull
  public final Button btTest;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMHand;

  @NonNull
  public final RelativeLayout re;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvLost;

  @NonNull
  public final TextView tvNet;

  @NonNull
  public final TextView tvNetDown;

  @NonNull
  public final TextView tvNetUp;

  @NonNull
  public final TextView tvShake;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTestState;

  @NonNull
  public final TextView tvTestingDown;

  @NonNull
  public final TextView tvTestingUp;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final View view;

  /**
   * Stores the arguments without checking them; bind has already rejected any null.
   */
  private ActivityNetTestBinding(@NonNull LinearLayout rootView, @NonNull Button btTest,
      @NonNull ImageView ivBack, @NonNull ImageView ivMHand, @NonNull RelativeLayout re,
      @NonNull TitleView title, @NonNull TextView tvDelay, @NonNull TextView tvLost,
      @NonNull TextView tvNet, @NonNull TextView tvNetDown, @NonNull TextView tvNetUp,
      @NonNull TextView tvShake, @NonNull TextView tvSpeed, @NonNull TextView tvTestState,
      @NonNull TextView tvTestingDown, @NonNull TextView tvTestingUp, @NonNull TextView tvUnit,
      @NonNull View view) {
    this.rootView = rootView;
    this.btTest = btTest;
    this.ivBack = ivBack;
    this.ivMHand = ivMHand;
    this.re = re;
    this.title = title;
    this.tvDelay = tvDelay;
    this.tvLost = tvLost;
    this.tvNet = tvNet;
    this.tvNetDown = tvNetDown;
    this.tvNetUp = tvNetUp;
    this.tvShake = tvShake;
    this.tvSpeed = tvSpeed;
    this.tvTestState = tvTestState;
    this.tvTestingDown = tvTestingDown;
    this.tvTestingUp = tvTestingUp;
    this.tvUnit = tvUnit;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was given, the same instance each time.
    return rootView;
  }

  @NonNull
  public static ActivityNetTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from the layout_ attributes of
    // its XML element.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityNetTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root rather than the parent, and
    // attaching happens only in the step below.
    View root = inflater.inflate(R.layout.activity_net_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing id leaves the root attached to the parent when bind
    // throws.
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, and every child's class must match its local variable's type,
   * or a ClassCastException is thrown.
   */
  @NonNull
  public static ActivityNetTestBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its field name.
    int id;
    String missingId;
    // Any break skips the return and falls through to the throw at the end.
    missingId: {
      // The lookup order follows the field names as text, so tvTestState is checked before
      // tvTestingDown because 'S' sorts before 'i'.
      id = R.id.bt_test;
      missingId = "btTest";
      Button btTest = rootView.findViewById(id);
      if (btTest == null) {
        break missingId;
      }

      id = R.id.iv_back;
      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_mHand;
      missingId = "ivMHand";
      ImageView ivMHand = rootView.findViewById(id);
      if (ivMHand == null) {
        break missingId;
      }

      id = R.id.re;
      missingId = "re";
      RelativeLayout re = rootView.findViewById(id);
      if (re == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      TitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      missingId = "tvDelay";
      TextView tvDelay = rootView.findViewById(id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tv_lost;
      missingId = "tvLost";
      TextView tvLost = rootView.findViewById(id);
      if (tvLost == null) {
        break missingId;
      }

      id = R.id.tv_net;
      missingId = "tvNet";
      TextView tvNet = rootView.findViewById(id);
      if (tvNet == null) {
        break missingId;
      }

      id = R.id.tv_net_down;
      missingId = "tvNetDown";
      TextView tvNetDown = rootView.findViewById(id);
      if (tvNetDown == null) {
        break missingId;
      }

      id = R.id.tv_net_up;
      missingId = "tvNetUp";
      TextView tvNetUp = rootView.findViewById(id);
      if (tvNetUp == null) {
        break missingId;
      }

      id = R.id.tv_shake;
      missingId = "tvShake";
      TextView tvShake = rootView.findViewById(id);
      if (tvShake == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      missingId = "tvSpeed";
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_test_state;
      missingId = "tvTestState";
      TextView tvTestState = rootView.findViewById(id);
      if (tvTestState == null) {
        break missingId;
      }

      id = R.id.tv_testing_down;
      missingId = "tvTestingDown";
      TextView tvTestingDown = rootView.findViewById(id);
      if (tvTestingDown == null) {
        break missingId;
      }

      id = R.id.tv_testing_up;
      missingId = "tvTestingUp";
      TextView tvTestingUp = rootView.findViewById(id);
      if (tvTestingUp == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      missingId = "tvUnit";
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // Typed as plain View, so this id is accepted whatever the class of the view that carries
      // it.
      id = R.id.view;
      missingId = "view";
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ActivityNetTestBinding((LinearLayout) rootView, btTest, ivBack, ivMHand, re, title,
          tvDelay, tvLost, tvNet, tvNetDown, tvNetUp, tvShake, tvSpeed, tvTestState, tvTestingDown,
          tvTestingUp, tvUnit, view);
    }
    // For example, if bt_test is absent, the first lookup breaks, no further lookups run, and the
    // message ends in "btTest".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
