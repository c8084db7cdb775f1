/*
 * Binds the guest list screen: an app bar with toolbar and title, a search field in its container,
 * a guest RecyclerView inside a scroll view, and loading and error views, all under a
 * CoordinatorLayout. Unlike the other bindings in this package, it reads IDs and the layout from
 * the module's R class rather than GuestlistIds or GuestlistLayouts. bind checks nine IDs in order
 * inside a labeled block and throws for the first one that is absent. inflate creates the layout,
 * optionally attaches it, and then delegates to bind.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.bravatec.android.lib.design_system.views.gpedittext.GPEditText;

import net.wellavik.planner.multi.guestlist.R;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class GuestListBinding implements ViewBinding {
    public final AppBarLayout appBar;

    public final ConnectionErrorView errorView;

    public final CorporateLoadingView loadingView;

    public final NestedScrollView scrollView;

    public final CoordinatorLayout rootView;

    public final GPEditText editText;

    public final LinearLayout container;

    public final RecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    public final TextView titleView;

    public GuestListBinding(CoordinatorLayout rootView, AppBarLayout appBar,
            ConnectionErrorView errorView, CorporateLoadingView loadingView,
            NestedScrollView scrollView, GPEditText editText,
            LinearLayout container, RecyclerView recyclerView,
            MaterialToolbar toolbar, TextView titleView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.scrollView = scrollView;
        this.editText = editText;
        this.container = container;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Returns only from the innermost branch, once all nine views are found; every other path ends
     * in the exception below.
     */
    public static GuestListBinding bind(View rootView) {
        int id;
        // The labeled block groups the lookup chain. Any failed null check falls through to the
        // break, which leaves the block with id set to the ID that failed.
        missingId:
        {
            id = R.id.app_bar;
            // The generic findChildViewById infers its type from the assignment, so no explicit
            // cast appears here. A view of the wrong type still fails with a ClassCastException at
            // this assignment.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar != null) {
                id = R.id.error_view;
                ConnectionErrorView errorView = ViewBindings.findChildViewById(rootView, id);
                if (errorView != null) {
                    id = R.id.loadingView;
                    CorporateLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
                    if (loadingView != null) {
                        id = R.id.scrollView;
                        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                        if (scrollView != null) {
                            id = R.id.search;
                            GPEditText editText = ViewBindings.findChildViewById(rootView, id);
                            if (editText != null) {
                                id = R.id.search_container;
                                LinearLayout container = ViewBindings.findChildViewById(rootView, id);
                                if (container != null) {
                                    id = R.id.tableGuests;
                                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                    if (recyclerView != null) {
                                        id = R.id.toolbar;
                                        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                        if (toolbar != null) {
                                            id = R.id.title_view;
                                            TextView titleView = ViewBindings.findChildViewById(rootView, id);
                                            if (titleView != null) {
                                                // The root is cast to CoordinatorLayout only at this
                                                // point, after every child lookup has succeeded.
                                                return new GuestListBinding((CoordinatorLayout) rootView, appBar, errorView,
                                                        loadingView, scrollView, editText, container, recyclerView, toolbar,
                                                        titleView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Jumps straight to the error path below. Example: if R.id.search is absent, control
            // arrives here with id equal to R.id.search.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent may be null only when attachToParent is false, because the attach step calls
     * parent.addView.
     */
    public static GuestListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent,
        // which is what bind needs. parent still supplies the layout parameters.
        View root = inflater.inflate(R.layout.guest_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
