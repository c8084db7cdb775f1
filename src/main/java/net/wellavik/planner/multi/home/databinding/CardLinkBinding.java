/*
 * Wraps an existing card view whose children are a GPLink and two TextViews, found by
 * ViewIds.cardLink, primaryText and label. Only bind is offered, so the caller supplies a root
 * that is already built. bind checks the three children in that order and fails on the first
 * absent one.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.bravatec.android.lib.design_system.views.gplink.GPLink;

import net.wellavik.planner.multi.home.ViewIds;

public final class CardLinkBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final GPLink link;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  public CardLinkBinding(@NonNull MaterialCardView rootView, @NonNull GPLink link,
      @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.link = link;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLinkBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = ViewIds.cardLink;
      GPLink link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      // The view with ID primaryText becomes title and the one with ID label becomes subtitle.
      id = ViewIds.primaryText;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.label;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Only reached when all three lookups found a view; the root must be a MaterialCardView or
      // the cast throws.
      return new CardLinkBinding((MaterialCardView) rootView, link, title, subtitle);
    }
    // Reached only through a break; getResourceName turns the failed numeric ID into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
