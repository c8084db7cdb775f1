/*
 * Wraps the home screen content layout, whose FrameLayout root holds a coordinator, a list, a
 * toolbar, an error view, a loading view and a confetti view. inflate creates the tree from
 * HomeLayoutIds.homeScreenContent and calls bind. bind resolves six children in declaration order
 * and stops at the first one missing, throwing a NullPointerException that names its ID.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.home.presentation.views.HomeScreenToolbar;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

import nl.dionsegijn.konfetti.KonfettiView;

public final class HomeScreenContentBinding implements ViewBinding {
  public final FrameLayout rootView;
  /**
   * Filled from the view carrying ViewIds.container, which must be a CoordinatorLayout in this
   * layout.
   */
  public final CoordinatorLayout coordinator;
  public final ConnectionErrorView errorView;
  public final KonfettiView konfettiView;
    public final CorporateLoadingView loadingView;
  public final RecyclerView recyclerView;
  public final HomeScreenToolbar toolbar;
  /**
   * Parameters are positional and all of different types, so bind's argument order must follow
   * this list.
   */
  public HomeScreenContentBinding(FrameLayout rootView, CoordinatorLayout coordinator,
      ConnectionErrorView errorView, KonfettiView konfettiView,  CorporateLoadingView loadingView,
      RecyclerView recyclerView, HomeScreenToolbar toolbar) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.errorView = errorView;
    this.konfettiView = konfettiView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HomeScreenContentBinding bind(View rootView) {
    int id;
    // Any break below leaves id on the missing view's constant and skips the return, reaching the
    // throw.
    missingId: {
      id = net.wellavik.planner.multi.home.ViewIds.container;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = net.wellavik.planner.multi.home.ViewIds.errorView;
      ConnectionErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = net.wellavik.planner.multi.home.ViewIds.konfettiView;
      KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, id);
      if (konfettiView == null) {
        break missingId;
      }

      id = net.wellavik.planner.multi.home.ViewIds.loadingView;
        // Example: if a layout lacks the loading view, the first three lookups succeed, id equals
        // ViewIds.loadingView at the break, and the exception names that resource.
        CorporateLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = net.wellavik.planner.multi.home.ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = net.wellavik.planner.multi.home.ViewIds.toolbar;
      HomeScreenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded; a root that is not a FrameLayout fails the cast
      // with ClassCastException.
      return new HomeScreenContentBinding((FrameLayout) rootView, coordinator, errorView,
          konfettiView, loadingView, recyclerView, toolbar);
    }
    // Converts the stored numeric ID into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeScreenContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attaching during inflate keeps the returned view as the layout root; parent must be
    // non-null if attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(net.wellavik.planner.multi.home.HomeLayoutIds.homeScreenContent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
