/*
 * Binds the views of the activity_clear_dsp layout to typed, non-null fields so callers need no
 * lookups of their own. Callers either call inflate, which builds the layout and hands its root to
 * bind, or call bind directly on a view tree they already have. bind looks up every child view by
 * ID in a fixed order and builds the object only when all of them are found. If any is missing it
 * throws, naming the first field it could not fill. Once built, the fields never change, and
 * getRoot returns the outermost view of the layout.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;
import com.seltetix.clear.widget.TitleView;

/**
 * Holds one final reference per view with an ID in the layout, plus the root. Instances come only
 * from bind, so a caller can rely on every field being non-null.
 */
public final class ActivityClearDspBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that was passed to bind,
   * cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btClear;

  @NonNull
  public final CheckBox ckGarbage;

  @NonNull
  public final CheckBox ckXiaochengxu;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView iv;

  /**
   * Typed as a RelativeLayout, not an ImageView, so callers get container methods here rather than
   * image methods.
   */
  @NonNull
  public final RelativeLayout ivBack;

  @NonNull
  public final ImageView ivBtBack;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivFxSelect;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout linar1;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final RelativeLayout re1;

  @NonNull
  public final RelativeLayout reFx;

  @NonNull
  public final RelativeLayout reGarbage;

  @NonNull
  public final RelativeLayout rePic;

  @NonNull
  public final RelativeLayout reScanning;

  @NonNull
  public final RelativeLayout reXcx;

  @NonNull
  public final TextView scanerTvSeeDetails;

  /**
   * A custom widget from this app's widget package. bind only checks that the view exists and can
   * be assigned to this type.
   */
  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvFx;

  @NonNull
  public final TextView tvFxAllSize;

  @NonNull
  public final TextView tvGarbage;

  @NonNull
  public final TextView tvGarbageSize;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMb;

  @NonNull
  public final TextView tvPic;

  @NonNull
  public final TextView tvPicSize;

  @NonNull
  public final TextView tvScanerSize;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvXcxSize;

  /**
   * Typed as plain View, so any widget with this ID satisfies the lookup. The same holds for
   * view2.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup has returned non-null.
   */
  private ActivityClearDspBinding(@NonNull NestedScrollView rootView, @NonNull Button btClear,
      @NonNull CheckBox ckGarbage, @NonNull CheckBox ckXiaochengxu, @NonNull FrameLayout frame,
      @NonNull ImageView iv, @NonNull RelativeLayout ivBack, @NonNull ImageView ivBtBack,
      @NonNull ImageView ivEnter, @NonNull ImageView ivFxSelect, @NonNull ImageView ivPic,
      @NonNull LinearLayout linar1, @NonNull LinearLayout linear, @NonNull RelativeLayout re1,
      @NonNull RelativeLayout reFx, @NonNull RelativeLayout reGarbage, @NonNull RelativeLayout rePic,
      @NonNull RelativeLayout reScanning, @NonNull RelativeLayout reXcx,
      @NonNull TextView scanerTvSeeDetails, @NonNull TitleView title, @NonNull TextView tvFx,
      @NonNull TextView tvFxAllSize, @NonNull TextView tvGarbage, @NonNull TextView tvGarbageSize,
      @NonNull TextView tvHint, @NonNull TextView tvMb, @NonNull TextView tvPic,
      @NonNull TextView tvPicSize, @NonNull TextView tvScanerSize, @NonNull TextView tvTwo,
      @NonNull TextView tvXcxSize, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.btClear = btClear;
    this.ckGarbage = ckGarbage;
    this.ckXiaochengxu = ckXiaochengxu;
    this.frame = frame;
    this.iv = iv;
    this.ivBack = ivBack;
    this.ivBtBack = ivBtBack;
    this.ivEnter = ivEnter;
    this.ivFxSelect = ivFxSelect;
    this.ivPic = ivPic;
    this.linar1 = linar1;
    this.linear = linear;
    this.re1 = re1;
    this.reFx = reFx;
    this.reGarbage = reGarbage;
    this.rePic = rePic;
    this.reScanning = reScanning;
    this.reXcx = reXcx;
    this.scanerTvSeeDetails = scanerTvSeeDetails;
    this.title = title;
    this.tvFx = tvFx;
    this.tvFxAllSize = tvFxAllSize;
    this.tvGarbage = tvGarbage;
    this.tvGarbageSize = tvGarbageSize;
    this.tvHint = tvHint;
    this.tvMb = tvMb;
    this.tvPic = tvPic;
    this.tvPicSize = tvPicSize;
    this.tvScanerSize = tvScanerSize;
    this.tvTwo = tvTwo;
    this.tvXcxSize = tvXcxSize;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClearDspBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClearDspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the layout root, not the parent, comes back
    // to be bound. Passing a non-null parent still lets LayoutInflater build LayoutParams that
    // suit that parent.
    View root = inflater.inflate(R.layout.activity_clear_dsp, parent, false);
    // When attachToParent is true, the caller must supply a non-null parent, since the root is
    // added to it here by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the new root whether or not it was attached, so both inflate overloads
    // return the same kind of fully checked object.
    return bind(root);
  }

  @NonNull
  public static ActivityClearDspBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that could not be found.
    String missingId;
    // Any break out of this labeled block skips the constructor and falls through to the throw
    // below. A full run through the block reaches the return instead.
    missingId: {
      // The name is set before each lookup, so when a break happens missingId already holds the
      // field that failed.
      missingId = "btClear";
      // findViewById searches rootView and all its descendants and returns null when nothing has
      // the ID. If the matching view has a different class, the assignment fails with a
      // ClassCastException instead.
      Button btClear = rootView.findViewById(R.id.bt_clear);
      if (btClear == null) {
        break missingId;
      }

      missingId = "ckGarbage";
      CheckBox ckGarbage = rootView.findViewById(R.id.ck_garbage);
      if (ckGarbage == null) {
        break missingId;
      }

      missingId = "ckXiaochengxu";
      CheckBox ckXiaochengxu = rootView.findViewById(R.id.ck_xiaochengxu);
      if (ckXiaochengxu == null) {
        break missingId;
      }

      missingId = "frame";
      FrameLayout frame = rootView.findViewById(R.id.frame);
      if (frame == null) {
        break missingId;
      }

      missingId = "iv";
      ImageView iv = rootView.findViewById(R.id.iv);
      if (iv == null) {
        break missingId;
      }

      missingId = "ivBack";
      // The variable name and the resource name differ in form, but a missing view is still
      // reported under the field name, here ivBack.
      RelativeLayout ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivBtBack";
      ImageView ivBtBack = rootView.findViewById(R.id.iv_bt_back);
      if (ivBtBack == null) {
        break missingId;
      }

      missingId = "ivEnter";
      ImageView ivEnter = rootView.findViewById(R.id.iv_enter);
      if (ivEnter == null) {
        break missingId;
      }

      missingId = "ivFxSelect";
      ImageView ivFxSelect = rootView.findViewById(R.id.iv_fx_select);
      if (ivFxSelect == null) {
        break missingId;
      }

      missingId = "ivPic";
      ImageView ivPic = rootView.findViewById(R.id.iv_pic);
      if (ivPic == null) {
        break missingId;
      }

      missingId = "linar1";
      LinearLayout linar1 = rootView.findViewById(R.id.linar1);
      if (linar1 == null) {
        break missingId;
      }

      missingId = "linear";
      LinearLayout linear = rootView.findViewById(R.id.linear);
      if (linear == null) {
        break missingId;
      }

      missingId = "re1";
      RelativeLayout re1 = rootView.findViewById(R.id.re1);
      if (re1 == null) {
        break missingId;
      }

      missingId = "reFx";
      RelativeLayout reFx = rootView.findViewById(R.id.re_fx);
      if (reFx == null) {
        break missingId;
      }

      missingId = "reGarbage";
      RelativeLayout reGarbage = rootView.findViewById(R.id.re_garbage);
      if (reGarbage == null) {
        break missingId;
      }

      missingId = "rePic";
      RelativeLayout rePic = rootView.findViewById(R.id.re_pic);
      if (rePic == null) {
        break missingId;
      }

      missingId = "reScanning";
      RelativeLayout reScanning = rootView.findViewById(R.id.re_scanning);
      if (reScanning == null) {
        break missingId;
      }

      missingId = "reXcx";
      RelativeLayout reXcx = rootView.findViewById(R.id.re_xcx);
      if (reXcx == null) {
        break missingId;
      }

      missingId = "scanerTvSeeDetails";
      TextView scanerTvSeeDetails = rootView.findViewById(R.id.scaner_tv_see_details);
      if (scanerTvSeeDetails == null) {
        break missingId;
      }

      missingId = "title";
      // Looked up as the custom TitleView type, so the layout must declare that exact widget, or a
      // subclass of it, under this ID.
      TitleView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "tvFx";
      TextView tvFx = rootView.findViewById(R.id.tv_fx);
      if (tvFx == null) {
        break missingId;
      }

      missingId = "tvFxAllSize";
      TextView tvFxAllSize = rootView.findViewById(R.id.tv_fx_all_size);
      if (tvFxAllSize == null) {
        break missingId;
      }

      missingId = "tvGarbage";
      TextView tvGarbage = rootView.findViewById(R.id.tv_garbage);
      if (tvGarbage == null) {
        break missingId;
      }

      missingId = "tvGarbageSize";
      TextView tvGarbageSize = rootView.findViewById(R.id.tv_garbage_size);
      if (tvGarbageSize == null) {
        break missingId;
      }

      missingId = "tvHint";
      TextView tvHint = rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        break missingId;
      }

      missingId = "tvMb";
      TextView tvMb = rootView.findViewById(R.id.tv_mb);
      if (tvMb == null) {
        break missingId;
      }

      missingId = "tvPic";
      TextView tvPic = rootView.findViewById(R.id.tv_pic);
      if (tvPic == null) {
        break missingId;
      }

      missingId = "tvPicSize";
      TextView tvPicSize = rootView.findViewById(R.id.tv_pic_size);
      if (tvPicSize == null) {
        break missingId;
      }

      missingId = "tvScanerSize";
      TextView tvScanerSize = rootView.findViewById(R.id.tv_scaner_size);
      if (tvScanerSize == null) {
        break missingId;
      }

      missingId = "tvTwo";
      TextView tvTwo = rootView.findViewById(R.id.tv_two);
      if (tvTwo == null) {
        break missingId;
      }

      missingId = "tvXcxSize";
      TextView tvXcxSize = rootView.findViewById(R.id.tv_xcx_size);
      if (tvXcxSize == null) {
        break missingId;
      }

      missingId = "view1";
      // The check order matches the field order, so the reported name is always the earliest
      // missing view in that sequence.
      View view1 = rootView.findViewById(R.id.view1);
      if (view1 == null) {
        break missingId;
      }

      missingId = "view2";
      View view2 = rootView.findViewById(R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all 33 lookups have returned non-null. The cast of rootView is the one
      // check here that is not guarded by a null test.
      return new ActivityClearDspBinding((NestedScrollView) rootView, btClear, ckGarbage,
          ckXiaochengxu, frame, iv, ivBack, ivBtBack, ivEnter, ivFxSelect, ivPic, linar1, linear,
          re1, reFx, reGarbage, rePic, reScanning, reXcx, scanerTvSeeDetails, title, tvFx,
          tvFxAllSize, tvGarbage, tvGarbageSize, tvHint, tvMb, tvPic, tvPicSize, tvScanerSize,
          tvTwo, tvXcxSize, view1, view2);
    }
    // Reports the field name, not the resource name. For example, if tv_hint were missing, every
    // lookup up to tvMb would still run, the tvHint check would break out, and the message would
    // read "Missing required view with ID: tvHint".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
