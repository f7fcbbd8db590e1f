/*
 * Holds the views of the fragment_picture_detail layout in final fields so callers skip repeated
 * lookups. Both inflate overloads end in bind, which finds each child by ID and builds an instance
 * only when all three exist, so no field is ever null.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;

public final class FragmentPictureDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ContentLoadingProgressBar memoryProgressbar;

  @NonNull
  public final TextView tvDelete;

  private FragmentPictureDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image, @NonNull ContentLoadingProgressBar memoryProgressbar,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.image = image;
    this.memoryProgressbar = memoryProgressbar;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPictureDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPictureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, comes back; the parent only
    // shapes its layout parameters. If attachToParent is true, parent must be non-null, since it
    // is added by hand next.
    View root = inflater.inflate(R.layout.fragment_picture_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPictureDetailBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view not found in the layout.
    String missingId;
    // Any failed lookup breaks to the throw; if R.id.memory_Progressbar is absent the message
    // reads "Missing required view with ID: memoryProgressbar" and tvDelete is never searched.
    missingId: {
      missingId = "image";
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      missingId = "memoryProgressbar";
      ContentLoadingProgressBar memoryProgressbar = rootView.findViewById(R.id.memory_Progressbar);
      if (memoryProgressbar == null) {
        break missingId;
      }

      missingId = "tvDelete";
      TextView tvDelete = rootView.findViewById(R.id.tv_delete);
      if (tvDelete == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the cast requires the bound view to be a
      // RelativeLayout, otherwise a ClassCastException follows.
      return new FragmentPictureDetailBinding((RelativeLayout) rootView, image, memoryProgressbar,
          tvDelete);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
