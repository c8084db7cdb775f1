/*
 * Binds the guest-list search layout. It covers an app bar with toolbar, a search bar with input
 * and divider, a scrolling chip row, a results area with text and a RecyclerView, loading and
 * connection-error views, and an included footer held as its own binding. inflate builds the
 * layout from GuestlistLayouts.guestListSearch and delegates to bind, which resolves fourteen ids
 * in a fixed order and throws a NullPointerException naming the first one absent. The resulting
 * object keeps final references to that one inflated tree.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;

import net.wellavik.planner.multi.guestlist.GuestlistIds;
import net.wellavik.planner.multi.guestlist.GuestlistLayouts;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class GuestListSearchBinding implements ViewBinding {
    public final CoordinatorLayout root;

    public final AppBarLayout appBarLayout;

    public final ConnectionErrorView searchConnectionError;

    public final ChipGroup chipGroup;

    public final CorporateLoadingView searchLoading;

    /**
     * A NestedScrollView found under GuestlistIds.contentContainer; the edit form binding casts
     * the same id to a ConstraintLayout, so the type comes from each layout, not from the id.
     */
    public final NestedScrollView contentContainer;

    /**
     * Stored as the binding object from GuestlistFooterBinding.bind, not as the footer container
     * view.
     */
    public final GuestlistFooterBinding footer;

    public final AppCompatEditText searchInput;

    public final RelativeLayout searchBar;

    public final LinearLayout resultsLayout;

    public final RecyclerView recyclerView;

    public final HorizontalScrollView chipsScroll;

    public final MaterialToolbar toolbar;

    public final TextView resultsText;

    /**
     * Plain View, so any view class found under the divider id satisfies the lookup.
     */
    public final View searchDivider;

    /**
     * Stores fifteen references in the same order bind finds them, with the root first; none are
     * checked here.
     */
    public GuestListSearchBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, ConnectionErrorView connectionErrorView, ChipGroup chipGroup, CorporateLoadingView corporateLoadingView, NestedScrollView nestedScrollView, GuestlistFooterBinding guestlistFooterBinding, AppCompatEditText appCompatEditText, RelativeLayout relativeLayout, LinearLayout linearLayout, RecyclerView recyclerView, HorizontalScrollView horizontalScrollView, MaterialToolbar materialToolbar, TextView textView, View view) {
        this.root = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.searchConnectionError = connectionErrorView;
        this.chipGroup = chipGroup;
        this.searchLoading = corporateLoadingView;
        this.contentContainer = nestedScrollView;
        this.footer = guestlistFooterBinding;
        this.searchInput = appCompatEditText;
        this.searchBar = relativeLayout;
        this.resultsLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.chipsScroll = horizontalScrollView;
        this.toolbar = materialToolbar;
        this.resultsText = textView;
        this.searchDivider = view;
    }

    /**
     * view must be the search screen's CoordinatorLayout root; all ids are searched among its
     * descendants, not the root itself, and each cast throws ClassCastException if the found child
     * has another class.
     */
    public static GuestListSearchBinding bind(View view) {
        // id tracks the lookup in progress and is read only by the final throw; for example, with
        // the search bar absent, every earlier step succeeds and the message names
        // GuestlistIds.searchBar.
        int id = GuestlistIds.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = GuestlistIds.searchConnectionError;
            ConnectionErrorView connectionErrorView = (ConnectionErrorView) ViewBindings.findChildViewById(view, id);
            if (connectionErrorView != null) {
                id = GuestlistIds.chipGroup;
                ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(view, id);
                if (chipGroup != null) {
                    id = GuestlistIds.searchLoading;
                    CorporateLoadingView corporateLoadingView = (CorporateLoadingView) ViewBindings.findChildViewById(view, id);
                    if (corporateLoadingView != null) {
                        id = GuestlistIds.contentContainer;
                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                        if (nestedScrollView != null) {
                            id = GuestlistIds.footer;
                            // Only presence is checked here; GuestlistFooterBinding.bind then runs
                            // before searchInput is looked up, so anything it throws leaves this
                            // method before the remaining ids are checked.
                            View footerView = ViewBindings.findChildViewById(view, id);
                            if (footerView != null) {
                                GuestlistFooterBinding footerBinding = GuestlistFooterBinding.bind(footerView);
                                id = GuestlistIds.searchInput;
                                AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                                if (appCompatEditText != null) {
                                    id = GuestlistIds.searchBar;
                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                    if (relativeLayout != null) {
                                        id = GuestlistIds.resultsLayout;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (linearLayout != null) {
                                            id = GuestlistIds.recyclerView;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                            if (recyclerView != null) {
                                                id = GuestlistIds.chipsScroll;
                                                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(view, id);
                                                if (horizontalScrollView != null) {
                                                    id = GuestlistIds.toolbar;
                                                    MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
                                                    if (materialToolbar != null) {
                                                        id = GuestlistIds.resultsText;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView != null) {
                                                            id = GuestlistIds.searchDivider;
                                                            // The divider needs no cast, so any view with this
                                                            // id passes; it is the last check before
                                                            // construction.
                                                            View searchDividerView = ViewBindings.findChildViewById(view, id);
                                                            if (searchDividerView != null) {
                                                                // Reached only after all fourteen lookups and the
                                                                // footer bind; the root cast to CoordinatorLayout is
                                                                // applied here, after the children.
                                                                return new GuestListSearchBinding((CoordinatorLayout) view, appBarLayout, connectionErrorView, chipGroup, corporateLoadingView, nestedScrollView, footerBinding, appCompatEditText, relativeLayout, linearLayout, recyclerView, horizontalScrollView, materialToolbar, textView, searchDividerView);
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
            }
        }
        // getResourceName turns id into its full resource name for the message, and itself throws
        // Resources.NotFoundException if id names no resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Passes false to inflate, so viewGroup only lends layout parameters, then calls addView
     * itself when attachToParent is true; viewGroup must be non-null in that case. Because bind
     * runs after addView, a missing child throws while the root is already attached.
     */
    public static GuestListSearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(GuestlistLayouts.guestListSearch, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
