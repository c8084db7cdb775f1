/*
 * Binds the gp_stepper_separator merge layout into a parent the caller supplies. The layout
 * declares no view with an id, so bind only wraps the given view and never fails, and getRoot
 * returns that view.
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
 * View binding of layout/gp_stepper_separator (a merge layout: rootView is the parent).
 */
public final class GpStepperSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private GpStepperSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GpStepperSeparatorBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the merged views into parent, which then serves as the binding's root.
    inflater.inflate(R.layout.gp_stepper_separator, parent);
    return bind(parent);
  }

  @NonNull
  public static GpStepperSeparatorBinding bind(@NonNull View rootView) {
    return new GpStepperSeparatorBinding(rootView);
  }
}
