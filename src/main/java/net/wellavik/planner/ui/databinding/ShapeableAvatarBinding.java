/*
 * Binds the avatar header used by CardIncludeBinding and HtmlCardBinding: a ConstraintLayout with
 * a shaped image, an emoji-capable caption, a divider and an icon. It has no inflate method and is
 * only built by bind on an existing header view. It exposes that same view twice, as rootView and
 * as content.
 */
package net.wellavik.planner.ui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import net.wellavik.planner.ui.ViewIds;

public final class ShapeableAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final EmojiAppCompatTextView caption;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View divider;

  public ShapeableAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull ConstraintLayout content,
      @NonNull EmojiAppCompatTextView caption, @NonNull View divider, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.caption = caption;
    this.divider = divider;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapeableAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Content is the root cast, not a lookup. It runs after the avatar check, so a root of the
      // wrong class passes the avatar lookup and then throws ClassCastException here instead of
      // the missing-view error.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = ViewIds.avatarCaption;
      // The caption must be an EmojiAppCompatTextView. A view of another class under this ID
      // throws ClassCastException at assignment.
      EmojiAppCompatTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ViewIds.avatarDivider;
      // Any view class is accepted for the divider, since the field is a plain View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.avatarIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ShapeableAvatarBinding((ConstraintLayout) rootView, avatar, content, caption,
          divider, icon);
    }
    // When called from a card binding, this exception propagates unchanged, so the message names
    // the avatar's inner ID rather than the card's header ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
