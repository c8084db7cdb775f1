/*
 * Binds the loading merge layout by finding two included sub-layouts by id and wrapping each in
 * its own binding, so callers reach their views through loadingContent and loadingScreen. inflate
 * adds the merge content to the given parent and binds that parent, which getRoot then returns.
 */
package com.bravatec.android.lib.design_system.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.R;

/**
 * View binding of layout/gp_loading (a merge layout: rootView is the parent).
 */
public final class GpLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GpLoadingContentBinding loadingContent;

  @NonNull
  public final GpLoadingScreenBinding loadingScreen;

  private GpLoadingBinding(@NonNull View rootView, @NonNull GpLoadingContentBinding loadingContent, @NonNull GpLoadingScreenBinding loadingScreen) {
    this.rootView = rootView;
    this.loadingContent = loadingContent;
    this.loadingScreen = loadingScreen;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GpLoadingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.gp_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static GpLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingContent;
      View loadingContentView = ViewBindings.findChildViewById(rootView, id);
      if (loadingContentView == null) {
        break missingId;
      }
      // The found view is handed to GpLoadingContentBinding.bind, which casts it to FrameLayout; a
      // failure there throws before loadingScreen is looked up.
      GpLoadingContentBinding loadingContent = GpLoadingContentBinding.bind(loadingContentView);

      id = R.id.loadingScreen;
      View loadingScreenView = ViewBindings.findChildViewById(rootView, id);
      if (loadingScreenView == null) {
        break missingId;
      }
      // Any exception from GpLoadingScreenBinding.bind is not caught and leaves this method as is.
      GpLoadingScreenBinding loadingScreen = GpLoadingScreenBinding.bind(loadingScreenView);

      return new GpLoadingBinding(rootView, loadingContent, loadingScreen);
    }
    // Only the two include ids can be named here; a problem inside a sub-layout surfaces from that
    // sub-binding's bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
