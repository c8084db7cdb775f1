/*
 * Collects the nine child views of the search screen under a CoordinatorLayout root. These are an
 * app bar, a toolbar, a NestedScrollView content area, a connection-error view, a search input, a
 * filter row, a link, a loading view and an empty-state text. bind looks each one up in a fixed
 * order and either returns a fully populated holder or throws a NullPointerException naming the
 * first id it could not find. inflate creates the layout, attaches it to the parent only when
 * asked, and then delegates to bind.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.bravatec.android.lib.design_system.views.gpedittext.GPEditText;
import com.bravatec.android.lib.design_system.views.gplink.GPLink;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class SearchScreenBinding implements androidx.viewbinding.ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final TextView emptyText;

  public final ConnectionErrorView errorView;

  public final LinearLayout filterLayout;

  public final GPLink link;

  public final CorporateLoadingView loadingView;

  public final NestedScrollView scrollView;

  public final GPEditText searchInput;

  public final MaterialToolbar toolbar;

  /**
   * The parameters follow the lookup order in bind (appBar, scrollView, errorView, searchInput,
   * filterLayout, link, loadingView, toolbar, emptyText), not the field declaration order. Several
   * neighbours share supertypes, so a swap could go unnoticed.
   */
  public SearchScreenBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      NestedScrollView scrollView, ConnectionErrorView errorView, GPEditText searchInput,
      LinearLayout filterLayout, GPLink link, CorporateLoadingView loadingView,
      MaterialToolbar toolbar, TextView emptyText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.scrollView = scrollView;
    this.errorView = errorView;
    this.searchInput = searchInput;
    this.filterLayout = filterLayout;
    this.link = link;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static SearchScreenBinding bind(View rootView) {
    int id;
    // Each step overwrites id before its lookup, so when a lookup breaks out, id names exactly the
    // view that was missing. For example, if only emptyText is absent, the first eight lookups
    // succeed and the message names ViewIds.emptyText.
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Here ViewIds.content must resolve to a NestedScrollView. Another layout in this package
      // binds the same id as a FragmentContainerView, so each layout decides the type.
      id = ViewIds.content;
      NestedScrollView scrollView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.errorView;
      ConnectionErrorView errorView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ViewIds.input;
      // The search field is read from ViewIds.input and stored as searchInput. Its type is the
      // design-system GPEditText rather than the platform EditText.
      GPEditText searchInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.filterLayout;
      LinearLayout filterLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = ViewIds.link;
      GPLink link = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      CorporateLoadingView loadingView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.emptyText;
      TextView emptyText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout. Any other type throws ClassCastException here, after
      // all nine lookups have succeeded.
      return new SearchScreenBinding((CoordinatorLayout) rootView, appBar, scrollView, errorView,
          searchInput, filterLayout, link, loadingView, toolbar, emptyText);
    }
    // The resource name makes the message readable even though the layout uses int ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SearchScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout parameters.
    // The manual addView then attaches it only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.searchScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
