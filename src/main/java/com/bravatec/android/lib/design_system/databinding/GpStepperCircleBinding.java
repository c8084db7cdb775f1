/*
 * Binds the gp_stepper_circle merge layout, whose views are added straight into a parent the
 * caller supplies. inflate puts the layout's views into parent and then binds parent, where circle
 * is found. The binding holds no root view of its own.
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
 * View binding of layout/gp_stepper_circle (a merge layout: rootView is the parent).
 */
public final class GpStepperCircleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View circle;

  private GpStepperCircleBinding(@NonNull View rootView, @NonNull View circle) {
    this.rootView = rootView;
    this.circle = circle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GpStepperCircleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Kotlin callers cannot pass null here, but a Java caller can, and this throws with the
    // parameter name before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, which a merge layout
    // needs since it has no root of its own.
    inflater.inflate(R.layout.gp_stepper_circle, parent);
    return bind(parent);
  }

  @NonNull
  public static GpStepperCircleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      return new GpStepperCircleBinding(rootView, circle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
