/*
 * Wraps one inflated screen layout and exposes each of its identified child views as a typed,
 * final field. Callers either call inflate, which builds the layout from
 * R.layout.activity_clear_wechat and passes its root to bind, or call bind directly on a root view
 * they already have. bind looks up every required id under that root in a fixed order, casts each
 * result to its declared type, and hands them all to the private constructor. The first lookup
 * that returns null stops the sequence and raises a NullPointerException naming that field, so a
 * binding is never built with a null view.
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

import com.airbnb.lottie.LottieAnimationView;
import com.seltetix.clear.R;
import com.seltetix.clear.widget.TitleView;

/**
 * Every field is final and set once in the private constructor, so an instance stays tied to the
 * root it was built from; binding a different root needs a fresh call to bind or inflate.
 */
public final class ActivityClearWechatBinding implements ViewBinding {
  /**
   * Holds the same view that bind received, narrowed to NestedScrollView; getRoot returns it, and
   * this is the only field not reached through findViewById.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btClear;

  /**
   * This and the three CheckBox fields after it are the only CheckBox references; bind takes them
   * from ck_emoji, ck_garbage, ck_gongzhonghao and ck_xiaochengxu, and a view of another class at
   * those ids fails the cast.
   */
  @NonNull
  public final CheckBox ckEmoji;

  @NonNull
  public final CheckBox ckGarbage;

  @NonNull
  public final CheckBox ckGongzhonghao;

  @NonNull
  public final CheckBox ckXiaochengxu;

  /**
   * Taken from emoji_size; it is a TextView like the tv...Size fields, so the same text-setting
   * calls apply to it.
   */
  @NonNull
  public final TextView emojiSize;

  /**
   * The only FrameLayout in the binding, taken from the id frame.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView gzhSize;

  @NonNull
  public final ImageView iv;

  /**
   * Typed as RelativeLayout, not ImageView, even though its name starts with iv; the cast in bind
   * requires the view at iv_back to be a RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout ivBack;

  /**
   * This one, unlike ivBack, is an ImageView, taken from iv_bt_back.
   */
  @NonNull
  public final ImageView ivBtBack;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivDocu;

  @NonNull
  public final ImageView ivDocuRight;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivFxSelect;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPicRight;

  @NonNull
  public final ImageView ivSc;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivVideoRight;

  @NonNull
  public final ImageView ivVoice;

  /**
   * linar1 and linear are the two LinearLayout fields, taken from the ids linar1 and linear.
   */
  @NonNull
  public final LinearLayout linar1;

  @NonNull
  public final LinearLayout linear;

  /**
   * This and the next three fields, plus norSvg, are LottieAnimationView references; norSvg is
   * cast to the same class even though its name does not start with lottie.
   */
  @NonNull
  public final LottieAnimationView lottieColl;

  @NonNull
  public final LottieAnimationView lottieDocu;

  @NonNull
  public final LottieAnimationView lottiePic;

  @NonNull
  public final LottieAnimationView lottieVideo;

  @NonNull
  public final LottieAnimationView norSvg;

  /**
   * This and the RelativeLayout fields after it through reXcx each come from an id spelled the
   * same way with underscores, for example reShouczang from re_shouczang.
   */
  @NonNull
  public final RelativeLayout re1;

  @NonNull
  public final RelativeLayout reDocu;

  @NonNull
  public final RelativeLayout reEmoji;

  @NonNull
  public final RelativeLayout reFx;

  @NonNull
  public final RelativeLayout reGarbage;

  @NonNull
  public final RelativeLayout reGzh;

  @NonNull
  public final RelativeLayout rePic;

  @NonNull
  public final RelativeLayout reScanning;

  @NonNull
  public final RelativeLayout reShouczang;

  @NonNull
  public final RelativeLayout reVideo;

  @NonNull
  public final RelativeLayout reVoice;

  @NonNull
  public final RelativeLayout reXcx;

