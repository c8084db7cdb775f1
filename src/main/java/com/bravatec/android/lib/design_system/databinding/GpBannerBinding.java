/*
 * Binds the banner layout's views by id so callers reach the top view, icon, title, message, two
 * action texts and close image as typed fields. inflate puts the layout's views straight into the
 * given parent and then binds that same parent, so getRoot hands back the caller's own container
 * rather than a new view. bind resolves each id in a fixed order and throws on the first one
 * absent, so a layout that drops or renames any of these ids fails at bind time.
 */
package com.bravatec.android.lib.design_system.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.R;

/**
 * View binding of layout/gp_banner (a merge layout: rootView is the parent).
 */
public final class GpBannerBinding implements ViewBinding {
  /**
   * Is the container the views were inflated into; unlike the other bindings no cast is applied,
   * so any View type is accepted as root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View topView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView secondaryAction;

  @NonNull
  public final ImageView close;

  private GpBannerBinding(@NonNull View rootView, @NonNull View topView, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView message, @NonNull TextView action, @NonNull TextView secondaryAction, @NonNull ImageView close) {
    this.rootView = rootView;
    this.topView = topView;
    this.icon = icon;
    this.title = title;
    this.message = message;
    this.action = action;
    this.secondaryAction = secondaryAction;
    this.close = close;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GpBannerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is required twice below, as the inflate target and as the root that bind searches, so
    // neither step can run without it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent, which a merge layout needs;
    // its return value is not kept because parent itself is the root.
    inflater.inflate(R.layout.gp_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static GpBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first view that was not found.
    missingId: {
      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.secondaryAction;
      TextView secondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAction == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      return new GpBannerBinding(rootView, topView, icon, title, message, action, secondaryAction, close);
    }
    // getResourceName turns the id into its package:id/name form for the message; an id with no
    // resource name makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
