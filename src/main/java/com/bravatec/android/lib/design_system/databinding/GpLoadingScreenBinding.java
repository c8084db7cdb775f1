/*
 * Binds the gp_loading_screen layout, a FrameLayout root holding one ImageView with id gif. Both
 * inflate overloads inflate without attaching and pass the root to bind, which finds the image and
 * wraps both views. When attachToParent is true, the root is added with addView after inflating
 * and before binding.
 */
package com.bravatec.android.lib.design_system.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.R;

/**
 * View binding of layout/gp_loading_screen.
 */
public final class GpLoadingScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView gif;

  private GpLoadingScreenBinding(@NonNull FrameLayout rootView, @NonNull ImageView gif) {
    this.rootView = rootView;
    this.gif = gif;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpLoadingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpLoadingScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the call returns the layout's own root, which bind then casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.gp_loading_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpLoadingScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gif;
      ImageView gif = ViewBindings.findChildViewById(rootView, id);
      // A missing gif leaves the labeled block with id still set, and the lines after it throw an
      // exception naming that id.
      if (gif == null) {
        break missingId;
      }

      return new GpLoadingScreenBinding((FrameLayout) rootView, gif);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
