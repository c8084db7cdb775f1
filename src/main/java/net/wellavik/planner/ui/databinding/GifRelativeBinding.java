/*
 * Inflates a layout whose root is a RelativeLayout holding a GIF view, and exposes both through
 * one binding. inflate creates the root against the given parent, attaches it only on request, and
 * then calls bind. bind requires the GIF view and reuses the root itself as the container.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;

import pl.droidsonroids.gif.GifImageView;

public final class GifRelativeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final GifImageView gif;

  public GifRelativeBinding(@NonNull RelativeLayout rootView, @NonNull GifImageView gif,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.gif = gif;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GifRelativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the addView below is the only attach and
    // happens only when attachToParent is set. A null parent with attachToParent true fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(LayoutIds.gifRelative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GifRelativeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.gif;
      GifImageView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      // The container is the root view, not a separate lookup, so container and rootView are the
      // same object. A root that is not a RelativeLayout throws ClassCastException here rather
      // than the missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      return new GifRelativeBinding((RelativeLayout) rootView, gif, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
