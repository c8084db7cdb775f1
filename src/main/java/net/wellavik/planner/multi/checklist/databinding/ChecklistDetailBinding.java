/*
 * Wraps an already-inflated checklist detail view tree, resolving its eight required child views
 * once and holding them in public final fields so callers avoid repeated findViewById calls. Only
 * bind is offered, so the caller inflates the layout and passes its root. bind checks each ID in a
 * fixed order and builds the nested CheckItemBinding from the sub layout's view. It then either
 * returns a fully populated instance or throws on the first missing view.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.checklist.ViewIds;
import net.wellavik.planner.ui.databinding.CheckItemBinding;
import net.wellavik.planner.ui.views.check.CheckView;

/**
 * View binding for the checklist detail layout.
 */
public final class ChecklistDetailBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final CheckView checkView;

  public final ConstraintLayout contentLayout;

  /**
   * Nested binding over the included sub layout; its own children are resolved by
   * CheckItemBinding.bind rather than by this class.
   */
  public final CheckItemBinding subLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView dateText;

  public final TextView locationText;

  public final TextView statusText;

  public ChecklistDetailBinding(LinearLayout rootView, CheckView checkView,
      ConstraintLayout contentLayout, CheckItemBinding subLayout, TextView titleText,
      TextView subtitleText, TextView dateText, TextView locationText, TextView statusText) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.contentLayout = contentLayout;
    this.subLayout = subLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.locationText = locationText;
    this.statusText = statusText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChecklistDetailBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this labeled block leaves id holding
    // the ID that was not found, while the successful path returns from inside the block and never
    // reaches the error code below.
    missingId: {
      id = ViewIds.checkView;
      CheckView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.subLayout;
      View subLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (subLayoutView == null) {
        break missingId;
      }
      // Runs only once the include's view is known to be non-null, so the nested binding is never
      // handed null.
      CheckItemBinding subLayout = CheckItemBinding.bind(subLayoutView);

      id = ViewIds.detailTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.detailSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.detailDate;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.detailLocation;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = ViewIds.subtitleView;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ChecklistDetailBinding((LinearLayout) rootView, checkView, contentLayout, subLayout, titleText, subtitleText, dateText, locationText, statusText);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
