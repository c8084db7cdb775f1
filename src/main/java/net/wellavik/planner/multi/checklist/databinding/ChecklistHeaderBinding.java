/*
 * Binds the checklist header view tree, whose root ConstraintLayout doubles as the container, and
 * exposes it together with the title and subtitle text views; bind throws on the first of the two
 * text IDs it cannot find.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.checklist.ViewIds;

/**
 * View binding for the checklist header layout; the root also serves as the container.
 */
public final class ChecklistHeaderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout containerLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public ChecklistHeaderBinding(ConstraintLayout rootView, ConstraintLayout containerLayout,
      TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChecklistHeaderBinding bind(View rootView) {
    // The container is taken by casting the root because ViewBindings.findChildViewById searches
    // only beneath the given view, never the view itself. This cast runs before any lookup, so a
    // root that is not a ConstraintLayout fails with ClassCastException even when both text views
    // exist.
    ConstraintLayout containerLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = ViewIds.headerTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.headerSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ChecklistHeaderBinding((ConstraintLayout) rootView, containerLayout, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
