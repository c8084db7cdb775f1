/*
 * Inflates or wraps the refreshable checklist layout and exposes its app bar, toolbar, connection
 * error view, loading view, RecyclerView and SwipeRefreshLayout as fields. inflate hands the new
 * root to bind. bind resolves the six children in a fixed order and returns a binding only when
 * every one is present.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import net.wellavik.planner.multi.checklist.LayoutIds;
import net.wellavik.planner.multi.checklist.ViewIds;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

/**
 * View binding for the checklist layout with a refreshable list.
 */
public final class ChecklistRefreshBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final ConnectionErrorView errorView;

  public final CorporateLoadingView loadingView;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final MaterialToolbar toolbar;

  public ChecklistRefreshBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      ConnectionErrorView errorView, CorporateLoadingView loadingView, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated against parent but not attached, then added with addView only when
   * requested; passing attachToParent true therefore requires a non-null parent.
   */
  public static ChecklistRefreshBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(LayoutIds.checklistRefresh, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ChecklistRefreshBinding bind(View rootView) {
    int id;
    // On each break, id names the lookup that came back null, and the first absent view ends the
    // search. For example, a layout lacking both the error view and the toolbar reports only the
    // error view's ID.
    missingId: {
      id = ViewIds.appBarLayout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.connectionErrorView;
      ConnectionErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // The loading view is resolved through ViewIds.corporateLoadingView, a different constant
      // from the ViewIds.loadingView that the form and screen bindings use.
      id = ViewIds.corporateLoadingView;
      CorporateLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.swipeRefreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type is detected only after all six children were
      // found.
      return new ChecklistRefreshBinding((CoordinatorLayout) rootView, appBar, errorView, loadingView, recyclerView, refreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName supplies the readable name used in the message, and it throws
    // Resources.NotFoundException itself if the ID is unknown to the resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
