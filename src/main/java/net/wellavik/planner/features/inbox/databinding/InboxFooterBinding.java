/*
 * Binds the inbox_footer layout, a ConstraintLayout root holding a nested avatar layout and a
 * status text. bind needs both children, wraps the avatar child in its own ShapeableAvatarBinding,
 * and throws naming the first missing id.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.ui.databinding.ShapeableAvatarBinding;

public final class InboxFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableAvatarBinding footer;

  @NonNull
  public final TextView statusText;

  public InboxFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableAvatarBinding footer, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.footer = footer;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent only when attachToParent is true; parent must be
    // non-null in that case.
    View root = inflater.inflate(net.wellavik.planner.features.inbox.R.layout.inbox_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = net.wellavik.planner.features.inbox.R.id.footer;
      // Fetched as a plain View because ShapeableAvatarBinding.bind resolves the avatar's own
      // children; any error from that step is raised by that binding, before statusText is looked
      // up.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      ShapeableAvatarBinding binding_footer = ShapeableAvatarBinding.bind(footer);

      id = net.wellavik.planner.features.inbox.R.id.footerStatusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new InboxFooterBinding((ConstraintLayout) rootView, binding_footer, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
