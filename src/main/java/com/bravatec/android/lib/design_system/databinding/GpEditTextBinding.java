/*
 * Binds the text input layout: a LinearLayout root with a ConstraintLayout box, a top label, the
 * EditText input, a right icon, an error container with its error text and a bottom label. inflate
 * creates the views detached and attaches them only on request, while bind looks each id up in a
 * fixed order and casts the root. A missing id stops binding with an exception that names it, so
 * all seven views are required for the binding to exist at all.
 */
package com.bravatec.android.lib.design_system.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.R;

/**
 * View binding of layout/gp_edit_text.
 */
public final class GpEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout box;

  @NonNull
  public final TextView topLabel;

  /**
   * The lookup accepts any EditText subclass under this id; a plain TextView here throws
   * ClassCastException in bind.
   */
  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView bottomLabel;

  private GpEditTextBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout box, @NonNull TextView topLabel, @NonNull EditText input, @NonNull ImageView rightIcon, @NonNull LinearLayout errorContainer, @NonNull TextView error, @NonNull TextView bottomLabel) {
    this.rootView = rootView;
    this.box = box;
    this.topLabel = topLabel;
    this.input = input;
    this.rightIcon = rightIcon;
    this.errorContainer = errorContainer;
    this.error = error;
    this.bottomLabel = bottomLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes layout params at this point; adding the root to it is done below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gp_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // box is looked up before topLabel, the reverse of the drop-down binding, so when both are
      // missing the message names box.
      id = R.id.box;
      ConstraintLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.topLabel;
      TextView topLabel = ViewBindings.findChildViewById(rootView, id);
      if (topLabel == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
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

      id = R.id.bottomLabel;
      TextView bottomLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here after all lookups
      // succeed.
      return new GpEditTextBinding((LinearLayout) rootView, box, topLabel, input, rightIcon, errorContainer, error, bottomLabel);
    }
    // Example: with error absent but errorContainer present, id holds R.id.error and the message
    // names that id rather than its container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
