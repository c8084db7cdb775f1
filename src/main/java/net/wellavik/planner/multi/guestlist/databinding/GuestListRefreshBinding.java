/*
 * Binds a refresh screen rooted in a CoordinatorLayout: an app bar, a connection error view, a
 * loading view, a RecyclerView, a SwipeRefreshLayout, a FrameLayout container and a toolbar.
 * inflate builds the guest_list_refresh layout, optionally adds it to a parent, and then calls
 * bind. bind finds all seven children in a fixed order and constructs the binding, or throws an
 * exception naming the first id it did not find. Callers reach the views through the final public
 * fields and getRoot.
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
import com.google.android.material.appbar.MaterialToolbar;

import net.wellavik.planner.multi.guestlist.R;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class GuestListRefreshBinding implements ViewBinding {
    public final AppBarLayout appBar;

    /**
     * Found under the id refresh_container.
     */
    public final FrameLayout container;

    public final CoordinatorLayout root;

    public final ConnectionErrorView errorView;

    public final CorporateLoadingView loadingView;

    /**
     * Found under the id rvRefresh.
     */
    public final RecyclerView recyclerView;

    /**
     * Found under the id swipe_refresh_layout.
     */
    public final SwipeRefreshLayout refreshLayout;

    public final MaterialToolbar toolbar;

    /**
     * The parameter order differs from the order in which the fields are declared. bind passes its
     * arguments in this constructor's order, so reordering the parameters means changing the call
     * in bind as well.
     */
    public GuestListRefreshBinding(CoordinatorLayout rootView, AppBarLayout appBar,
            ConnectionErrorView errorView, CorporateLoadingView loadingView,
            RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
            FrameLayout container, MaterialToolbar toolbar) {
        this.root = rootView;
        this.appBar = appBar;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.container = container;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * The seven lookups run app_bar, error_view, loadingView, rvRefresh, swipe_refresh_layout,
     * refresh_container, toolbar. Each nested check runs only when the one before it succeeded, so
     * at most one missing id is reported per call. For example, a layout lacking both rvRefresh
     * and toolbar reports rvRefresh.
     */
    public static GuestListRefreshBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar != null) {
                id = R.id.error_view;
                ConnectionErrorView errorView = ViewBindings.findChildViewById(rootView, id);
                if (errorView != null) {
                    id = R.id.loadingView;
                    CorporateLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
                    if (loadingView != null) {
                        id = R.id.rvRefresh;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = R.id.swipe_refresh_layout;
                            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                            if (refreshLayout != null) {
                                id = R.id.refresh_container;
                                FrameLayout container = ViewBindings.findChildViewById(rootView, id);
                                if (container != null) {
                                    id = R.id.toolbar;
                                    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                    if (toolbar != null) {
                                        return new GuestListRefreshBinding((CoordinatorLayout) rootView, appBar, errorView, loadingView,
                                                recyclerView, refreshLayout, container, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null. Leaving the block keeps id at that
            // lookup's value, which the message below uses.
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    /**
     * The layout is inflated detached, so the returned view is its own root. Attaching, when
     * requested, happens through addView before bind checks the children.
     */
    public static GuestListRefreshBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.guest_list_refresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
