/*
 * Wraps a small row layout, a LinearLayout root with one required TextView label. inflate builds
 * the row, and bind checks that the label exists before returning the holder.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;

public final class LabelRowBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  public final TextView label;

  public LabelRowBinding(LinearLayout rootView, TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LabelRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.label;
      // If the label id is not found inside the root, control leaves the block and the exception
      // below names that id.
      TextView label = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root has to be a LinearLayout for this cast.
      return new LabelRowBinding((LinearLayout) rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LabelRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout parameters here. It is attached below when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.labelRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
