/*
 * Binds the checkbox layout: a FrameLayout root holding one CheckBox, exposed through the checkbox
 * field. inflate creates it detached and adds it to a parent only on request; bind checks the
 * single id and casts the root.
 */
package com.bravatec.android.lib.design_system.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.R;

/**
 * View binding of layout/gp_checkbox.
 */
public final class GpCheckboxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  private GpCheckboxBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent only shapes layout params here, because adding to it is left to the addView
    // below.
    View root = inflater.inflate(R.layout.gp_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // rootView must be the FrameLayout root; passing the CheckBox itself fails the lookup, and
      // any other root type fails the cast.
      return new GpCheckboxBinding((FrameLayout) rootView, checkbox);
    }
    // Reached only through the break above, so id always equals R.id.checkbox here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
