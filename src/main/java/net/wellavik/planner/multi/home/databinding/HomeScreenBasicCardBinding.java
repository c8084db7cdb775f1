/*
 * Holds typed references to every child of the basic card layout so callers reach each view
 * without repeated lookups. inflate builds the view tree from HomeLayoutIds.homeScreenBasicCard
 * and passes its root to bind. bind looks up each child by its ViewIds constant in a fixed order,
 * wraps the included loading-button subtree in a LoadingButtonBinding, and hands everything to the
 * constructor. The first lookup that returns null ends the walk with a NullPointerException naming
 * that ID, so a binding exists only when every lookup succeeded.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.bravatec.android.lib.design_system.views.gplink.GPLink;

import net.wellavik.planner.multi.home.presentation.views.HomeScreenBasicCard;

public final class HomeScreenBasicCardBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts its argument to FrameLayout, so a layout with another root
   * type fails with ClassCastException even when every child was found.
   */
  public final FrameLayout rootView;
  public final LinearLayout actionLayout;
  public final HomeScreenBasicCard basicCard;
  public final MaterialCardView cardView;
  /**
   * Filled from the view carrying ViewIds.content.
   */
  public final ConstraintLayout contentLayout;
  public final View divider;
  public final LinearLayout extraLayout;
  public final TextView extraSubtitle;
  public final TextView extraTitle;
  /**
   * ConstraintLayout Group found under ViewIds.group; it draws nothing itself and applies
   * visibility to the views it references.
   */
  public final Group group;
  public final TextView firstText;
  public final GPLink link;
  public final TextView secondText;
  /**
   * Nested binding rather than a view, built from the included subtree under
   * ViewIds.loadingButton; reach that subtree's children through its own fields.
   */
  public final LoadingButtonBinding footer;
  public final TextView subtitleText;
  public final ImageView icon;
  public final LinearLayout leadingLayout;
  /**
   * Filled from the view carrying ViewIds.bodyText.
   */
  public final TextView thirdText;
  public final TextView titleText;
  /**
   * Arguments are positional, and seven of them are TextView, so swapping two of those still
   * compiles but wires the wrong view to a field; bind passes them in exactly this order.
   */
  public HomeScreenBasicCardBinding(FrameLayout rootView, LinearLayout leadingLayout,
      TextView titleText, TextView subtitleText, HomeScreenBasicCard basicCard,
      ConstraintLayout contentLayout, LinearLayout actionLayout, TextView firstText,
      TextView secondText, TextView thirdText, Group group, GPLink link, MaterialCardView cardView,
      View divider, ImageView icon, LoadingButtonBinding footer, LinearLayout extraLayout,
      TextView extraTitle, TextView extraSubtitle) {
    this.rootView = rootView;
    this.leadingLayout = leadingLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.basicCard = basicCard;
    this.contentLayout = contentLayout;
    this.actionLayout = actionLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.group = group;
    this.link = link;
    this.cardView = cardView;
    this.divider = divider;
    this.icon = icon;
    this.footer = footer;
    this.extraLayout = extraLayout;
    this.extraTitle = extraTitle;
    this.extraSubtitle = extraSubtitle;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout so callers need no cast.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the root of a tree inflated from the matching layout; each lookup searches beneath
   * rootView for one ID.
   */
  public static HomeScreenBasicCardBinding bind(View rootView) {
    // Reassigned before every lookup so that after a break it still holds the ID of the view that
    // was not found.
    int id;
    // Labeled block: success leaves through the return at its end, while any break skips that
    // return and falls through to the throw below.
    missingId: {
      id = net.wellavik.planner.multi.home.ViewIds.leadingLayout;
      LinearLayout leadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (leadingLayout == null) {
        break missingId;
      }

      // Example: if leadingLayout resolves but no view carries ViewIds.titleText, id keeps that
      // constant when the break runs, and the message becomes the prefix followed by that ID's
      // resource name.
      id = net.wellavik.planner.multi.home.ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = net.wellavik.planner.multi.home.ViewIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = net.wellavik.planner.multi.home.ViewIds.basicCard;
      HomeScreenBasicCard basicCard = ViewBindings.findChildViewById(rootView, id);
      if (basicCard == null) {
        break missingId;
      }

      id = net.wellavik.planner.multi.home.ViewIds.content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = net.wellavik.planner.multi.home.ViewIds.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = net.wellavik.planner.multi.home.ViewIds.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = net.wellavik.planner.multi.home.ViewIds.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = net.wellavik.planner.multi.home.ViewIds.bodyText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = net.wellavik.planner.multi.home.ViewIds.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = net.wellavik.planner.multi.home.ViewIds.link;
      GPLink link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = net.wellavik.planner.multi.home.ViewIds.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = net.wellavik.planner.multi.home.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = net.wellavik.planner.multi.home.ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = net.wellavik.planner.multi.home.ViewIds.loadingButton;
      // Looked up as a plain View because it is the root of an included layout; its own children
      // are resolved by LoadingButtonBinding.bind.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The nested binding is built right after its null check, before the remaining lookups run.
      LoadingButtonBinding binding_footer = LoadingButtonBinding.bind(footer);

      id = net.wellavik.planner.multi.home.ViewIds.extraLayout;
      LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = net.wellavik.planner.multi.home.ViewIds.extraTitle;
      TextView extraTitle = ViewBindings.findChildViewById(rootView, id);
      if (extraTitle == null) {
        break missingId;
      }

      id = net.wellavik.planner.multi.home.ViewIds.extraSubtitle;
      TextView extraSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (extraSubtitle == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a root of the wrong type raises
      // ClassCastException here rather than the missing-view error.
      return new HomeScreenBasicCardBinding((FrameLayout) rootView, leadingLayout, titleText,
          subtitleText, basicCard, contentLayout, actionLayout, firstText, secondText, thirdText,
          group, link, cardView, divider, icon, binding_footer, extraLayout, extraTitle,
          extraSubtitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, and
    // it throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, never by returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeScreenBasicCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // parent, while a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(net.wellavik.planner.multi.home.HomeLayoutIds.homeScreenBasicCard, parent, false);
    // Attaching manually afterwards keeps root as the view that gets bound; parent must be
    // non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
