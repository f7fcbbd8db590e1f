/*
 * Wraps the activity_power_save layout in typed fields for its LottieAnimationView, TitleView and
 * clear-number TextView. Both inflate overloads end in bind, which looks the three views up by ID
 * in that order. It either returns a binding holding all of them or throws on the first one
 * absent.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.seltetix.clear.R;
import com.seltetix.clear.widget.TitleView;

public final class ActivityPowerSaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView svg;

  @NonNull
  public final TitleView tile;

  @NonNull
  public final TextView tvClearNumber;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ActivityPowerSaveBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView svg, @NonNull TitleView tile,
      @NonNull TextView tvClearNumber) {
    this.rootView = rootView;
    this.svg = svg;
    this.tile = tile;
    this.tvClearNumber = tvClearNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPowerSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here makes inflate return the layout's root itself; the addView below then does the
    // attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_power_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPowerSaveBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.svg;
      missingId = "svg";
      LottieAnimationView svg = rootView.findViewById(id);
      if (svg == null) {
        break missingId;
      }

      id = R.id.tile;
      missingId = "tile";
      TitleView tile = rootView.findViewById(id);
      if (tile == null) {
        break missingId;
      }

      id = R.id.tv_clear_number;
      missingId = "tvClearNumber";
      TextView tvClearNumber = rootView.findViewById(id);
      if (tvClearNumber == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root throws
      // ClassCastException.
      return new ActivityPowerSaveBinding((RelativeLayout) rootView, svg, tile, tvClearNumber);
    }
    // Reached only through a break, with missingId holding the field name of the view that
    // findViewById could not find, e.g. "tile" when the TitleView lookup returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