  /**
   * Taken from scaner_tv_see_details; its name keeps the same spelling as the resource id.
   */
  @NonNull
  public final TextView scanerTvSeeDetails;

  /**
   * Typed as TitleView from the app's widget package rather than a platform class, so code using
   * it can call that class's own methods directly.
   */
  @NonNull
  public final TitleView title;

  /**
   * The TextView fields from here through tvXcxSize map one to one onto tv_ ids, for example
   * tvFxAllSize from tv_fx_all_size.
   */
  @NonNull
  public final TextView tvDocu;

  @NonNull
  public final TextView tvDocuSize;

  @NonNull
  public final TextView tvFour;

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
  public final TextView tvSc;

  @NonNull
  public final TextView tvScSize;

  @NonNull
  public final TextView tvScanerSize;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvVideoSize;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final TextView tvVoiceSize;

  @NonNull
  public final TextView tvXcxSize;

  /**
   * view1, view2 and viewSc are plain View references; bind assigns them without a cast, so any
   * view class at those ids is accepted.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View viewSc;

  /**
   * Private, so bind is the only way to get an instance. The parameter order must match the
   * argument order in bind exactly. Many neighbours share a type, such as the run of TextViews, so
   * swapping two of them would still compile but would wire fields to the wrong views.
   */
  private ActivityClearWechatBinding(@NonNull NestedScrollView rootView, @NonNull Button btClear,
      @NonNull CheckBox ckEmoji, @NonNull CheckBox ckGarbage, @NonNull CheckBox ckGongzhonghao,
      @NonNull CheckBox ckXiaochengxu, @NonNull TextView emojiSize, @NonNull FrameLayout frame,
      @NonNull TextView gzhSize, @NonNull ImageView iv, @NonNull RelativeLayout ivBack,
      @NonNull ImageView ivBtBack, @NonNull ImageView ivCollect, @NonNull ImageView ivDocu,
      @NonNull ImageView ivDocuRight, @NonNull ImageView ivEnter, @NonNull ImageView ivFxSelect,
      @NonNull ImageView ivPic, @NonNull ImageView ivPicRight, @NonNull ImageView ivSc,
      @NonNull ImageView ivType, @NonNull ImageView ivVideo, @NonNull ImageView ivVideoRight,
      @NonNull ImageView ivVoice, @NonNull LinearLayout linar1, @NonNull LinearLayout linear,
      @NonNull LottieAnimationView lottieColl, @NonNull LottieAnimationView lottieDocu,
      @NonNull LottieAnimationView lottiePic, @NonNull LottieAnimationView lottieVideo,
      @NonNull LottieAnimationView norSvg, @NonNull RelativeLayout re1, @NonNull RelativeLayout reDocu,
      @NonNull RelativeLayout reEmoji, @NonNull RelativeLayout reFx, @NonNull RelativeLayout reGarbage,
      @NonNull RelativeLayout reGzh, @NonNull RelativeLayout rePic, @NonNull RelativeLayout reScanning,
      @NonNull RelativeLayout reShouczang, @NonNull RelativeLayout reVideo,
      @NonNull RelativeLayout reVoice, @NonNull RelativeLayout reXcx,
      @NonNull TextView scanerTvSeeDetails, @NonNull TitleView title, @NonNull TextView tvDocu,
      @NonNull TextView tvDocuSize, @NonNull TextView tvFour, @NonNull TextView tvFx,
      @NonNull TextView tvFxAllSize, @NonNull TextView tvGarbage, @NonNull TextView tvGarbageSize,
      @NonNull TextView tvHint, @NonNull TextView tvMb, @NonNull TextView tvPic,
      @NonNull TextView tvPicSize, @NonNull TextView tvSc, @NonNull TextView tvScSize,
      @NonNull TextView tvScanerSize, @NonNull TextView tvThree, @NonNull TextView tvTwo,
      @NonNull TextView tvVideo, @NonNull TextView tvVideoSize, @NonNull TextView tvVoice,
      @NonNull TextView tvVoiceSize, @NonNull TextView tvXcxSize, @NonNull View view1,
      @NonNull View view2, @NonNull View viewSc) {
    // Each assignment stores the reference bind passed in, with no lookup or check here; bind's
    // null checks are what back the @NonNull annotations.
    this.rootView = rootView;
    this.btClear = btClear;
    this.ckEmoji = ckEmoji;
    this.ckGarbage = ckGarbage;
    this.ckGongzhonghao = ckGongzhonghao;
    this.ckXiaochengxu = ckXiaochengxu;
    this.emojiSize = emojiSize;
    this.frame = frame;
    this.gzhSize = gzhSize;
    this.iv = iv;
    this.ivBack = ivBack;
    this.ivBtBack = ivBtBack;
    this.ivCollect = ivCollect;
    this.ivDocu = ivDocu;
    this.ivDocuRight = ivDocuRight;
    this.ivEnter = ivEnter;
    this.ivFxSelect = ivFxSelect;
    this.ivPic = ivPic;
    this.ivPicRight = ivPicRight;
    this.ivSc = ivSc;
    this.ivType = ivType;
    this.ivVideo = ivVideo;
    this.ivVideoRight = ivVideoRight;
    this.ivVoice = ivVoice;
    this.linar1 = linar1;
    this.linear = linear;
    this.lottieColl = lottieColl;
    this.lottieDocu = lottieDocu;
    this.lottiePic = lottiePic;
    this.lottieVideo = lottieVideo;
    this.norSvg = norSvg;
    this.re1 = re1;
    this.reDocu = reDocu;
    this.reEmoji = reEmoji;
    this.reFx = reFx;
    this.reGarbage = reGarbage;
    this.reGzh = reGzh;
    this.rePic = rePic;
    this.reScanning = reScanning;
    this.reShouczang = reShouczang;
    this.reVideo = reVideo;
    this.reVoice = reVoice;
    this.reXcx = reXcx;
    this.scanerTvSeeDetails = scanerTvSeeDetails;
    this.title = title;
    this.tvDocu = tvDocu;
    this.tvDocuSize = tvDocuSize;
    this.tvFour = tvFour;
    this.tvFx = tvFx;
    this.tvFxAllSize = tvFxAllSize;
    this.tvGarbage = tvGarbage;
    this.tvGarbageSize = tvGarbageSize;
    this.tvHint = tvHint;
    this.tvMb = tvMb;
    this.tvPic = tvPic;
    this.tvPicSize = tvPicSize;
    this.tvSc = tvSc;
    this.tvScSize = tvScSize;
    this.tvScanerSize = tvScanerSize;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.tvVideo = tvVideo;
    this.tvVideoSize = tvVideoSize;
    this.tvVoice = tvVoice;
    this.tvVoiceSize = tvVoiceSize;
    this.tvXcxSize = tvXcxSize;
    this.view1 = view1;
    this.view2 = view2;
    this.viewSc = viewSc;
  }

