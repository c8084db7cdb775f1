/*
 * Exposes the views of an item card: a MaterialCardView root with a thumbnail, a badge, a title
 * and a subtitle. bind requires all four children and builds the holder from them. inflate
 * inflates the layout, adds it to the parent if asked, then calls bind.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;

public final class ItemCardBinding implements androidx.viewbinding.ViewBinding {
  public final MaterialCardView rootView;

  public final ImageView badge;

  public final TextView subtitle;

  public final ImageView thumbnail;

  public final TextView title;

  /**
   * Two ImageViews and two TextViews sit as adjacent parameters, so swapping thumbnail with badge,
   * or title with subtitle, would still compile. The order here matches the lookups in bind.
   */
  public ItemCardBinding(MaterialCardView rootView, ImageView thumbnail, ImageView badge,
      TextView title, TextView subtitle) {
    this.rootView = rootView;
    this.badge = badge;
    this.subtitle = subtitle;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ItemCardBinding bind(View rootView) {
    int id;
    // The checks run in the order thumbnail, badge, title, subtitle. A null at any step jumps past
    // the return to the throw, with id set to that step's identifier.
    missingId: {
      id = ViewIds.thumbnail;
      ImageView thumbnail = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ViewIds.badge;
      ImageView badge = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      TextView subtitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root must be a MaterialCardView or this cast throws.
      return new ItemCardBinding((MaterialCardView) rootView, thumbnail, badge, title, subtitle);
    }
    // For example, a layout without a subtitle passes the first three lookups, and the message
    // then names ViewIds.subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Adding the root manually keeps attaching under the caller's control, but that path needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.itemCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
