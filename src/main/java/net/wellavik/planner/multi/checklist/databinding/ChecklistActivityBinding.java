/*
 * Wraps the views of a layout with a CoordinatorLayout root in typed, non-null fields. bind walks
 * the layout in a fixed order, one id per field, and either returns a complete binding or throws a
 * NullPointerException naming the first id that had no view. The header include is found as a
 * plain view and passed to IncludedHeaderBinding.bind, whose result is kept. inflate builds the
 * layout from LayoutIds.checklistActivity and then calls bind.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import net.wellavik.planner.multi.checklist.LayoutIds;
import net.wellavik.planner.multi.checklist.ViewIds;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

/**
 * Every field is final and is set once by the constructor.
 */
public final class ChecklistActivityBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final LinearLayout bottomContainer;

    /**
     * Found under ViewIds.errorView, not ViewIds.connectionErrorView.
     */
    @NonNull
    public final ConnectionErrorView connectionErrorView;

    /**
     * Holds the binding built from the view under ViewIds.includedHeader, not that view itself.
     */
    @NonNull
    public final IncludedHeaderBinding includedHeader;

    /**
     * Found under ViewIds.contentLoadingView.
     */
    @NonNull
    public final CorporateLoadingView loadingView;

    @NonNull
    public final CoordinatorLayout root;

    /**
     * Found under ViewIds.checklistRecyclerView.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Checks nothing, so any caller other than bind must pass the matching views itself.
     */
    public ChecklistActivityBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBarLayout, @NonNull ConnectionErrorView connectionErrorView, @NonNull CorporateLoadingView loadingView, @NonNull IncludedHeaderBinding includedHeader, @NonNull LinearLayout bottomContainer, @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.connectionErrorView = connectionErrorView;
        this.loadingView = loadingView;
        this.includedHeader = includedHeader;
        this.bottomContainer = bottomContainer;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ChecklistActivityBinding bind(@NonNull View view) {
        // Holds the id being tried, so after a failed lookup it names the missing view.
        int id;
        // The label and the String below share a name, which compiles because Java keeps labels in
        // their own namespace; success returns from inside, and any failed check falls out of the
        // if chain to the break.
        missingId: {
            id = ViewIds.appBarLayout;
            // findChildViewById returns the first match among the root's descendants, or null; the
            // result is cast to the declared type, so a view of another class throws
            // ClassCastException.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
            if (appBarLayout != null) {
                id = ViewIds.errorView;
                ConnectionErrorView connectionErrorView = ViewBindings.findChildViewById(view, id);
                if (connectionErrorView != null) {
                    id = ViewIds.contentLoadingView;
                    CorporateLoadingView loadingView = ViewBindings.findChildViewById(view, id);
                    if (loadingView != null) {
                        id = ViewIds.includedHeader;
                        View includedHeader1 = ViewBindings.findChildViewById(view, id);
                        if (includedHeader1 != null) {
                            // If IncludedHeaderBinding.bind throws, its exception escapes before
                            // the bottom container, recycler view and toolbar are even looked up.
                            IncludedHeaderBinding includedHeader = IncludedHeaderBinding.bind(includedHeader1);
                            id = ViewIds.bottomContainer;
                            LinearLayout bottomContainer = ViewBindings.findChildViewById(view, id);
                            if (bottomContainer != null) {
                                id = ViewIds.checklistRecyclerView;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                                if (recyclerView != null) {
                                    id = ViewIds.toolbar;
                                    MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
                                    if (toolbar != null) {
                                        // A root that is not a CoordinatorLayout throws
                                        // ClassCastException here, after every lookup has passed.
                                        return new ChecklistActivityBinding((CoordinatorLayout) view, appBarLayout, connectionErrorView, loadingView, includedHeader, bottomContainer, recyclerView, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the id into its package:type/name form; with appBarLayout and
        // toolbar both missing, only appBarLayout is reported.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChecklistActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; the manual add below
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.checklistActivity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws while the root may already sit in
        // parent.
        return bind(root);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }
}
