/*
 * Wraps the loading content layout, whose FrameLayout root is the only view this binding exposes;
 * with no child fields, bind does no lookups and only checks and casts the root.
 */
package com.bravatec.android.lib.design_system.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.R;

/**
 * View binding of layout/gp_loading_content.
 */
public final class GpLoadingContentBinding implements ViewBinding {
  /**
   * Sole field; nothing inside the layout is reachable through this binding except by going
   * through this root.
   */
  @NonNull
  private final FrameLayout rootView;

  private GpLoadingContentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpLoadingContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpLoadingContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.gp_loading_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpLoadingContentBinding bind(@NonNull View rootView) {
    // With no lookup to fail first, this check is what turns a null root into a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any view that is not a FrameLayout throws ClassCastException, including the included view
    // when GpLoadingBinding binds it.
    return new GpLoadingContentBinding((FrameLayout) rootView);
  }
}
