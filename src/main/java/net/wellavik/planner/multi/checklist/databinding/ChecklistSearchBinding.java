/*
 * Wraps an inflated checklist search view tree, exposing its text input, search icon and result
 * RecyclerView. Only bind is provided, so callers inflate the layout themselves. bind checks the
 * three IDs in order and throws for the first missing one.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.checklist.ViewIds;

/**
 * View binding for the checklist search layout.
 */
public final class ChecklistSearchBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EditText searchEditText;

  public final ImageView searchIcon;

  public final RecyclerView recyclerView;

  public ChecklistSearchBinding(LinearLayout rootView, EditText searchEditText, ImageView searchIcon,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChecklistSearchBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = ViewIds.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // The list is found through ViewIds.searchRecyclerView, a separate constant from the
      // ViewIds.recyclerView used by ChecklistRefreshBinding.
      id = ViewIds.searchRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only with all three views present; a root other than a LinearLayout then fails the
      // cast with ClassCastException.
      return new ChecklistSearchBinding((LinearLayout) rootView, searchEditText, searchIcon, recyclerView);
    }
    // The resource name makes the message readable; for example, a layout without the icon reports
    // the name behind ViewIds.searchIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
