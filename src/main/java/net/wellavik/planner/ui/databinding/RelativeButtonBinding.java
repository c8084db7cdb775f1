/*
 * Inflates a RelativeLayout with a button, a content layout, a panel, a logo, an icon, a divider,
 * a title and a description, and binds all eight. inflate inflates against the parent without
 * attaching, adds the root only when attachToParent is true, and then calls bind. bind searches
 * the root for each ID in a fixed order and throws a NullPointerException naming the first one
 * missing. As a result, either every field is set or no binding is returned.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;

public final class RelativeButtonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  /**
   * Declared as a plain View, so any view class under the divider ID passes the assignment.
   */
  @NonNull
  public final View divider;

  /**
   * Parameters follow bind's lookup order. Logo and icon are both ImageViews and title and
   * description both TextViews, so swapping either pair compiles but binds the wrong views.
   */
  public RelativeButtonBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton button,
      @NonNull ConstraintLayout content, @NonNull RelativeLayout panel, @NonNull ImageView logo,
      @NonNull ImageView icon, @NonNull View divider, @NonNull TextView title,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.button = button;
    this.content = content;
    this.panel = panel;
    this.logo = logo;
    this.icon = icon;
    this.divider = divider;
    this.title = title;
    this.description = description;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which runs only for attachToParent true. A null
    // parent with true fails there with NullPointerException.
    View root = inflater.inflate(LayoutIds.relativeButton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view that was missing.
      id = ViewIds.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.panel;
      RelativeLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = ViewIds.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // IconTextBinding reads this same plain icon ID. Here it is resolved inside this layout's
      // root.
      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws after all eight lookups pass. The
      // panel is a separate RelativeLayout found by ID.
      return new RelativeButtonBinding((RelativeLayout) rootView, button, content, panel, logo,
          icon, divider, title, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
