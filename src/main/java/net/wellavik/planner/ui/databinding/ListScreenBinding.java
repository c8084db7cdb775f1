/*
 * Binds a list screen: a LinearLayout root with a search EditText, an icon, a ProgressBar and a
 * RecyclerView. bind locates the four children in that order and throws on the first absent one.
 * inflate creates the layout and hands the root to bind.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;

public final class ListScreenBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  public final EditText searchInput;

  public final ImageView icon;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public ListScreenBinding(LinearLayout rootView, EditText searchInput, ImageView icon,
      ProgressBar progressBar, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.icon = icon;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListScreenBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.searchInput;
      EditText searchInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The ids and field names differ here and below. icon comes from inputIcon, progressBar from
      // loadingProgress and recyclerView from resultsList.
      id = ViewIds.inputIcon;
      ImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.loadingProgress;
      ProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.resultsList;
      RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, otherwise it throws ClassCastException.
      return new ListScreenBinding((LinearLayout) rootView, searchInput, icon, progressBar,
          recyclerView);
    }
    // id was reassigned before each lookup, so this names the failing view rather than an earlier
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true with a null parent would throw at addView, so a parent is required in
    // that case.
    View root = inflater.inflate(LayoutIds.listScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
