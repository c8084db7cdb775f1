/*
 * Holds typed references to the analytics screen's views. bind looks up a header, four section
 * views, a connection error view, a loading view and a scroll view under a FrameLayout root, then
 * hands them to the constructor. The eight lookups run in a fixed order and stop at the first one
 * that returns null. At that point id still holds the ID last tried, so the exception names the
 * view that was actually missing. There is no inflate method here, so callers inflate the layout
 * themselves and pass its root to bind.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.guestlist.GuestlistIds;
import net.wellavik.planner.multi.guestlist.presentation.views.AnalyticsHeaderView;
import net.wellavik.planner.multi.guestlist.presentation.views.AnalyticsSectionView;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class AnalyticsBinding implements ViewBinding {

    /**
     * The same object that was passed to bind, cast to FrameLayout; getRoot returns it.
     */
    public final FrameLayout root;

    public final AnalyticsHeaderView headerView;

    public final AnalyticsSectionView sectionOne;

    public final AnalyticsSectionView sectionTwo;

    public final AnalyticsSectionView sectionThree;

    public final AnalyticsSectionView sectionFour;

    public final ConnectionErrorView errorView;

    public final CorporateLoadingView loadingView;

    public final NestedScrollView scrollView;

    /**
     * Stores the references as given, without null checks; bind is the path that guarantees every
     * argument is non-null.
     */
    public AnalyticsBinding(FrameLayout frameLayout, AnalyticsHeaderView analyticsHeaderView,
                              AnalyticsSectionView analyticsSectionViewOne, AnalyticsSectionView analyticsSectionViewTwo,
                              AnalyticsSectionView analyticsSectionViewThree, AnalyticsSectionView analyticsSectionViewFour,
                              ConnectionErrorView connectionErrorView, CorporateLoadingView loadingView,
                              NestedScrollView nestedScrollView) {
        this.root = frameLayout;
        this.headerView = analyticsHeaderView;
        this.sectionOne = analyticsSectionViewOne;
        this.sectionTwo = analyticsSectionViewTwo;
        this.sectionThree = analyticsSectionViewThree;
        this.sectionFour = analyticsSectionViewFour;
        this.errorView = connectionErrorView;
        this.loadingView = loadingView;
        this.scrollView = nestedScrollView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * Builds a binding only when every required child is present, and throws otherwise; it never
     * returns null or a partly filled binding.
     */
    public static AnalyticsBinding bind(View view) {
        // The single variable id is reassigned before each lookup, so whichever check fails leaves
        // behind the exact ID that was not found.
        int id = GuestlistIds.analyticsHeader;
        // ViewBindings.findChildViewById searches the children of view, not view itself. If the
        // view under this ID has another type, the cast fails with a ClassCastException instead of
        // reaching the missing-view path.
        AnalyticsHeaderView analyticsHeaderView = (AnalyticsHeaderView) ViewBindings.findChildViewById(view, id);
        if (analyticsHeaderView != null) {
            id = GuestlistIds.analyticsSectionOne;
            AnalyticsSectionView analyticsSectionViewOne = (AnalyticsSectionView) ViewBindings.findChildViewById(view, id);
            if (analyticsSectionViewOne != null) {
                id = GuestlistIds.analyticsSectionTwo;
                AnalyticsSectionView analyticsSectionViewTwo = (AnalyticsSectionView) ViewBindings.findChildViewById(view, id);
                if (analyticsSectionViewTwo != null) {
                    id = GuestlistIds.analyticsSectionThree;
                    AnalyticsSectionView analyticsSectionViewThree = (AnalyticsSectionView) ViewBindings.findChildViewById(view, id);
                    if (analyticsSectionViewThree != null) {
                        id = GuestlistIds.analyticsSectionFour;
                        AnalyticsSectionView analyticsSectionViewFour = (AnalyticsSectionView) ViewBindings.findChildViewById(view, id);
                        if (analyticsSectionViewFour != null) {
                            id = GuestlistIds.connectionError;
                            ConnectionErrorView connectionErrorView = (ConnectionErrorView) ViewBindings.findChildViewById(view, id);
                            if (connectionErrorView != null) {
                                // GuestlistIds.loadingView is the same ID that GuestListLayoutBinding
                                // and RefreshListBinding look up, so each of those layouts must
                                // keep that ID on its loading view.
                                id = GuestlistIds.loadingView;
                                CorporateLoadingView loadingView = (CorporateLoadingView) ViewBindings.findChildViewById(view, id);
                                if (loadingView != null) {
                                    id = GuestlistIds.analyticsScrollView;
                                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                                    if (nestedScrollView != null) {
                                        // The root is cast only after all lookups succeed, so a
                                        // root that is not a FrameLayout fails here with a
                                        // ClassCastException.
                                        return new AnalyticsBinding((FrameLayout) view, analyticsHeaderView, analyticsSectionViewOne,
                                                analyticsSectionViewTwo, analyticsSectionViewThree, analyticsSectionViewFour,
                                                connectionErrorView, loadingView, nestedScrollView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the third section is absent,
        // id equals GuestlistIds.analyticsSectionThree, and getResourceName turns it into a
        // readable package:type/entry name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