  /**
   * Satisfies ViewBinding by returning the stored root with its narrower NestedScrollView type, so
   * callers need no cast. Repeated calls return the same instance.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. Because the parent is null,
   * LayoutInflater does not generate layout params for the root from a parent, so the root's
   * layout_ attributes take effect only once it is added to a container.
   */
  @NonNull
  public static ActivityClearWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the attach step calls
   * parent.addView on it.
   */
  @NonNull
  public static ActivityClearWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false on purpose. With true, LayoutInflater returns the parent
    // instead of the layout's own root, and bind would then need to cast the parent to
    // NestedScrollView. A non-null parent is still passed so the root gets layout params that
    // match that parent.
    View root = inflater.inflate(R.layout.activity_clear_wechat, parent, false);
    // Attaching is done by hand after inflation, so the root is added to parent only when asked.
    // Either way the returned binding points at the layout root, never at parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to the same lookup path that callers holding an existing root use, so both entry
    // points share one set of checks and one error message.
    return bind(root);
  }

  /**
   * rootView must be the root of activity_clear_wechat or a view that contains all its ids.
   * findViewById also checks rootView itself, and if an id occurs more than once under the root,
   * the view that findViewById returns first is the one bound.
   */
  @NonNull
  public static ActivityClearWechatBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view is looked up next; reported if that view is missing.
    String missingField;
    // The labeled block lets any failed lookup jump straight to the throw after it with a single
    // break, skipping the constructor call. Only the successful path returns from inside the
    // block.
    missingId: {
      // missingField is set before each lookup, so at the moment of a break it always names the
      // view that was just found absent. If btClear is missing, the message reads "Missing
      // required view with ID: btClear".
      missingField = "btClear";
      // The cast runs before the null check. A view present at bt_clear but of another class
      // throws ClassCastException here, not the NullPointerException built below, while a null
      // result passes through the cast unchanged.
      Button btClear = (Button) rootView.findViewById(R.id.bt_clear);
      // Lookups run in a fixed order and stop at the first null. If tv_hint and view_sc were both
      // absent, only tvHint would be reported, and the lookups after it would not run.
      if (btClear == null) {
        break missingId;
      }

      missingField = "ckEmoji";
      CheckBox ckEmoji = (CheckBox) rootView.findViewById(R.id.ck_emoji);
      if (ckEmoji == null) {
        break missingId;
      }

      missingField = "ckGarbage";
      CheckBox ckGarbage = (CheckBox) rootView.findViewById(R.id.ck_garbage);
      if (ckGarbage == null) {
        break missingId;
      }

      missingField = "ckGongzhonghao";
      CheckBox ckGongzhonghao = (CheckBox) rootView.findViewById(R.id.ck_gongzhonghao);
      if (ckGongzhonghao == null) {
        break missingId;
      }

      missingField = "ckXiaochengxu";
      CheckBox ckXiaochengxu = (CheckBox) rootView.findViewById(R.id.ck_xiaochengxu);
      if (ckXiaochengxu == null) {
        break missingId;
      }

      missingField = "emojiSize";
      TextView emojiSize = (TextView) rootView.findViewById(R.id.emoji_size);
      if (emojiSize == null) {
        break missingId;
      }

      missingField = "frame";
      FrameLayout frame = (FrameLayout) rootView.findViewById(R.id.frame);
      if (frame == null) {
        break missingId;
      }

      missingField = "gzhSize";
      TextView gzhSize = (TextView) rootView.findViewById(R.id.gzh_size);
      if (gzhSize == null) {
        break missingId;
      }

      missingField = "iv";
      // The id and field share the name iv; the result is cast to ImageView like the other
      // iv-prefixed lookups except ivBack.
      ImageView iv = (ImageView) rootView.findViewById(R.id.iv);
      if (iv == null) {
        break missingId;
      }

      missingField = "ivBack";
      // This cast is to RelativeLayout, matching the field type, so the layout element at iv_back
      // must be a RelativeLayout.
      RelativeLayout ivBack = (RelativeLayout) rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingField = "ivBtBack";
      ImageView ivBtBack = (ImageView) rootView.findViewById(R.id.iv_bt_back);
      if (ivBtBack == null) {
        break missingId;
      }

      missingField = "ivCollect";
      ImageView ivCollect = (ImageView) rootView.findViewById(R.id.iv_collect);
      if (ivCollect == null) {
        break missingId;
      }

      missingField = "ivDocu";
      ImageView ivDocu = (ImageView) rootView.findViewById(R.id.iv_docu);
      if (ivDocu == null) {
        break missingId;
      }

      missingField = "ivDocuRight";
      ImageView ivDocuRight = (ImageView) rootView.findViewById(R.id.iv_docu_right);
      if (ivDocuRight == null) {
        break missingId;
      }

      missingField = "ivEnter";
      ImageView ivEnter = (ImageView) rootView.findViewById(R.id.iv_enter);
      if (ivEnter == null) {
        break missingId;
      }

      missingField = "ivFxSelect";
      ImageView ivFxSelect = (ImageView) rootView.findViewById(R.id.iv_fx_select);
      if (ivFxSelect == null) {
        break missingId;
      }

      missingField = "ivPic";
      ImageView ivPic = (ImageView) rootView.findViewById(R.id.iv_pic);
      if (ivPic == null) {
        break missingId;
      }

      missingField = "ivPicRight";
      ImageView ivPicRight = (ImageView) rootView.findViewById(R.id.iv_pic_right);
      if (ivPicRight == null) {
        break missingId;
      }

      missingField = "ivSc";
      ImageView ivSc = (ImageView) rootView.findViewById(R.id.iv_sc);
      if (ivSc == null) {
        break missingId;
      }

      missingField = "ivType";
      ImageView ivType = (ImageView) rootView.findViewById(R.id.iv_type);
      if (ivType == null) {
        break missingId;
      }

      missingField = "ivVideo";
      ImageView ivVideo = (ImageView) rootView.findViewById(R.id.iv_video);
      if (ivVideo == null) {
        break missingId;
      }

      missingField = "ivVideoRight";
      ImageView ivVideoRight = (ImageView) rootView.findViewById(R.id.iv_video_right);
      if (ivVideoRight == null) {
        break missingId;
      }

      missingField = "ivVoice";
      ImageView ivVoice = (ImageView) rootView.findViewById(R.id.iv_voice);
      if (ivVoice == null) {
        break missingId;
      }

      missingField = "linar1";
      LinearLayout linar1 = (LinearLayout) rootView.findViewById(R.id.linar1);
      if (linar1 == null) {
        break missingId;
      }

      missingField = "linear";
      LinearLayout linear = (LinearLayout) rootView.findViewById(R.id.linear);
      if (linear == null) {
        break missingId;
      }

      missingField = "lottieColl";
      // The Lottie lookups cast to LottieAnimationView, so the layout must declare that library
      // class, or a subclass, at each of these ids.
      LottieAnimationView lottieColl = (LottieAnimationView) rootView.findViewById(R.id.lottie_coll);
      if (lottieColl == null) {
        break missingId;
      }

      missingField = "lottieDocu";
      LottieAnimationView lottieDocu = (LottieAnimationView) rootView.findViewById(R.id.lottie_docu);
      if (lottieDocu == null) {
        break missingId;
      }

      missingField = "lottiePic";
      LottieAnimationView lottiePic = (LottieAnimationView) rootView.findViewById(R.id.lottie_pic);
      if (lottiePic == null) {
        break missingId;
      }

      missingField = "lottieVideo";
      LottieAnimationView lottieVideo = (LottieAnimationView) rootView.findViewById(R.id.lottie_video);
      if (lottieVideo == null) {
        break missingId;
      }

      missingField = "norSvg";
      LottieAnimationView norSvg = (LottieAnimationView) rootView.findViewById(R.id.nor_svg);
      if (norSvg == null) {
        break missingId;
      }

      missingField = "re1";
      RelativeLayout re1 = (RelativeLayout) rootView.findViewById(R.id.re1);
      if (re1 == null) {
        break missingId;
      }

      missingField = "reDocu";
      RelativeLayout reDocu = (RelativeLayout) rootView.findViewById(R.id.re_docu);
      if (reDocu == null) {
        break missingId;
      }

      missingField = "reEmoji";
      RelativeLayout reEmoji = (RelativeLayout) rootView.findViewById(R.id.re_emoji);
      if (reEmoji == null) {
        break missingId;
      }

      missingField = "reFx";
      RelativeLayout reFx = (RelativeLayout) rootView.findViewById(R.id.re_fx);
      if (reFx == null) {
        break missingId;
      }

      missingField = "reGarbage";
      RelativeLayout reGarbage = (RelativeLayout) rootView.findViewById(R.id.re_garbage);
      if (reGarbage == null) {
        break missingId;
      }

      missingField = "reGzh";
      RelativeLayout reGzh = (RelativeLayout) rootView.findViewById(R.id.re_gzh);
      if (reGzh == null) {
        break missingId;
      }

      missingField = "rePic";
      RelativeLayout rePic = (RelativeLayout) rootView.findViewById(R.id.re_pic);
      if (rePic == null) {
        break missingId;
      }

      missingField = "reScanning";
      RelativeLayout reScanning = (RelativeLayout) rootView.findViewById(R.id.re_scanning);
      if (reScanning == null) {
        break missingId;
      }

      missingField = "reShouczang";
      RelativeLayout reShouczang = (RelativeLayout) rootView.findViewById(R.id.re_shouczang);
      if (reShouczang == null) {
        break missingId;
      }

      missingField = "reVideo";
      RelativeLayout reVideo = (RelativeLayout) rootView.findViewById(R.id.re_video);
      if (reVideo == null) {
        break missingId;
      }

      missingField = "reVoice";
      RelativeLayout reVoice = (RelativeLayout) rootView.findViewById(R.id.re_voice);
      if (reVoice == null) {
        break missingId;
      }

      missingField = "reXcx";
      RelativeLayout reXcx = (RelativeLayout) rootView.findViewById(R.id.re_xcx);
      if (reXcx == null) {
        break missingId;
      }

      missingField = "scanerTvSeeDetails";
      TextView scanerTvSeeDetails = (TextView) rootView.findViewById(R.id.scaner_tv_see_details);
      if (scanerTvSeeDetails == null) {
        break missingId;
      }

      // The reported name is the Java field name, not the resource id, so a missing R.id.title is
      // reported as "title".
      missingField = "title";
      // TitleView comes from com.seltetix.clear.widget. The element with this id must be that class or
      // a subclass for the cast to hold.
      TitleView title = (TitleView) rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingField = "tvDocu";
      TextView tvDocu = (TextView) rootView.findViewById(R.id.tv_docu);
      if (tvDocu == null) {
        break missingId;
      }

      missingField = "tvDocuSize";
      TextView tvDocuSize = (TextView) rootView.findViewById(R.id.tv_docu_size);
      if (tvDocuSize == null) {
        break missingId;
      }

      missingField = "tvFour";
      TextView tvFour = (TextView) rootView.findViewById(R.id.tv_four);
      if (tvFour == null) {
        break missingId;
      }

      missingField = "tvFx";
      TextView tvFx = (TextView) rootView.findViewById(R.id.tv_fx);
      if (tvFx == null) {
        break missingId;
      }

      missingField = "tvFxAllSize";
      TextView tvFxAllSize = (TextView) rootView.findViewById(R.id.tv_fx_all_size);
      if (tvFxAllSize == null) {
        break missingId;
      }

      missingField = "tvGarbage";
      TextView tvGarbage = (TextView) rootView.findViewById(R.id.tv_garbage);
      if (tvGarbage == null) {
        break missingId;
      }

      missingField = "tvGarbageSize";
      TextView tvGarbageSize = (TextView) rootView.findViewById(R.id.tv_garbage_size);
      if (tvGarbageSize == null) {
        break missingId;
      }

      missingField = "tvHint";
      TextView tvHint = (TextView) rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        break missingId;
      }

      missingField = "tvMb";
      TextView tvMb = (TextView) rootView.findViewById(R.id.tv_mb);
      if (tvMb == null) {
        break missingId;
      }

      missingField = "tvPic";
      TextView tvPic = (TextView) rootView.findViewById(R.id.tv_pic);
      if (tvPic == null) {
        break missingId;
      }

      missingField = "tvPicSize";
      TextView tvPicSize = (TextView) rootView.findViewById(R.id.tv_pic_size);
      if (tvPicSize == null) {
        break missingId;
      }

      missingField = "tvSc";
      TextView tvSc = (TextView) rootView.findViewById(R.id.tv_sc);
      if (tvSc == null) {
        break missingId;
      }

      missingField = "tvScSize";
      TextView tvScSize = (TextView) rootView.findViewById(R.id.tv_sc_size);
      if (tvScSize == null) {
        break missingId;
      }

      missingField = "tvScanerSize";
      TextView tvScanerSize = (TextView) rootView.findViewById(R.id.tv_scaner_size);
      if (tvScanerSize == null) {
        break missingId;
      }

      missingField = "tvThree";
      TextView tvThree = (TextView) rootView.findViewById(R.id.tv_three);
      if (tvThree == null) {
        break missingId;
      }

      missingField = "tvTwo";
      TextView tvTwo = (TextView) rootView.findViewById(R.id.tv_two);
      if (tvTwo == null) {
        break missingId;
      }

      missingField = "tvVideo";
      TextView tvVideo = (TextView) rootView.findViewById(R.id.tv_video);
      if (tvVideo == null) {
        break missingId;
      }

      missingField = "tvVideoSize";
      TextView tvVideoSize = (TextView) rootView.findViewById(R.id.tv_video_size);
      if (tvVideoSize == null) {
        break missingId;
      }

      missingField = "tvVoice";
      TextView tvVoice = (TextView) rootView.findViewById(R.id.tv_voice);
      if (tvVoice == null) {
        break missingId;
      }

      missingField = "tvVoiceSize";
      TextView tvVoiceSize = (TextView) rootView.findViewById(R.id.tv_voice_size);
      if (tvVoiceSize == null) {
        break missingId;
      }

      missingField = "tvXcxSize";
      TextView tvXcxSize = (TextView) rootView.findViewById(R.id.tv_xcx_size);
      if (tvXcxSize == null) {
        break missingId;
      }

      missingField = "view1";
      // No cast is needed because findViewById already returns View; only the null check can fail
      // here.
      View view1 = rootView.findViewById(R.id.view1);
      if (view1 == null) {
        break missingId;
      }

      missingField = "view2";
      View view2 = rootView.findViewById(R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      missingField = "viewSc";
      // This is the last required lookup; passing its null check means every field has a non-null
      // value for the constructor.
      View viewSc = rootView.findViewById(R.id.view_sc);
      if (viewSc == null) {
        break missingId;
      }

      // rootView is narrowed to NestedScrollView only here, after all child lookups have
      // succeeded, so a root of another class fails with ClassCastException rather than the
      // missing-view message.
      return new ActivityClearWechatBinding((NestedScrollView) rootView, btClear, ckEmoji,
          ckGarbage, ckGongzhonghao, ckXiaochengxu, emojiSize, frame, gzhSize, iv, ivBack,
          ivBtBack, ivCollect, ivDocu, ivDocuRight, ivEnter, ivFxSelect, ivPic, ivPicRight, ivSc,
          ivType, ivVideo, ivVideoRight, ivVoice, linar1, linear, lottieColl, lottieDocu, lottiePic,
          lottieVideo, norSvg, re1, reDocu, reEmoji, reFx, reGarbage, reGzh, rePic, reScanning,
          reShouczang, reVideo, reVoice, reXcx, scanerTvSeeDetails, title, tvDocu, tvDocuSize,
          tvFour, tvFx, tvFxAllSize, tvGarbage, tvGarbageSize, tvHint, tvMb, tvPic, tvPicSize, tvSc,
          tvScSize, tvScanerSize, tvThree, tvTwo, tvVideo, tvVideoSize, tvVoice, tvVoiceSize,
          tvXcxSize, view1, view2, viewSc);
    }
    // Reached only by a break out of the labeled block, so missingField is always set at this
    // point. String.concat appends the field name, for example giving "Missing required view with
    // ID: viewSc".
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
