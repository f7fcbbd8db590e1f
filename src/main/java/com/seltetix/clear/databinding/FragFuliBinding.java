/*
 * Binds the frag_fuli layout, whose root is a LinearLayout, to its single X5BridgeWebView child.
 * inflate builds the layout without attaching it during inflation, adds it to parent afterwards if
 * asked, and passes the root to bind. bind looks up the web view and throws if it is absent.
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
import com.seltetix.clear.widget.X5BridgeWebView;

public final class FragFuliBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final X5BridgeWebView web;

  private FragFuliBinding(@NonNull LinearLayout rootView, @NonNull X5BridgeWebView web) {
    this.rootView = rootView;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFuliBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFuliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.frag_fuli, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFuliBinding bind(@NonNull View rootView) {
    X5BridgeWebView web = rootView.findViewById(R.id.web);
    if (web == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("web"));
    }
    // The cast throws ClassCastException if rootView is not a LinearLayout.
    return new FragFuliBinding((LinearLayout) rootView, web);
  }
}
