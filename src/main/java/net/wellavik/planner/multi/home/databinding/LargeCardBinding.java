/*
 * Binds the large home card, a ConstraintLayout with twelve required children: heading text and
 * icon, caption, photo, a footer row, badge, a thumbnail and its MaterialCardView, description,
 * divider, price and location. inflate produces the tree from HomeLayoutIds.largeCard, and bind
 * resolves every child in that fixed order. The order of lookups also decides which ID an error
 * names when several views are absent.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.multi.home.HomeLayoutIds;
import net.wellavik.planner.multi.home.ViewIds;

public final class LargeCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by ID headline, not by an ID named title.
   */
  @NonNull
  public final TextView title;

  /**
   * Found by ID headlineIcon.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView thumbnail;

  /**
   * The MaterialCardView with ID thumbnailCard; it and thumbnail are separate required lookups.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView description;

  /**
   * Typed as plain View, so any view class with ID divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView location;

  /**
   * Stores the given views without checks; bind is the path that verifies each one exists.
   */
  public LargeCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull ImageView icon, @NonNull TextView caption, @NonNull ImageView photo,
      @NonNull LinearLayout footer, @NonNull ImageView badge, @NonNull ImageView thumbnail,
      @NonNull MaterialCardView card, @NonNull TextView description, @NonNull View divider,
      @NonNull TextView price, @NonNull TextView location) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
    this.caption = caption;
    this.photo = photo;
    this.footer = footer;
    this.badge = badge;
    this.thumbnail = thumbnail;
    this.card = card;
    this.description = description;
    this.divider = divider;
    this.price = price;
    this.location = location;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The unattached inflate keeps the card's own root for bind; adding it to parent happens
    // afterwards, and only when attachToParent is true.
    View root = inflater.inflate(HomeLayoutIds.largeCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeCardBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // Example: if both badge and price are missing, the block breaks at badge, the sixth lookup,
      // and the message names only that ID; price is never checked.
      id = ViewIds.headline;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.headlineIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ViewIds.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = ViewIds.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ViewIds.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ViewIds.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ViewIds.thumbnailCard;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = ViewIds.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      // Thirteen constructor arguments in the same order as the fields; the root must be a
      // ConstraintLayout or the cast throws.
      return new LargeCardBinding((ConstraintLayout) rootView, title, icon, caption, photo, footer,
          badge, thumbnail, card, description, divider, price, location);
    }
    // getResourceName resolves id through the root's Resources, so the message gives the ID's
    // package, type and entry name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
