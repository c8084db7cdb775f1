/*
 * Collects the parts of the chip search screen into one object: app bar, toolbar, search field, a
 * chip group inside a horizontal scroll view, the result list, empty text, footer, error and
 * loading views, and a nested binding for the search bar. Callers inflate the layout themselves
 * and pass its root to bind. bind searches for twelve IDs in order and turns the search bar view
 * into a GuestlistFooterBinding along the way. It builds this object only once every lookup has
 * succeeded, and any gap throws NullPointerException naming the ID being looked up.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;

import net.wellavik.planner.multi.guestlist.GuestlistIds;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class ChipSearchBinding implements ViewBinding {

    public final AppBarLayout appBar;

    public final ChipGroup chipGroup;

    public final HorizontalScrollView chipScrollView;

    public final RelativeLayout container;

    public final ConnectionErrorView errorView;

    public final TextView emptyText;

    /**
     * Kept as a plain View, so bind checks only that some view carries the footerView ID, not its
     * type.
     */
    public final View footerView;

    public final CorporateLoadingView loadingView;

    public final CoordinatorLayout root;

    /**
     * Unlike the other fields this is a child binding, not a view. It wraps the view found under
     * the searchBar ID and is reached through its own fields and getRoot.
     */
    public final GuestlistFooterBinding searchBar;

    public final AppCompatEditText searchEditText;

    /**
     * Found through the searchRecyclerView ID, which differs from the recycler IDs used by the
     * other list bindings in this package.
     */
    public final RecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    public ChipSearchBinding(CoordinatorLayout rootView, AppBarLayout appBar0,
            ConnectionErrorView errorView, ChipGroup chipGroup,
            CorporateLoadingView loadingView, GuestlistFooterBinding searchBar,
            AppCompatEditText searchEditText, RelativeLayout container,
            RecyclerView recyclerView, HorizontalScrollView chipScrollView,
            MaterialToolbar toolbar, TextView emptyText, View footerView) {
        this.root = rootView;
        this.appBar = appBar0;
        this.errorView = errorView;
        this.chipGroup = chipGroup;
        this.loadingView = loadingView;
        this.searchBar = searchBar;
        this.searchEditText = searchEditText;
        this.container = container;
        this.recyclerView = recyclerView;
        this.chipScrollView = chipScrollView;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
        this.footerView = footerView;
    }

    /**
     * i is reassigned before every lookup, so when the chain stops it still holds the failing ID.
     * For instance, with appBar, errorView and chipGroup present but loadingView absent, the
     * exception reports loadingView and none of the later eight views are searched.
     */
    public static ChipSearchBinding bind(View rootView) {
        int i = GuestlistIds.appBar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, i);
        if (appBarLayout != null) {
            i = GuestlistIds.errorView;
            ConnectionErrorView connectionErrorView = (ConnectionErrorView) ViewBindings.findChildViewById(rootView, i);
            if (connectionErrorView != null) {
                i = GuestlistIds.chipGroup;
                ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, i);
                if (chipGroup != null) {
                    i = GuestlistIds.loadingView;
                    CorporateLoadingView corporateLoadingView = (CorporateLoadingView) ViewBindings.findChildViewById(rootView, i);
                    if (corporateLoadingView != null) {
                        i = GuestlistIds.searchBar;
                        View searchBarView = ViewBindings.findChildViewById(rootView, i);
                        if (searchBarView != null) {
                            // The nested binding is built right after its root is found and before
                            // searchEditText is looked up. Anything thrown by its bind therefore
                            // propagates out of this call before the later checks here run.
                            GuestlistFooterBinding searchBar = GuestlistFooterBinding.bind(searchBarView);
                            i = GuestlistIds.searchEditText;
                            AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, i);
                            if (appCompatEditText != null) {
                                i = GuestlistIds.container;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                if (relativeLayout != null) {
                                    i = GuestlistIds.searchRecyclerView;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                    if (recyclerView != null) {
                                        i = GuestlistIds.chipScrollView;
                                        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, i);
                                        if (horizontalScrollView != null) {
                                            i = GuestlistIds.toolbar;
                                            MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, i);
                                            if (materialToolbar != null) {
                                                i = GuestlistIds.emptyText;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                if (textView != null) {
                                                    i = GuestlistIds.footerView;
                                                    View footerView = ViewBindings.findChildViewById(rootView, i);
                                                    if (footerView != null) {
                                                        // Only here is the root cast to CoordinatorLayout,
                                                        // so a wrongly typed root clears all twelve lookups
                                                        // before failing with ClassCastException.
                                                        return new ChipSearchBinding((CoordinatorLayout) rootView, appBarLayout,
                                                                connectionErrorView, chipGroup, corporateLoadingView, searchBar,
                                                                appCompatEditText, relativeLayout, recyclerView, horizontalScrollView,
                                                                materialToolbar, textView, footerView);
                                                    }
                                                }
                                            }
                                        }
                                    }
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

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
