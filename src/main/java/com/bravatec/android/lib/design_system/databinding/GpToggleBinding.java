/*
 * Binds the gp_toggle merge layout, which adds its views into a parent the caller supplies: a
 * toggleItems LinearLayout, an errorContainer LinearLayout and an error TextView. inflate attaches
 * the layout into parent and binds parent, so getRoot returns that parent, not a root of the
 * layout.
 */
package com.bravatec.android.lib.design_system.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.R;

/**
 * View binding of layout/gp_toggle (a merge layout: rootView is the parent).
 */
public final class GpToggleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout toggleItems;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView error;

  private GpToggleBinding(@NonNull View rootView, @NonNull LinearLayout toggleItems, @NonNull LinearLayout errorContainer, @NonNull TextView error) {
    this.rootView = rootView;
    this.toggleItems = toggleItems;
    this.errorContainer = errorContainer;
    this.error = error;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GpToggleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent from a Java caller throws here with the parameter name, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.gp_toggle, parent);
    // Binding parent works because the merged children now live under it.
    return bind(parent);
  }

  @NonNull
  public static GpToggleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Views are looked up as toggleItems, then errorContainer, then error. The first one missing
      // ends the block, and its id is kept for the exception below.
      id = R.id.toggleItems;
      LinearLayout toggleItems = ViewBindings.findChildViewById(rootView, id);
      if (toggleItems == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      return new GpToggleBinding(rootView, toggleItems, errorContainer, error);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
