/*
 * Binds a pull-to-refresh list screen: a CoordinatorLayout root with an app bar, a collapsing
 * toolbar, a toolbar frame and toolbar, a SwipeRefreshLayout and RecyclerView, and loading and
 * error views. inflate creates GuestlistLayouts.refreshListLayout, optionally attaches it, and
 * passes the root to bind. bind makes eight ID lookups and fills contentView from the root itself.
 * It either returns a binding with every field set or throws a NullPointerException naming the
 * first missing ID.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import net.wellavik.planner.multi.guestlist.GuestlistIds;
import net.wellavik.planner.multi.guestlist.GuestlistLayouts;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class RefreshListBinding implements ViewBinding {

    /**
     * root and contentView hold the same CoordinatorLayout instance, so changes made through one
     * are visible through the other.
     */
    public final CoordinatorLayout root;

    public final AppBarLayout appBar;

    public final ConnectionErrorView errorView;

    public final CorporateLoadingView loadingView;

    public final CoordinatorLayout contentView;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final FrameLayout frameLayout;

    public final MaterialToolbar toolbar;

    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * The arguments are stored as given; bind is what ensures that none is null.
     */
    public RefreshListBinding(CoordinatorLayout coordinatorLayoutRoot, AppBarLayout appBarLayout, ConnectionErrorView connectionErrorView,
                               CorporateLoadingView loadingView, CoordinatorLayout contentView, RecyclerView recyclerView,
                               SwipeRefreshLayout swipeRefreshLayout, FrameLayout frameLayout, MaterialToolbar materialToolbar,
                               CollapsingToolbarLayout collapsingToolbarLayout) {
        this.root = coordinatorLayoutRoot;
        this.appBar = appBarLayout;
        this.errorView = connectionErrorView;
        this.loadingView = loadingView;
        this.contentView = contentView;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.frameLayout = frameLayout;
        this.toolbar = materialToolbar;
        this.collapsingToolbar = collapsingToolbarLayout;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * A null parent works only with attachToParent false. Inflating without attaching returns the
     * layout root, which bind requires, and the parent still provides layout parameters.
     */
    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(GuestlistLayouts.refreshListLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The appBar and toolbar IDs here are the same GuestlistIds constants that
     * GuestListLayoutBinding uses, so both layouts must give those views these IDs.
     */
    public static RefreshListBinding bind(View view) {
        int id = GuestlistIds.appBar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = GuestlistIds.connectionError;
            ConnectionErrorView connectionErrorView = (ConnectionErrorView) ViewBindings.findChildViewById(view, id);
            if (connectionErrorView != null) {
                id = GuestlistIds.loadingView;
                CorporateLoadingView loadingView = (CorporateLoadingView) ViewBindings.findChildViewById(view, id);
                if (loadingView != null) {
                    // The root view doubles as the content container
                    CoordinatorLayout contentView = (CoordinatorLayout) view;
                    id = GuestlistIds.listRecyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = GuestlistIds.swipeRefresh;
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                        if (swipeRefreshLayout != null) {
                            id = GuestlistIds.toolbarFrame;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                            if (frameLayout != null) {
                                id = GuestlistIds.toolbar;
                                MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
                                if (materialToolbar != null) {
                                    id = GuestlistIds.collapsingToolbar;
                                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, id);
                                    if (collapsingToolbarLayout != null) {
                                        // Both the first and fifth arguments receive the root
                                        // view.
                                        return new RefreshListBinding((CoordinatorLayout) view, appBarLayout, connectionErrorView,
                                                loadingView, contentView, recyclerView, swipeRefreshLayout, frameLayout, materialToolbar,
                                                collapsingToolbarLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the swipe refresh layout is absent, id equals GuestlistIds.swipeRefresh
        // when control reaches this point.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
