/*
 * Gathers the nine views of the check form screen, from the app bar and toolbar to two check cards
 * and the error and loading views, into one object. There is no inflate here, so callers inflate
 * the layout themselves and pass its root to bind. bind checks eight child IDs in a fixed order
 * and builds the binding only when every one resolves.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.bravatec.android.lib.design_system.views.gpedittext.GPEditText;

import net.wellavik.planner.multi.guestlist.GuestlistIds;
import net.wellavik.planner.ui.views.checkcard.CheckCardView;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class CheckFormBinding implements ViewBinding {

    public final AppBarLayout appBar;

    /**
     * checkCard and secondCheckCard share the CheckCardView type and are told apart only by their
     * IDs, checkCard and secondCheckCard.
     */
    public final CheckCardView checkCard;

    public final GPEditText editText;

    public final ConnectionErrorView errorView;

    public final CorporateLoadingView loadingView;

    public final CoordinatorLayout root;

    public final CheckCardView secondCheckCard;

    public final NestedScrollView scrollView;

    public final MaterialToolbar toolbar;

    public CheckFormBinding(CoordinatorLayout rootView, AppBarLayout appBar0,
            ConnectionErrorView errorView, CorporateLoadingView loadingView,
            GPEditText editText, CheckCardView checkCard, NestedScrollView scrollView,
            MaterialToolbar toolbar, CheckCardView secondCheckCard) {
        this.root = rootView;
        this.appBar = appBar0;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.editText = editText;
        this.checkCard = checkCard;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.secondCheckCard = secondCheckCard;
    }

    /**
     * Lookups run in this order: appBar, error view, loading view, editText, checkCard,
     * scrollView, toolbar, secondCheckCard. Each runs only after the previous one succeeded. i
     * always holds the ID being tried, so if the first six are found but toolbar is missing, the
     * thrown message names toolbar and secondCheckCard is never searched.
     */
    public static CheckFormBinding bind(View rootView) {
        int i = GuestlistIds.appBar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, i);
        if (appBarLayout != null) {
            // This screen's error and loading views use the checkFormErrorView and
            // checkFormLoadingView IDs, not the errorView and loadingView IDs looked up by
            // ChipSearchBinding and ErrorListBinding. This layout must declare those IDs for bind
            // to succeed.
            i = GuestlistIds.checkFormErrorView;
            ConnectionErrorView connectionErrorView = (ConnectionErrorView) ViewBindings.findChildViewById(rootView, i);
            if (connectionErrorView != null) {
                i = GuestlistIds.checkFormLoadingView;
                CorporateLoadingView corporateLoadingView = (CorporateLoadingView) ViewBindings.findChildViewById(rootView, i);
                if (corporateLoadingView != null) {
                    i = GuestlistIds.editText;
                    GPEditText gPEditText = (GPEditText) ViewBindings.findChildViewById(rootView, i);
                    if (gPEditText != null) {
                        i = GuestlistIds.checkCard;
                        CheckCardView checkCardView = (CheckCardView) ViewBindings.findChildViewById(rootView, i);
                        if (checkCardView != null) {
                            i = GuestlistIds.scrollView;
                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, i);
                            if (nestedScrollView != null) {
                                i = GuestlistIds.toolbar;
                                MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, i);
                                if (materialToolbar != null) {
                                    i = GuestlistIds.secondCheckCard;
                                    CheckCardView checkCardView2 = (CheckCardView) ViewBindings.findChildViewById(rootView, i);
                                    if (checkCardView2 != null) {
                                        // The root is cast to CoordinatorLayout only here, after
                                        // every child is found, so a root of another type passes
                                        // all lookups and then fails with ClassCastException.
                                        return new CheckFormBinding((CoordinatorLayout) rootView, appBarLayout,
                                                connectionErrorView, corporateLoadingView, gPEditText, checkCardView,
                                                nestedScrollView, materialToolbar, checkCardView2);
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
