/*
 * Holds the views of the error list screen: app bar, toolbar, retry button, error and loading
 * views, a content layout and a recycler view. inflate expands GuestlistLayouts.errorList and
 * passes the root to bind. bind looks up seven IDs in order and returns a binding only when all
 * are present; otherwise it throws NullPointerException with the name of the first missing ID.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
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

public final class ErrorListBinding implements ViewBinding {

    public final AppBarLayout appBar;

    public final ConstraintLayout contentLayout;

    public final ConnectionErrorView errorView;

    public final CorporateLoadingView loadingView;

    public final CoordinatorLayout root;

    public final Button retryButton;

    public final RecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    /**
     * Parameter order differs from field order. The retry button comes second, straight after the
     * app bar, matching the order in which bind finds the views.
     */
    public ErrorListBinding(CoordinatorLayout rootView, AppBarLayout appBar0,
            Button retryButton0, ConnectionErrorView errorView,
            ConstraintLayout contentLayout, CorporateLoadingView loadingView,
            RecyclerView recyclerView, MaterialToolbar toolbar) {
        this.root = rootView;
        this.appBar = appBar0;
        this.retryButton = retryButton0;
        this.errorView = errorView;
        this.contentLayout = contentLayout;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Example trace: with appBar, retryButton and errorView present but no view under
     * listContentLayout, i holds listContentLayout when the chain ends. The message names that ID,
     * and the loading view, list and toolbar are never searched.
     */
    public static ErrorListBinding bind(View rootView) {
        int i = GuestlistIds.appBar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, i);
        if (appBarLayout != null) {
            i = GuestlistIds.retryButton;
            Button button = (Button) ViewBindings.findChildViewById(rootView, i);
            if (button != null) {
                i = GuestlistIds.errorView;
                ConnectionErrorView connectionErrorView = (ConnectionErrorView) ViewBindings.findChildViewById(rootView, i);
                if (connectionErrorView != null) {
                    // The content layout and list use listContentLayout and errorListRecyclerView.
                    // These are distinct from the contentLayout ID of ItemGuestContactFormBinding
                    // and from the recycler IDs of the other list bindings.
                    i = GuestlistIds.listContentLayout;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                    if (constraintLayout != null) {
                        i = GuestlistIds.loadingView;
                        CorporateLoadingView corporateLoadingView = (CorporateLoadingView) ViewBindings.findChildViewById(rootView, i);
                        if (corporateLoadingView != null) {
                            i = GuestlistIds.errorListRecyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                            if (recyclerView != null) {
                                i = GuestlistIds.toolbar;
                                MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, i);
                                if (materialToolbar != null) {
                                    // The CoordinatorLayout cast happens only after all seven
                                    // children are found, so a root of another type fails with
                                    // ClassCastException rather than NullPointerException.
                                    return new ErrorListBinding((CoordinatorLayout) rootView, appBarLayout,
                                            button, connectionErrorView, constraintLayout, corporateLoadingView,
                                            recyclerView, materialToolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * attachToParent is handled by an explicit addView after inflating detached, and bind runs on
     * the new root either way. Passing true with a null parent fails at addView.
     */
    public static ErrorListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(GuestlistLayouts.errorList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
