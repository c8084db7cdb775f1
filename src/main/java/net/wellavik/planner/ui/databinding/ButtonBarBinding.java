/*
 * Holds typed references to the views of the button-bar layout. inflate builds the layout and
 * hands its root to bind, which looks up the required button and wraps everything in one holder
 * whose fields are final. The root LinearLayout is stored twice, as rootView and as container.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;

public final class ButtonBarBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton button;

  public final LinearLayout container;

  public ButtonBarBinding(LinearLayout rootView, MaterialButton button, LinearLayout container) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ButtonBarBinding bind(View rootView) {
    int id;
    // The labelled block lets a failed lookup break out to one shared throw. id then still holds
    // the identifier of the view that was absent.
    missingId: {
      id = ViewIds.button;
      MaterialButton button = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // container is not looked up. It is the root itself, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new ButtonBarBinding((LinearLayout) rootView, button, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ButtonBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToParent false and then added by hand. A true flag
    // therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(LayoutIds.buttonBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
