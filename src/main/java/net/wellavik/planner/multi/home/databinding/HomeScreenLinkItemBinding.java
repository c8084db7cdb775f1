/*
 * Binds one link row in the home screen: a link, a title, a divider and an icon under a
 * FrameLayout root. inflate creates the row from HomeLayoutIds.homeScreenLinkItem and calls bind,
 * which resolves the four views in order and throws a NullPointerException naming the first ID
 * with no matching view.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.views.gplink.GPLink;

import net.wellavik.planner.multi.home.HomeLayoutIds;
import net.wellavik.planner.multi.home.ViewIds;

public final class HomeScreenLinkItemBinding implements ViewBinding {
  public final FrameLayout rootView;
  /**
   * Filled from the view carrying ViewIds.action, which must be a GPLink in this layout.
   */
  public final GPLink link;
  /**
   * Filled from the view carrying ViewIds.bodyText.
   */
  public final TextView titleText;
  public final View divider;
  public final ImageView icon;

  public HomeScreenLinkItemBinding(FrameLayout rootView, GPLink link, TextView titleText,
      View divider, ImageView icon) {
    this.rootView = rootView;
    this.link = link;
    this.titleText = titleText;
    this.divider = divider;
    this.icon = icon;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HomeScreenLinkItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.action;
      GPLink link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = ViewIds.bodyText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Runs only when all four views were found; a root of another type fails the FrameLayout
      // cast.
      return new HomeScreenLinkItemBinding((FrameLayout) rootView, link, titleText, divider, icon);
    }
    // id holds the constant of the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeScreenLinkItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the row's own root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(HomeLayoutIds.homeScreenLinkItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
