/*
 * View binding for the activity_filter layout: inflate builds the view tree, and bind looks up its
 * twelve required children by id and stores them, with the root, in final fields. The lookups run
 * in a fixed order, each nested inside the null check of the one before, so the first missing view
 * stops the chain and is the one reported in a NullPointerException. A view that is found but has
 * the wrong class fails on its cast with a ClassCastException instead. Callers read the public
 * fields directly, and nothing is looked up again after construction.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.com.matrimonio.launcher.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import net.wellavik.launcher.views.custom.BackListenerEditText;

public final class ActivityFilterBinding implements ViewBinding {
    public final AppBarLayout appBarLayout;
    public final ConstraintLayout activityFilterContainerVendors;
    public final RecyclerView filtersRecyclerView;
    public final ImageView ivSearch;
    public final FrameLayout overviewsLayer;
    public final AppBarLayout searchAppBarLayout;
    public final MaterialToolbar searchToolbar;
    public final MaterialToolbar toolbar;
    public final TabLayout tabContainer;
    public final ProgressBar vendorLoading;
    public final BackListenerEditText activityFilterEtVendorSearch;
    public final RecyclerView activityFilterRvVendors;
    public final ConstraintLayout rootView;

    /**
     * Parameter order differs from field order, and several parameters share a type (two
     * RecyclerViews, two AppBarLayouts, two MaterialToolbars), so swapping arguments in bind would
     * still compile but would wire the wrong views.
     */
    public ActivityFilterBinding(ConstraintLayout rootView2, ConstraintLayout containerVendors2, BackListenerEditText vendorSearch2, RecyclerView filtersRecyclerView2, RecyclerView vendorsRecyclerView2, TabLayout tabContainer2, AppBarLayout appBarLayout2, ImageView ivSearch2, FrameLayout overviewsLayer2, AppBarLayout searchAppBarLayout2, MaterialToolbar searchToolbar2, MaterialToolbar toolbar2, ProgressBar vendorLoading2) {
        this.rootView = rootView2;
        this.activityFilterContainerVendors = containerVendors2;
        this.activityFilterEtVendorSearch = vendorSearch2;
        this.filtersRecyclerView = filtersRecyclerView2;
        this.activityFilterRvVendors = vendorsRecyclerView2;
        this.tabContainer = tabContainer2;
        this.appBarLayout = appBarLayout2;
        this.ivSearch = ivSearch2;
        this.overviewsLayer = overviewsLayer2;
        this.searchAppBarLayout = searchAppBarLayout2;
        this.searchToolbar = searchToolbar2;
        this.toolbar = toolbar2;
        this.vendorLoading = vendorLoading2;
    }

    /**
     * getRoot narrows ViewBinding's View return type to ConstraintLayout, so callers get the
     * concrete root without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the attach branch is never taken and no parent is needed.
     */
    public static ActivityFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view by hand keeps the return value as
        // the inflated root, which bind needs, while a given parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_filter, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFilterBinding bind(View rootView2) {
        // id always names the view currently being looked up, so when a lookup returns null the
        // exception at the end reports that view; for example, a missing ivSearch leaves id at
        // R.id.ivSearch.
        int id = R.id.activityFilterContainerVendors;
        ConstraintLayout containerVendors2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, R.id.activityFilterContainerVendors);
        if (containerVendors2 != null) {
            // Field names do not always match view ids: activityFilterEtVendorSearch is
            // activity_filter_et_vendor_search and searchAppBarLayout is search_appBarLayout.
            id = R.id.activity_filter_et_vendor_search;
            BackListenerEditText vendorSearch2 = (BackListenerEditText) ViewBindings.findChildViewById(rootView2, R.id.activity_filter_et_vendor_search);
            if (vendorSearch2 != null) {
                id = R.id.activityFilterRvFilters;
                // filtersRecyclerView is read from activityFilterRvFilters, and tabContainer below
                // is read from activityFilterTabContainer.
                RecyclerView filtersRecyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView2, R.id.activityFilterRvFilters);
                if (filtersRecyclerView2 != null) {
                    id = R.id.activity_filter_rv_vendors;
                    RecyclerView vendorsRecyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView2, R.id.activity_filter_rv_vendors);
                    if (vendorsRecyclerView2 != null) {
                        id = R.id.activityFilterTabContainer;
                        TabLayout tabContainer2 = (TabLayout) ViewBindings.findChildViewById(rootView2, R.id.activityFilterTabContainer);
                        if (tabContainer2 != null) {
                            id = R.id.appBarLayout;
                            // R.id.appBarLayout is also looked up by DialogLoginBinding, but each
                            // binding searches only below its own root.
                            AppBarLayout appBarLayout2 = (AppBarLayout) ViewBindings.findChildViewById(rootView2, R.id.appBarLayout);
                            if (appBarLayout2 != null) {
                                id = R.id.ivSearch;
                                ImageView ivSearch2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.ivSearch);
                                if (ivSearch2 != null) {
                                    id = R.id.overviewsLayer;
                                    FrameLayout overviewsLayer2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, R.id.overviewsLayer);
                                    if (overviewsLayer2 != null) {
                                        id = R.id.search_appBarLayout;
                                        AppBarLayout searchAppBarLayout2 = (AppBarLayout) ViewBindings.findChildViewById(rootView2, R.id.search_appBarLayout);
                                        if (searchAppBarLayout2 != null) {
                                            id = R.id.searchToolbar;
                                            MaterialToolbar searchToolbar2 = (MaterialToolbar) ViewBindings.findChildViewById(rootView2, R.id.searchToolbar);
                                            if (searchToolbar2 != null) {
                                                id = R.id.toolbar;
                                                MaterialToolbar toolbar2 = (MaterialToolbar) ViewBindings.findChildViewById(rootView2, R.id.toolbar);
                                                if (toolbar2 != null) {
                                                    id = R.id.vendorLoading;
                                                    ProgressBar vendorLoading2 = (ProgressBar) ViewBindings.findChildViewById(rootView2, R.id.vendorLoading);
                                                    if (vendorLoading2 != null) {
                                                        // The root itself is cast, so the layout's top view
                                                        // must be a ConstraintLayout.
                                                        return new ActivityFilterBinding((ConstraintLayout) rootView2, containerVendors2, vendorSearch2, filtersRecyclerView2, vendorsRecyclerView2, tabContainer2, appBarLayout2, ivSearch2, overviewsLayer2, searchAppBarLayout2, searchToolbar2, toolbar2, vendorLoading2);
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
        // Reached from any failed lookup; getResourceName turns the int in id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
