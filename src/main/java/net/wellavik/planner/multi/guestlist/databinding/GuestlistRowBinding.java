/*
 * Binds a row layout with a ConstraintLayout root to its icon, an inner LinearLayout container, a
 * label and an emoji-capable text view. Only bind is offered. It checks the four children below
 * the given root in order and constructs the holder only when every one is present.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.guestlist.GuestlistIds;

public final class GuestlistRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label;

  @NonNull
  public final EmojiAppCompatTextView emojiText;

  public GuestlistRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout container, @NonNull TextView label,
      @NonNull EmojiAppCompatTextView emojiText) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.label = label;
    this.emojiText = emojiText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestlistRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing ends in an exception.
    int id;
    missingId: {
      id = GuestlistIds.rowIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The container id is shared with the screen binding, where the same id is read as its list
      // container.
      id = GuestlistIds.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = GuestlistIds.rowLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // trailingText is also the id of the empty layout's subtitle. Here it must resolve to an
      // EmojiAppCompatTextView, because the generic lookup's result is cast to that type on
      // assignment, and a plain TextView would fail with ClassCastException.
      id = GuestlistIds.trailingText;
      EmojiAppCompatTextView emojiText = ViewBindings.findChildViewById(rootView, id);
      if (emojiText == null) {
        break missingId;
      }

      return new GuestlistRowBinding((ConstraintLayout) rootView, icon, container, label,
          emojiText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
