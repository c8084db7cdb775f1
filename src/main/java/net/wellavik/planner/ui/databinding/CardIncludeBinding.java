/*
 * Holds typed references to the views of a card layout that is merged into a caller's parent, so
 * callers reach the header, card, name, footer, thumbnail and thumbnail frame without their own
 * lookups. inflate adds the layout's children to the parent and hands that parent to bind as the
 * root. bind finds each required view under the root and wraps the header and footer views in
 * their own nested bindings. Any lookup that returns null ends in a NullPointerException naming
 * the missing ID, so a binding is only returned when every field is filled.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;

public final class CardIncludeBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialCardView frame;

  /**
   * Built by LinearTextBinding.bind from the footer view, so its icon, label and value come from
   * that nested binding.
   */
  @NonNull
  public final LinearTextBinding footer;

  @NonNull
  public final ShapeableAvatarBinding header;

  @NonNull
  public final EmojiAppCompatTextView name;

  @NonNull
  public final AppCompatImageView thumbnail;

  public CardIncludeBinding(@NonNull View rootView, @NonNull ShapeableAvatarBinding header,
      @NonNull MaterialCardView card, @NonNull EmojiAppCompatTextView name,
      @NonNull LinearTextBinding footer, @NonNull AppCompatImageView thumbnail,
      @NonNull MaterialCardView frame) {
    this.rootView = rootView;
    this.header = header;
    this.card = card;
    this.name = name;
    this.footer = footer;
    this.thumbnail = thumbnail;
    this.frame = frame;
  }

  @Override
  @NonNull
  public View getRoot() {
    // For this merged layout the root is the parent passed to inflate, not a view created by the
    // layout.
    return rootView;
  }

  // The layout is a <merge>, so it is inflated straight into the parent.
  @NonNull
  public static CardIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null parent, so this check reports it by name before
    // the inflater is called. A merged layout has no root of its own and cannot be inflated
    // without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.cardInclude, parent);
    return bind(parent);
  }

  @NonNull
  public static CardIncludeBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup. When a lookup fails, the break leaves id at the view
    // that was missing, and the message below names it. Swapping those two lines would report the
    // wrong ID.
    missingId: {
      id = ViewIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs as soon as the header is found. If a view inside the header is
      // absent, that call throws with its own ID before the card is looked up.
      ShapeableAvatarBinding binding_header = ShapeableAvatarBinding.bind(header);

      id = ViewIds.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.cardName;
      EmojiAppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ViewIds.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      LinearTextBinding binding_footer = LinearTextBinding.bind(footer);

      id = ViewIds.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ViewIds.thumbnailFrame;
      MaterialCardView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      return new CardIncludeBinding(rootView, binding_header, card, name, binding_footer, thumbnail,
          frame);
    }
    // Turns the numeric ID into its resource name, so the message reads as the prefix followed by
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
