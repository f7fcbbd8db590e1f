/*
 * Gives typed access to six child views of the act_notific_result layout. Either inflate overload
 * builds the tree and calls bind. bind looks up bt, lv, title, tvFinish, tvNotificNumber and
 * tvPoint in that order and throws naming the first one not found. If all are found, it stores
 * them in final fields behind getRoot.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;
import com.seltetix.clear.widget.TitleView;

public final class ActNotificResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bt;

  /**
   * Typed ExpandableListView, so a plain ListView under the id lv would fail the lookup with
   * ClassCastException.
   */
  @NonNull
  public final ExpandableListView lv;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvNotificNumber;

  @NonNull
  public final TextView tvPoint;

  private ActNotificResultBinding(@NonNull LinearLayout rootView, @NonNull Button bt,
      @NonNull ExpandableListView lv, @NonNull TitleView title, @NonNull TextView tvFinish,
      @NonNull TextView tvNotificNumber, @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.bt = bt;
    this.lv = lv;
    this.title = title;
    this.tvFinish = tvFinish;
    this.tvNotificNumber = tvNotificNumber;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNotificResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNotificResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a parent adds only layout params. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.act_notific_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNotificResultBinding bind(@NonNull View rootView) {
    // The first absent view is reported by its binding field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.bt;
      Button bt = rootView.findViewById(id);
      if (bt == null) {
        missingId = "bt";
        break missingId;
      }

      id = R.id.lv;
      ExpandableListView lv = rootView.findViewById(id);
      if (lv == null) {
        missingId = "lv";
        break missingId;
      }

      id = R.id.title;
      TitleView title = rootView.findViewById(id);
      if (title == null) {
        missingId = "title";
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = rootView.findViewById(id);
      if (tvFinish == null) {
        missingId = "tvFinish";
        break missingId;
      }

      // For example, if only tv_notific_number is missing, the four lookups before it succeed, and
      // the exception names tvNotificNumber.
      id = R.id.tv_notific_number;
      TextView tvNotificNumber = rootView.findViewById(id);
      if (tvNotificNumber == null) {
        missingId = "tvNotificNumber";
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = rootView.findViewById(id);
      if (tvPoint == null) {
        missingId = "tvPoint";
        break missingId;
      }

      // Runs only after all six lookups return non-null; it casts the root, so the layout's top
      // element must be a LinearLayout.
      return new ActNotificResultBinding((LinearLayout) rootView, bt, lv, title, tvFinish,
          tvNotificNumber, tvPoint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
