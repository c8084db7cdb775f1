/*
 * Provides typed handles to a ConstraintLayout layout holding an icon, a FrameLayout container, a
 * RecyclerView, a divider and a caption. bind resolves them in that order and throws a
 * NullPointerException naming the first absent id. inflate inflates the layout and passes its root
 * to bind.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;

public final class HomeListBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout container;

  public final View divider;

  public final TextView caption;

  public final ImageView icon;

  public final RecyclerView recyclerView;

  /**
   * The parameter order (icon, container, recyclerView, divider, caption) matches the lookup order
   * in bind, not the order the fields are declared.
   */
  public HomeListBinding(ConstraintLayout rootView, ImageView icon, FrameLayout container,
      RecyclerView recyclerView, View divider, TextView caption) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.caption = caption;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeListBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.icon;
      ImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.container;
      FrameLayout container = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // divider is kept as a plain View, so a view of any type carrying that id satisfies the
      // lookup. Only its presence is checked.
      id = ViewIds.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.caption;
      TextView caption = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout, or this cast throws before a binding is returned.
      return new HomeListBinding((ConstraintLayout) rootView, icon, container, recyclerView,
          divider, caption);
    }
    // A missing view makes bind fail at once instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true the parent must not be null, since the root is added to it
    // directly.
    View root = inflater.inflate(LayoutIds.homeList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
