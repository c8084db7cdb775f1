/*
 * Wraps the error-list screen: a CoordinatorLayout holding an app bar, a toolbar, a
 * connection-error view, a loading view and a recycler view. inflate creates the view tree and
 * passes it to bind. bind resolves each child by id and throws if any is absent, so a returned
 * binding never has a null field.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class ErrorListScreenBinding implements androidx.viewbinding.ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final ConnectionErrorView errorView;

  public final CorporateLoadingView loadingView;

  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  public ErrorListScreenBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      ConnectionErrorView errorView, CorporateLoadingView loadingView, RecyclerView recyclerView,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ErrorListScreenBinding bind(View rootView) {
    int id;
    // Lookups run in a fixed order, appBar first and toolbar last. The first one that returns null
    // breaks out of this block with id still naming that view, and the later lookups are skipped.
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.connectionError;
      // The field name and the id differ here and below. errorView comes from connectionError,
      // loadingView from corporateLoading and recyclerView from itemsList.
      ConnectionErrorView errorView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ViewIds.corporateLoading;
      CorporateLoadingView loadingView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.itemsList;
      RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout. Any other root type fails here with
      // ClassCastException rather than with the missing-view error.
      return new ErrorListScreenBinding((CoordinatorLayout) rootView, appBar, errorView, loadingView,
          recyclerView, toolbar);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable package:id/name form instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ErrorListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToParent false still lets the parent supply layout parameters.
    // Attaching happens afterwards by hand, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(LayoutIds.errorListScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
