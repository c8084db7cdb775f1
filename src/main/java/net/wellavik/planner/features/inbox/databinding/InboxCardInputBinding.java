/*
 * Holds typed references to the views of the inbox_card_input layout: a LinearLayout root with a
 * button, a card entry widget, an emoji-capable message field, three text views and two
 * guidelines. inflate creates the layout and passes its root to bind. bind looks up each required
 * child by id and builds the binding only if every one is present. Otherwise it stops at the first
 * gap and throws an exception naming that id, so a caller gets either a fully filled binding or
 * none.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.emoji.widget.EmojiEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.stripe.android.view.CardInputWidget;

public final class InboxCardInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final CardInputWidget cardInput;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView label;

  /**
   * This field is filled from the messageEditText id, so the layout must have an EmojiEditText
   * under that id.
   */
  @NonNull
  public final EmojiEditText messageInput;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final TextView caption;

  public InboxCardInputBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
      @NonNull CardInputWidget cardInput, @NonNull TextView subtitle,
      @NonNull Guideline guidelineStart, @NonNull TextView label,
      @NonNull EmojiEditText messageInput, @NonNull Guideline guidelineEnd,
      @NonNull TextView caption) {
    this.rootView = rootView;
    this.button = button;
    this.cardInput = cardInput;
    this.subtitle = subtitle;
    this.guidelineStart = guidelineStart;
    this.label = label;
    this.messageInput = messageInput;
    this.guidelineEnd = guidelineEnd;
    this.caption = caption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxCardInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so parent only supplies layout parameters; it is added to
    // parent by hand when attachToParent is true, and parent must then be non-null because addView
    // is called on it.
    View root = inflater.inflate(net.wellavik.planner.features.inbox.R.layout.inbox_card_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxCardInputBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup last attempted, so after a break it identifies the child that was
    // not found.
    int id;
    // Each break leaves this labeled block at the first missing child, skipping the later lookups
    // and falling through to the error path after the block.
    missingId: {
      id = net.wellavik.planner.features.inbox.R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = net.wellavik.planner.features.inbox.R.id.cardInput;
      CardInputWidget cardInput = ViewBindings.findChildViewById(rootView, id);
      if (cardInput == null) {
        break missingId;
      }

      id = net.wellavik.planner.features.inbox.R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = net.wellavik.planner.features.inbox.R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = net.wellavik.planner.features.inbox.R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = net.wellavik.planner.features.inbox.R.id.messageEditText;
      EmojiEditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = net.wellavik.planner.features.inbox.R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = net.wellavik.planner.features.inbox.R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the root to be a
      // LinearLayout, otherwise a ClassCastException is thrown.
      return new InboxCardInputBinding((LinearLayout) rootView, button, cardInput, subtitle,
          guidelineStart, label, messageInput, guidelineEnd, caption);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // caption is reported by the caption id's resource name rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
