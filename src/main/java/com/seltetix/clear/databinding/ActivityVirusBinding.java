/*
 * Gives typed access to the views of the activity_virus layout. The inflate overloads build the
 * view tree from that layout and pass its root to bind, which finds 28 child views by ID and
 * stores them, with the LinearLayout root, in final fields. Callers use inflate to create a new
 * tree or bind for a tree that already exists, then read the public fields and place getRoot() on
 * screen. bind either returns a binding with every field set or throws, so a caller never gets a
 * half-filled instance.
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

/**
 * Only bind can create an instance, because the constructor is private. All fields are final, so
 * one instance always refers to the views of the single tree it was bound to, and binding another
 * tree needs a new instance.
 */
public final class ActivityVirusBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; its type is
   * LinearLayout because bind casts the given root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field takes the camel-cased form of its layout ID, here ani_accout. That field name,
   * not the ID, is what bind reports when the view is absent.
   */
  @NonNull
  public final LottieAnimationView aniAccout;

  @NonNull
  public final LottieAnimationView aniMuma;

  @NonNull
  public final LottieAnimationView aniNet;

  @NonNull
  public final LottieAnimationView aniPay;

  @NonNull
  public final LottieAnimationView aniPri;

  @NonNull
  public final LottieAnimationView aniScanner;

  @NonNull
  public final LottieAnimationView aniSys;

  @NonNull
  public final Button btScanner;

  @NonNull
  public final ImageView ivAccount;

  @NonNull
  public final ImageView ivCicle;

  @NonNull
  public final ImageView ivMuma;

  @NonNull
  public final ImageView ivNet;

  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final ImageView ivPri;

  @NonNull
  public final ImageView ivSys;

  /**
   * Declared as the app's TitleView, so the view with ID title must be a TitleView or a subclass;
   * any other class with that ID makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvMuma;

  @NonNull
  public final TextView tvNet;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPri;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSys;

  @NonNull
  public final TextView tvVirus;

  @NonNull
  public final TextView tvVirusAddNum;

  @NonNull
  public final TextView tvVirusNum;

  /**
   * Only stores the views that bind has already found, in the same order as the fields. It runs no
   * lookups or null checks of its own, which is why callers must go through bind.
   */
  private ActivityVirusBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView aniAccout,
      @NonNull LottieAnimationView aniMuma, @NonNull LottieAnimationView aniNet,
      @NonNull LottieAnimationView aniPay, @NonNull LottieAnimationView aniPri,
      @NonNull LottieAnimationView aniScanner, @NonNull LottieAnimationView aniSys,
      @NonNull Button btScanner, @NonNull ImageView ivAccount, @NonNull ImageView ivCicle,
      @NonNull ImageView ivMuma, @NonNull ImageView ivNet, @NonNull ImageView ivPay,
      @NonNull ImageView ivPri, @NonNull ImageView ivSys, @NonNull TitleView title,
      @NonNull TextView tvAccount, @NonNull TextView tvLeft, @NonNull TextView tvMuma,
      @NonNull TextView tvNet, @NonNull TextView tvPay, @NonNull TextView tvPercent,
      @NonNull TextView tvPri, @NonNull TextView tvRight, @NonNull TextView tvSys,
      @NonNull TextView tvVirus, @NonNull TextView tvVirusAddNum, @NonNull TextView tvVirusNum) {
    this.rootView = rootView;
    this.aniAccout = aniAccout;
    this.aniMuma = aniMuma;
    this.aniNet = aniNet;
    this.aniPay = aniPay;
    this.aniPri = aniPri;
    this.aniScanner = aniScanner;
    this.aniSys = aniSys;
    this.btScanner = btScanner;
    this.ivAccount = ivAccount;
    this.ivCicle = ivCicle;
    this.ivMuma = ivMuma;
    this.ivNet = ivNet;
    this.ivPay = ivPay;
    this.ivPri = ivPri;
    this.ivSys = ivSys;
    this.title = title;
    this.tvAccount = tvAccount;
    this.tvLeft = tvLeft;
    this.tvMuma = tvMuma;
    this.tvNet = tvNet;
    this.tvPay = tvPay;
    this.tvPercent = tvPercent;
    this.tvPri = tvPri;
    this.tvRight = tvRight;
    this.tvSys = tvSys;
    this.tvVirus = tvVirus;
    this.tvVirusAddNum = tvVirusAddNum;
    this.tvVirusNum = tvVirusNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Works like the three-argument form with a null parent and false, so the returned root has no
   * parent and the caller must attach it. Without a parent, layout parameters declared on the XML
   * root are not applied.
   */
  @NonNull
  public static ActivityVirusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the layout's own root, and bind needs that root. The parent is
    // still passed so layout params are built for its class.
    View root = inflater.inflate(R.layout.activity_virus, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it; the
    // one-argument overload never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirusBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by field name.
    int id;
    String missingId;
    // A failed lookup breaks out of this labelled block to the throw after it. The return inside
    // the block is reached only when all 28 views were found.
    missingId: {
      // id and missingId are overwritten just before each lookup, so at any break they name
      // exactly the view that was absent.
      id = R.id.ani_accout;
      missingId = "aniAccout";
      // findViewById searches rootView and all its descendants. The local's declared type is the
      // cast target, so a view with this ID but an unrelated class throws ClassCastException here
      // instead of reaching the named error.
      LottieAnimationView aniAccout = rootView.findViewById(id);
      if (aniAccout == null) {
        break missingId;
      }

      id = R.id.ani_muma;
      missingId = "aniMuma";
      LottieAnimationView aniMuma = rootView.findViewById(id);
      if (aniMuma == null) {
        break missingId;
      }

      id = R.id.ani_net;
      missingId = "aniNet";
      LottieAnimationView aniNet = rootView.findViewById(id);
      if (aniNet == null) {
        break missingId;
      }

      id = R.id.ani_pay;
      missingId = "aniPay";
      LottieAnimationView aniPay = rootView.findViewById(id);
      if (aniPay == null) {
        break missingId;
      }

      id = R.id.ani_pri;
      missingId = "aniPri";
      LottieAnimationView aniPri = rootView.findViewById(id);
      if (aniPri == null) {
        break missingId;
      }

      id = R.id.ani_scanner;
      missingId = "aniScanner";
      LottieAnimationView aniScanner = rootView.findViewById(id);
      if (aniScanner == null) {
        break missingId;
      }

      id = R.id.ani_sys;
      missingId = "aniSys";
      LottieAnimationView aniSys = rootView.findViewById(id);
      if (aniSys == null) {
        break missingId;
      }

      id = R.id.bt_scanner;
      missingId = "btScanner";
      Button btScanner = rootView.findViewById(id);
      if (btScanner == null) {
        break missingId;
      }

      id = R.id.iv_account;
      missingId = "ivAccount";
      ImageView ivAccount = rootView.findViewById(id);
      if (ivAccount == null) {
        break missingId;
      }

      id = R.id.iv_cicle;
      missingId = "ivCicle";
      ImageView ivCicle = rootView.findViewById(id);
      if (ivCicle == null) {
        break missingId;
      }

      id = R.id.iv_muma;
      missingId = "ivMuma";
      ImageView ivMuma = rootView.findViewById(id);
      if (ivMuma == null) {
        break missingId;
      }

      id = R.id.iv_net;
      missingId = "ivNet";
      ImageView ivNet = rootView.findViewById(id);
      if (ivNet == null) {
        break missingId;
      }

      id = R.id.iv_pay;
      missingId = "ivPay";
      ImageView ivPay = rootView.findViewById(id);
      if (ivPay == null) {
        break missingId;
      }

      id = R.id.iv_pri;
      missingId = "ivPri";
      ImageView ivPri = rootView.findViewById(id);
      if (ivPri == null) {
        break missingId;
      }

      id = R.id.iv_sys;
      missingId = "ivSys";
      ImageView ivSys = rootView.findViewById(id);
      if (ivSys == null) {
        break missingId;
      }

      // Example: if no view has ID title, the fifteen lookups before this one succeed and
      // missingId holds "title" at the break. bind then throws with the message "Missing required
      // view with ID: title".
      id = R.id.title;
      missingId = "title";
      TitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_account;
      missingId = "tvAccount";
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_left;
      missingId = "tvLeft";
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_muma;
      missingId = "tvMuma";
      TextView tvMuma = rootView.findViewById(id);
      if (tvMuma == null) {
        break missingId;
      }

      id = R.id.tv_net;
      missingId = "tvNet";
      TextView tvNet = rootView.findViewById(id);
      if (tvNet == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      missingId = "tvPay";
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      missingId = "tvPercent";
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_pri;
      missingId = "tvPri";
      TextView tvPri = rootView.findViewById(id);
      if (tvPri == null) {
        break missingId;
      }

      id = R.id.tv_right;
      missingId = "tvRight";
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_sys;
      missingId = "tvSys";
      TextView tvSys = rootView.findViewById(id);
      if (tvSys == null) {
        break missingId;
      }

      id = R.id.tv_virus;
      missingId = "tvVirus";
      TextView tvVirus = rootView.findViewById(id);
      if (tvVirus == null) {
        break missingId;
      }

      id = R.id.tv_virus_add_num;
      missingId = "tvVirusAddNum";
      TextView tvVirusAddNum = rootView.findViewById(id);
      if (tvVirusAddNum == null) {
        break missingId;
      }

      id = R.id.tv_virus_num;
      missingId = "tvVirusNum";
      TextView tvVirusNum = rootView.findViewById(id);
      if (tvVirusNum == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other class throws ClassCastException at this
      // cast, and only after all 28 child lookups have passed.
      return new ActivityVirusBinding((LinearLayout) rootView, aniAccout, aniMuma, aniNet, aniPay,
          aniPri, aniScanner, aniSys, btScanner, ivAccount, ivCicle, ivMuma, ivNet, ivPay, ivPri,
          ivSys, title, tvAccount, tvLeft, tvMuma, tvNet, tvPay, tvPercent, tvPri, tvRight, tvSys,
          tvVirus, tvVirusAddNum, tvVirusNum);
    }
    // Reached only by a break, so missingId is always set here; if only tv_virus_num is absent,
    // for instance, the message ends in "tvVirusNum".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
