/*
 * Binds a merged card layout that shows HTML content between an avatar header and a footer.
 * inflate adds the layout to the parent and binds against the parent. bind finds the header, card,
 * footer and body in that order, turning the header into a ShapeableAvatarBinding and the footer
 * into a LinearTextBinding. The first view that cannot be found stops binding with a
 * NullPointerException naming its ID.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.bravatec.android.lib.android.classes.helpers.html.HtmlTextView;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;

public final class HtmlCardBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final HtmlTextView body;

  @NonNull
  public final LinearTextBinding footer;

  @NonNull
  public final ShapeableAvatarBinding header;

  public HtmlCardBinding(@NonNull View rootView, @NonNull ShapeableAvatarBinding header,
      @NonNull MaterialCardView card, @NonNull LinearTextBinding footer,
      @NonNull HtmlTextView body) {
    this.rootView = rootView;
    this.header = header;
    this.card = card;
    this.footer = footer;
    this.body = body;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // The layout is a <merge>, so it is inflated straight into the parent.
  @NonNull
  public static HtmlCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent by name, because the merged layout has no root of its own to inflate
    // without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.htmlCard, parent);
    return bind(parent);
  }

  @NonNull
  public static HtmlCardBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break leaves id at the missing view for the
    // message below.
    missingId: {
      id = ViewIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Binding the header here means a missing view inside it throws with the inner ID before the
      // card is even looked up.
      ShapeableAvatarBinding binding_header = ShapeableAvatarBinding.bind(header);

      id = ViewIds.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The footer lookup and its nested bind both run before the body is checked, so a missing
      // footer child is reported ahead of a missing body.
      LinearTextBinding binding_footer = LinearTextBinding.bind(footer);

      id = ViewIds.contentText;
      // CheckItemInboxBinding reads this same ID as a plain TextView. Here the view must be an
      // HtmlTextView, or the assignment throws ClassCastException.
      HtmlTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      return new HtmlCardBinding(rootView, binding_header, card, binding_footer, body);
    }
    // Only the first missing ID is reported; later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
