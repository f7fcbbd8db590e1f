/*
 * Binds the seven child views of the activity_pic layout to final, typed fields. The inflate
 * overloads create the tree from that layout and pass its root to bind. bind looks up each id,
 * throws a NullPointerException naming the first missing field, and otherwise passes the views to
 * the private constructor. The fields never change afterwards.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;
import com.seltetix.clear.widget.TitleView;

public final class ActivityPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are non-null once bind returns, because bind throws before constructing a
   * binding with any view missing.
   */
  @NonNull
  public final ImageView iv;

  @NonNull
  public final RecyclerView re;

  @NonNull
  public final RelativeLayout reEmpty;

  @NonNull
  public final RelativeLayout reInfo;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvPicNumber;

  @NonNull
  public final TextView tvSize;

  /**
   * Assigns the arguments to their fields without checks; bind is the only caller.
   */
  private ActivityPicBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull RecyclerView re, @NonNull RelativeLayout reEmpty, @NonNull RelativeLayout reInfo,
      @NonNull TitleView title, @NonNull TextView tvPicNumber, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.iv = iv;
    this.re = re;
    this.reEmpty = reEmpty;
    this.reInfo = reInfo;
    this.title = title;
    this.tvPicNumber = tvPicNumber;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, and attachment, if any, happens only
    // through the addView below. That call needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, and each found view must match its variable's type, or a
   * ClassCastException is thrown.
   */
  @NonNull
  public static ActivityPicBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its field name.
    int id;
    String missingId;
    missingId: {
      // Lookups follow the text order of the field names, so re is checked before reEmpty and
      // reEmpty before reInfo.
      id = R.id.iv;
      missingId = "iv";
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      // re must be a RecyclerView or a subclass of it for the assignment to succeed.
      id = R.id.re;
      missingId = "re";
      RecyclerView re = rootView.findViewById(id);
      if (re == null) {
        break missingId;
      }

      id = R.id.re_empty;
      missingId = "reEmpty";
      RelativeLayout reEmpty = rootView.findViewById(id);
      if (reEmpty == null) {
        break missingId;
      }

      id = R.id.re_info;
      missingId = "reInfo";
      RelativeLayout reInfo = rootView.findViewById(id);
      if (reInfo == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      TitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_pic_number;
      missingId = "tvPicNumber";
      TextView tvPicNumber = rootView.findViewById(id);
      if (tvPicNumber == null) {
        break missingId;
      }

      id = R.id.tv_size;
      missingId = "tvSize";
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      // Reached only when none of the seven lookups returned null.
      return new ActivityPicBinding((LinearLayout) rootView, iv, re, reEmpty, reInfo, title,
          tvPicNumber, tvSize);
    }
    // For example, if re_empty is missing but iv and re were found, the message is "Missing
    // required view with ID: reEmpty".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
