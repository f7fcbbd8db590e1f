/*
 * Binds the activity_uninstall layout, giving typed access to a Button, an ImageView, a nested
 * RelativeLayout, a RecyclerView, a TitleView and two TextViews under a RelativeLayout root. Both
 * inflate overloads hand the new tree to bind. bind checks the seven IDs in order and builds the
 * binding only when all are present.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;
import com.seltetix.clear.widget.TitleView;

public final class ActivityUninstallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btUninstall;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout re;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvInstallApp;

  @NonNull
  public final TextView tvShowtime;

  /**
   * Only bind invokes this, so every view field was already confirmed non-null; the parameter
   * order matches the return statement in bind.
   */
  private ActivityUninstallBinding(@NonNull RelativeLayout rootView, @NonNull Button btUninstall,
      @NonNull ImageView iv, @NonNull RelativeLayout re, @NonNull RecyclerView recycler,
      @NonNull TitleView title, @NonNull TextView tvInstallApp, @NonNull TextView tvShowtime) {
    this.rootView = rootView;
    this.btUninstall = btUninstall;
    this.iv = iv;
    this.re = re;
    this.recycler = recycler;
    this.title = title;
    this.tvInstallApp = tvInstallApp;
    this.tvShowtime = tvShowtime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUninstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind casts. The addView
    // below is the only attach path and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_uninstall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUninstallBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // missingId is updated before each findViewById, so a break reports the failing view. If
    // recycler is missing, three lookups have passed, the fourth breaks, and the exception text
    // ends in "recycler".
    missingId: {
      id = R.id.bt_uninstall;
      missingId = "btUninstall";
      Button btUninstall = rootView.findViewById(id);
      if (btUninstall == null) {
        break missingId;
      }

      id = R.id.iv;
      missingId = "iv";
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.re;
      missingId = "re";
      // findViewById searches the root and its descendants. The result is assigned to a typed
      // local, so a view of another type under this ID would throw ClassCastException here rather
      // than return null.
      RelativeLayout re = rootView.findViewById(id);
      if (re == null) {
        break missingId;
      }

      id = R.id.recycler;
      missingId = "recycler";
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      TitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_install_app;
      missingId = "tvInstallApp";
      TextView tvInstallApp = rootView.findViewById(id);
      if (tvInstallApp == null) {
        break missingId;
      }

      id = R.id.tv_showtime;
      missingId = "tvShowtime";
      TextView tvShowtime = rootView.findViewById(id);
      if (tvShowtime == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; otherwise the cast throws ClassCastException.
      return new ActivityUninstallBinding((RelativeLayout) rootView, btUninstall, iv, re, recycler,
          title, tvInstallApp, tvShowtime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
