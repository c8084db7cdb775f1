/*
 * Binds the button layout, a FrameLayout root with a container, left icon, text, counter, right
 * icon and loading progress bar, into typed fields. Callers either use an inflate method, which
 * inflates detached and then optionally adds the root to a parent, or call bind on a view they
 * already hold. bind finds every child by id in a fixed order and throws naming the first one
 * missing, so a layout that loses any of these ids fails as soon as it is bound.
 */
package com.bravatec.android.lib.design_system.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.R;

/**
 * View binding of layout/gp_button.
 */
public final class GpButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ImageView buttonLeftIcon;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView buttonCounter;

  @NonNull
  public final ImageView buttonRightIcon;

  @NonNull
  public final ProgressBar buttonLoading;

  private GpButtonBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout buttonContainer, @NonNull ImageView buttonLeftIcon, @NonNull TextView buttonText, @NonNull TextView buttonCounter, @NonNull ImageView buttonRightIcon, @NonNull ProgressBar buttonLoading) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.buttonLeftIcon = buttonLeftIcon;
    this.buttonText = buttonText;
    this.buttonCounter = buttonCounter;
    this.buttonRightIcon = buttonRightIcon;
    this.buttonLoading = buttonLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no LayoutParams from the root's layout attributes, so the
    // caller must set them or add the view to a container that supplies defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so parent only supplies layout params
    // here; attaching happens by hand below.
    View root = inflater.inflate(R.layout.gp_button, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since this call is made on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.buttonLeftIcon;
      ImageView buttonLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeftIcon == null) {
        break missingId;
      }

      id = R.id.buttonText;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.buttonCounter;
      TextView buttonCounter = ViewBindings.findChildViewById(rootView, id);
      if (buttonCounter == null) {
        break missingId;
      }

      id = R.id.buttonRightIcon;
      ImageView buttonRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonRightIcon == null) {
        break missingId;
      }

      id = R.id.buttonLoading;
      ProgressBar buttonLoading = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoading == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; a root of another type passes every lookup
      // and then throws ClassCastException here.
      return new GpButtonBinding((FrameLayout) rootView, buttonContainer, buttonLeftIcon, buttonText, buttonCounter, buttonRightIcon, buttonLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
