/*
 * Wraps an inflated empty-state layout whose root is a ConstraintLayout and holds direct
 * references to its icon and two text views. Only bind is provided, so callers pass a view that is
 * already inflated. bind resolves every child once and hands them to the constructor; after that
 * the fields never change, and getRoot returns the original root.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.guestlist.GuestlistIds;

public final class GuestlistEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public GuestlistEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestlistEmptyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing ends in an exception.
    int id;
    // Breaking out of this labeled block leaves id holding the child that was not found, and the
    // message below turns it into a resource name; reaching the return means all three children
    // were found.
    missingId: {
      id = GuestlistIds.emptyIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = GuestlistIds.emptyTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The subtitle uses the shared trailingText id, the same id the row binding reads as an
      // emoji text view.
      id = GuestlistIds.trailingText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new GuestlistEmptyBinding((ConstraintLayout) rootView, icon, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
