/*
 * Binds a check-item row layout that is merged into a caller's parent, covering nine views
 * including an avatar header. inflate adds the layout into the parent and passes the parent to
 * bind as the root, so getRoot returns the caller's own view group. bind looks up the views in a
 * fixed order and wraps the header in an AvatarBinding. It stops at the first missing view with a
 * NullPointerException naming that view's ID.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;
import net.wellavik.planner.ui.views.check.CheckView;

public final class CheckItemInboxBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final CheckView check;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView hint;

  /**
   * Built by AvatarBinding.bind from the view found under the check-header ID.
   */
  @NonNull
  public final AvatarBinding header;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConstraintLayout row;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Parameters follow bind's lookup order, not field order. Title and subtitle share a type, as do
   * container and row, and label, caption and hint, so a direct call can swap them without a
   * compile error.
   */
  public CheckItemInboxBinding(@NonNull View rootView, @NonNull AvatarBinding header,
      @NonNull TextView title, @NonNull CheckView check, @NonNull ConstraintLayout container,
      @NonNull TextView subtitle, @NonNull ConstraintLayout row, @NonNull TextView label,
      @NonNull TextView caption, @NonNull TextView hint) {
    this.rootView = rootView;
    this.header = header;
    this.title = title;
    this.check = check;
    this.container = container;
    this.subtitle = subtitle;
    this.row = row;
    this.label = label;
    this.caption = caption;
    this.hint = hint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // The layout is a <merge>, so it is inflated straight into the parent.
  @NonNull
  public static CheckItemInboxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent by name, since the merged layout needs a parent to inflate into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater attaches the merged children to parent here, so bind must search parent rather
    // than a returned view.
    inflater.inflate(LayoutIds.checkItem, parent);
    return bind(parent);
  }

  @NonNull
  public static CheckItemInboxBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared throw, with id still holding
    // the ID of the view that was not found.
    missingId: {
      id = ViewIds.checkHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      AvatarBinding binding_header = AvatarBinding.bind(header);

      id = ViewIds.checkTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.check;
      // The lookup is generic, so a view of another class under this ID fails at this assignment
      // with ClassCastException rather than with the missing-view error.
      CheckView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = ViewIds.checkContainer;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.checkSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.checkRow;
      ConstraintLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      // Any TextView subclass passes this assignment.
      id = ViewIds.contentText;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.checkCaption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ViewIds.checkHint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      return new CheckItemInboxBinding(rootView, binding_header, title, check, container, subtitle,
          row, label, caption, hint);
    }
    // Builds the message from the resource name of the ID that failed, for example the check-hint
    // ID when only the last lookup misses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
