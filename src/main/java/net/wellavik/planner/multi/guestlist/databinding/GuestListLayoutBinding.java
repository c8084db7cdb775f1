/*
 * Binds a form-style guest list layout: a CoordinatorLayout root with an app bar and toolbar, a
 * scroll view holding two text inputs, a content layout, a RecyclerView and a counter input, plus
 * loading and error views. inflate creates GuestlistLayouts.guestListLayout, optionally adds it to
 * the parent, and passes the new root to bind. bind makes ten lookups in a fixed order. It either
 * returns a binding with every field non-null or throws a NullPointerException naming the first ID
 * it could not find.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.bravatec.android.lib.design_system.views.gpedittext.GPEditText;

import net.wellavik.planner.multi.guestlist.GuestlistIds;
import net.wellavik.planner.multi.guestlist.GuestlistLayouts;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;
import net.wellavik.planner.ui.views.staticcounterinputview.StaticCounterInputView;

public final class GuestListLayoutBinding implements ViewBinding {

    public final CoordinatorLayout root;

    public final AppBarLayout appBar;

    public final CorporateLoadingView loadingView;

    public final NestedScrollView scrollView;

    /**
     * firstInput and secondInput have the same type and differ only by ID, so swapping those IDs
     * in the layout would swap these fields without any error.
     */
    public final GPEditText firstInput;

    public final GPEditText secondInput;

    public final LinearLayout contentLayout;

    public final RecyclerView recyclerView;

    public final StaticCounterInputView counterInput;

    public final MaterialToolbar toolbar;

    /**
     * Looked up by GuestlistIds.errorView. AnalyticsBinding and RefreshListBinding instead use
     * GuestlistIds.connectionError for their ConnectionErrorView.
     */
    public final ConnectionErrorView errorView;

    /**
     * Parameter order matters here: the two GPEditText arguments are assigned positionally to
     * firstInput and secondInput.
     */
    public GuestListLayoutBinding(CoordinatorLayout root, AppBarLayout appBarLayout, CorporateLoadingView loadingView,
                             NestedScrollView nestedScrollView, GPEditText gpEditText1, GPEditText gpEditText2,
                             LinearLayout linearLayout, RecyclerView recyclerView,
                             StaticCounterInputView staticCounterInputView, MaterialToolbar materialToolbar,
                             ConnectionErrorView errorView) {
        this.root = root;
        this.appBar = appBarLayout;
        this.loadingView = loadingView;
        this.scrollView = nestedScrollView;
        this.firstInput = gpEditText1;
        this.secondInput = gpEditText2;
        this.contentLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.counterInput = staticCounterInputView;
        this.toolbar = materialToolbar;
        this.errorView = errorView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    /**
     * attachToParent true requires a non-null parent. The view is inflated without attaching, so
     * that the returned object is the layout root that bind expects, and is then added by hand.
     */
    public static GuestListLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(GuestlistLayouts.guestListLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup reassigns id before the search, so the exception at the end always names the
     * lookup that returned null.
     */
    public static GuestListLayoutBinding bind(View view) {
        int id = GuestlistIds.appBar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = GuestlistIds.loadingView;
            CorporateLoadingView loadingView = (CorporateLoadingView) ViewBindings.findChildViewById(view, id);
            if (loadingView != null) {
                // This screen uses formScrollView and formRecyclerView, which are separate ID
                // constants from the scroll and list IDs used by the analytics and refresh list
                // bindings.
                id = GuestlistIds.formScrollView;
                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                if (nestedScrollView != null) {
                    id = GuestlistIds.firstInput;
                    GPEditText gpEditText1 = (GPEditText) ViewBindings.findChildViewById(view, id);
                    if (gpEditText1 != null) {
                        id = GuestlistIds.secondInput;
                        GPEditText gpEditText2 = (GPEditText) ViewBindings.findChildViewById(view, id);
                        if (gpEditText2 != null) {
                            id = GuestlistIds.contentLayout;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (linearLayout != null) {
                                id = GuestlistIds.formRecyclerView;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                if (recyclerView != null) {
                                    id = GuestlistIds.counterInput;
                                    StaticCounterInputView staticCounterInputView = (StaticCounterInputView) ViewBindings.findChildViewById(view, id);
                                    if (staticCounterInputView != null) {
                                        id = GuestlistIds.toolbar;
                                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
                                        if (materialToolbar != null) {
                                            id = GuestlistIds.errorView;
                                            ConnectionErrorView errorView = (ConnectionErrorView) ViewBindings.findChildViewById(view, id);
                                            if (errorView != null) {
                                                // The root is cast to CoordinatorLayout only after
                                                // all ten children are found.
                                                return new GuestListLayoutBinding((CoordinatorLayout) view, appBarLayout, loadingView,
                                                        nestedScrollView, gpEditText1, gpEditText2, linearLayout, recyclerView,
                                                        staticCounterInputView, materialToolbar, errorView);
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
        // Reached when any lookup fails. For example, a layout without the counter input arrives
        // here with id equal to GuestlistIds.counterInput.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
