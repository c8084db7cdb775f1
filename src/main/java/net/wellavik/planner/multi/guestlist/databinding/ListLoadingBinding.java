/*
 * Binds the loading list screen: app bar, toolbar, a loading view and a recycler view under a
 * CoordinatorLayout root. inflate expands GuestlistLayouts.listLoading and hands the root to bind.
 * bind checks four IDs in order and throws on the first one missing.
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
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class ListLoadingBinding implements ViewBinding {

    public final AppBarLayout appBar;

    public final CoordinatorLayout root;

    public final CorporateLoadingView loadingView;

    public final RecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    public ListLoadingBinding(CoordinatorLayout rootView, AppBarLayout appBar0,
            CorporateLoadingView loadingView, RecyclerView recyclerView,
            MaterialToolbar toolbar) {
        this.root = rootView;
        this.appBar = appBar0;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * The order is appBar, loadingView, loadingRecyclerView, toolbar. If only the toolbar is
     * missing, i holds toolbar when the chain ends, so the message names it after three successful
     * lookups.
     */
    public static ListLoadingBinding bind(View rootView) {
        int i = GuestlistIds.appBar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, i);
        if (appBarLayout != null) {
            i = GuestlistIds.loadingView;
            CorporateLoadingView corporateLoadingView = (CorporateLoadingView) ViewBindings.findChildViewById(rootView, i);
            if (corporateLoadingView != null) {
                // loadingRecyclerView is specific to this layout, unlike the appBar, loadingView
                // and toolbar IDs that ErrorListBinding also looks up.
                i = GuestlistIds.loadingRecyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                if (recyclerView != null) {
                    i = GuestlistIds.toolbar;
                    MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, i);
                    if (materialToolbar != null) {
                        return new ListLoadingBinding((CoordinatorLayout) rootView, appBarLayout,
                                corporateLoadingView, recyclerView, materialToolbar);
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates detached, adds the view to parent only when asked, then binds. If bind then throws,
     * the new view has already been added to parent.
     */
    public static ListLoadingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(GuestlistLayouts.listLoading, parent, false);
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
