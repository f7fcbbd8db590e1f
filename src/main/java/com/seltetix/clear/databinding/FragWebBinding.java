/*
 * Binds the frag_web layout, whose LinearLayout root holds one NoScrollWebView exposed as web.
 * inflate inflates the layout and passes its root to bind, which throws NullPointerException if
 * R.id.web is absent and otherwise builds the binding.
 */
package com.seltetix.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.R;
import com.seltetix.clear.widget.NoScrollWebView;

public final class FragWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoScrollWebView web;

  private FragWebBinding(@NonNull LinearLayout rootView, @NonNull NoScrollWebView web) {
    this.rootView = rootView;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false so the layout's own root is returned; attaching is done by addView only when
    // asked.
    View root = inflater.inflate(R.layout.frag_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragWebBinding bind(@NonNull View rootView) {
    // A single lookup, so no labeled block is needed; the field name appears inline in the
    // exception message.
    NoScrollWebView web = (NoScrollWebView) rootView.findViewById(R.id.web);
    if (web == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("web"));
    }
    return new FragWebBinding((LinearLayout) rootView, web);
  }
}
