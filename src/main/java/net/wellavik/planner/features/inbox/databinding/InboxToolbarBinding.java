/*
 * Binds inbox_toolbar, a CoordinatorLayout root with an app bar, a collapsing toolbar, a toolbar,
 * a list, a status text, a divider, a pop-up menu, a loading view and a connection error view.
 * inflate creates the layout unattached, adds it to parent when asked, and hands the root to bind.
 * bind looks up the nine children in a fixed order. The first missing child ends the lookup and
 * raises an exception carrying its resource name; otherwise the binding holds all nine views.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;
import net.wellavik.planner.ui.views.popupmenu.PopUpMenuView;

public final class InboxToolbarBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConnectionErrorView connectionError;

  @NonNull
  public final CorporateLoadingView loadingView;

  @NonNull
  public final PopUpMenuView popUpMenu;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialToolbar toolbar;

  public InboxToolbarBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ConnectionErrorView connectionError, @NonNull CorporateLoadingView loadingView,
      @NonNull PopUpMenuView popUpMenu, @NonNull RecyclerView list, @NonNull TextView statusText,
      @NonNull View divider, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.connectionError = connectionError;
    this.loadingView = loadingView;
    this.popUpMenu = popUpMenu;
    this.list = list;
    this.statusText = statusText;
    this.divider = divider;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, then added to parent only on request; a non-null parent
    // is needed when attachToParent is true.
    View root = inflater.inflate(net.wellavik.planner.features.inbox.R.layout.inbox_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxToolbarBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails it still names the view that was missing.
    int id;
    // Any null lookup breaks out of this block, skipping the remaining lookups and the constructor
    // call.
    missingId: {
      id = net.wellavik.planner.features.inbox.R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = net.wellavik.planner.features.inbox.R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = net.wellavik.planner.features.inbox.R.id.connectionError;
      ConnectionErrorView connectionError = ViewBindings.findChildViewById(rootView, id);
      if (connectionError == null) {
        break missingId;
      }

      id = net.wellavik.planner.features.inbox.R.id.loadingView;
      CorporateLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = net.wellavik.planner.features.inbox.R.id.popUpMenu;
      PopUpMenuView popUpMenu = ViewBindings.findChildViewById(rootView, id);
      if (popUpMenu == null) {
        break missingId;
      }

      // Here the RecyclerView is found under the list id, whereas InboxListBinding uses itemList;
      // each layout must use the id its binding expects.
      id = net.wellavik.planner.features.inbox.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = net.wellavik.planner.features.inbox.R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = net.wellavik.planner.features.inbox.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = net.wellavik.planner.features.inbox.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must be a CoordinatorLayout for the
      // cast.
      return new InboxToolbarBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          connectionError, loadingView, popUpMenu, list, statusText, divider, toolbar);
    }
    // For example, if the divider is absent, id still holds the divider id and its resource name
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
