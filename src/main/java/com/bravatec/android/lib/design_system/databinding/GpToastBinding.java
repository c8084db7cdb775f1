/*
 * Binds the gp_toast layout, a FrameLayout root that holds the content, icon, message and an
 * action area. inflate inflates without attaching, optionally adds the root to parent, then calls
 * bind. bind finds six views by id in a fixed order and builds the binding only if all six are
 * present. The root is exposed twice, as getRoot and as container.
 */
package com.bravatec.android.lib.design_system.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.R;

/**
 * View binding of layout/gp_toast.
 */
public final class GpToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final TextView action;

  @NonNull
  public final View actionLine;

  private GpToastBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull RelativeLayout content, @NonNull ImageView icon, @NonNull TextView message, @NonNull LinearLayout actionContainer, @NonNull TextView action, @NonNull View actionLine) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.icon = icon;
    this.message = message;
    this.actionContainer = actionContainer;
    this.action = action;
    this.actionLine = actionLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as the toast's own root, so the cast in bind sees
    // a FrameLayout.
    View root = inflater.inflate(R.layout.gp_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself, so it needs no lookup and can never be the id reported
      // missing.
      FrameLayout container = (FrameLayout) rootView;

      // Lookups run in this order and stop at the first missing view. For example, if content and
      // icon are present but message is absent, id holds R.id.message when the block is left, and
      // the exception names it.
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.actionContainer;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.actionLine;
      View actionLine = ViewBindings.findChildViewById(rootView, id);
      if (actionLine == null) {
        break missingId;
      }

      return new GpToastBinding((FrameLayout) rootView, container, content, icon, message, actionContainer, action, actionLine);
    }
    // getResourceName gives the package:type/entry form of the id, and that name is appended to
    // the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
