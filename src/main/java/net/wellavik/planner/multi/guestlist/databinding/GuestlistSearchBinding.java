/*
 * Binds the guest list search screen, a CoordinatorLayout root holding an app bar, a toolbar, a
 * search input, a list container, a RecyclerView, a divider, and connection error and loading
 * views. inflate creates the layout from GuestlistLayouts.guestlistSearch and passes it to bind,
 * which looks up eight children by id in a fixed order and throws on the first one missing. The
 * result exposes each view as a public final field, and getRoot returns the root.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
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

public final class GuestlistSearchBinding implements ViewBinding {
    public final AppBarLayout appBar;

    public final ConnectionErrorView errorView;

    public final LinearLayout listContainer;

    public final CorporateLoadingView loadingView;

    /**
     * recyclerView comes from the id searchRecyclerView, not from the recyclerView id that
     * GuestlistListBinding uses.
     */
    public final RecyclerView recyclerView;

    public final AppCompatEditText searchInput;

    public final MaterialToolbar toolbar;

    /**
     * divider is typed as a plain View, so whatever view carries the divider id is accepted
     * without a narrower type.
     */
    public final View divider;

    public final CoordinatorLayout root;

    /**
     * Parameters follow the lookup order in bind, which differs from the field declaration order;
     * keep both in step when adding a view.
     */
    public GuestlistSearchBinding(CoordinatorLayout root, AppBarLayout appBar, ConnectionErrorView errorView, CorporateLoadingView loadingView, AppCompatEditText searchInput, LinearLayout listContainer, RecyclerView recyclerView, MaterialToolbar toolbar, View divider) {
        this.root = root;
        this.appBar = appBar;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.searchInput = searchInput;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.divider = divider;
    }

    public static GuestlistSearchBinding bind(View view) {
        // id is reassigned before each lookup, so the exception message names the first missing
        // child; for example, with appBar, errorView and loadingView found but no searchInput, the
        // message names searchInput.
        int id = GuestlistIds.appBar;
        AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
        if (appBar != null) {
            id = GuestlistIds.errorView;
            ConnectionErrorView errorView = ViewBindings.findChildViewById(view, id);
            if (errorView != null) {
                id = GuestlistIds.loadingView;
                CorporateLoadingView loadingView = ViewBindings.findChildViewById(view, id);
                if (loadingView != null) {
                    id = GuestlistIds.searchInput;
                    AppCompatEditText searchInput = ViewBindings.findChildViewById(view, id);
                    if (searchInput != null) {
                        id = GuestlistIds.listContainer;
                        LinearLayout listContainer = ViewBindings.findChildViewById(view, id);
                        if (listContainer != null) {
                            id = GuestlistIds.searchRecyclerView;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                id = GuestlistIds.toolbar;
                                MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
                                if (toolbar != null) {
                                    id = GuestlistIds.divider;
                                    View divider = ViewBindings.findChildViewById(view, id);
                                    if (divider != null) {
                                        // The root is cast only after all eight children are
                                        // found, and a root of another type throws
                                        // ClassCastException here.
                                        return new GuestlistSearchBinding((CoordinatorLayout) view, appBar, errorView, loadingView, searchInput, listContainer, recyclerView, toolbar, divider);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static GuestlistSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the inflated layout as the return value, which
        // bind requires; adding it to parent afterwards gives the same attachment, and parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(GuestlistLayouts.guestlistSearch, parent, false);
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
