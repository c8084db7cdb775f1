/*
 * Binds the guest list screen, a CoordinatorLayout root holding an app bar, a toolbar, a
 * RecyclerView, a connection error view and a loading view. inflate builds the layout from
 * GuestlistLayouts.guestlistList and hands the result to bind, which finds each required child by
 * id and fails on the first one missing. The returned object exposes those views as public final
 * fields.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import net.wellavik.planner.multi.guestlist.GuestlistIds;
import net.wellavik.planner.multi.guestlist.GuestlistLayouts;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class GuestlistListBinding implements ViewBinding {
    public final AppBarLayout appBar;

    public final ConnectionErrorView errorView;

    public final CorporateLoadingView loadingView;

    public final RecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    public final CoordinatorLayout root;

    public GuestlistListBinding(CoordinatorLayout root, AppBarLayout appBar, ConnectionErrorView errorView, CorporateLoadingView loadingView, RecyclerView recyclerView, MaterialToolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public static GuestlistListBinding bind(View view) {
        // Lookups run in the order appBar, errorView, loadingView, recyclerView, toolbar, and id
        // is reassigned before each search, so the exception names only the first absent child,
        // not every missing one.
        int id = GuestlistIds.appBar;
        AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
        if (appBar != null) {
            id = GuestlistIds.errorView;
            ConnectionErrorView errorView = ViewBindings.findChildViewById(view, id);
            if (errorView != null) {
                id = GuestlistIds.loadingView;
                CorporateLoadingView loadingView = ViewBindings.findChildViewById(view, id);
                if (loadingView != null) {
                    id = GuestlistIds.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = GuestlistIds.toolbar;
                        MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                            // The root cast happens only after every child is found, so a root
                            // that is not a CoordinatorLayout throws ClassCastException here.
                            return new GuestlistListBinding((CoordinatorLayout) view, appBar, errorView, loadingView, recyclerView, toolbar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static GuestlistListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the inflated layout itself
        // rather than the parent, which bind needs as its root. Adding the view afterwards gives
        // the requested attachment, and parent must be non-null when attachToParent is true or
        // addView throws.
        View root = inflater.inflate(GuestlistLayouts.guestlistList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
