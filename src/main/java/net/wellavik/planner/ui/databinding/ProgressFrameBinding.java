/*
 * Wraps a FrameLayout layout with a single required ProgressBar. inflate creates it and delegates
 * to bind, which confirms that the bar exists.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;

public final class ProgressFrameBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout rootView;

  public final ProgressBar progressBar;

  public ProgressFrameBinding(FrameLayout rootView, ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ProgressFrameBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.progressBar;
      // A null result here means the layout has no view with ViewIds.progressBar, and the shared
      // throw below reports that id.
      ProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast fails with ClassCastException unless the root is a FrameLayout.
      return new ProgressFrameBinding((FrameLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProgressFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Manual attaching means a true flag needs a non-null parent.
    View root = inflater.inflate(LayoutIds.progressFrame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
