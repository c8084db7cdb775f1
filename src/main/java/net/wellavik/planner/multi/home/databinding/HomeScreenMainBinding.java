/*
 * Binds the main home screen layout, whose CoordinatorLayout root holds an app bar, toolbar,
 * scroll container, message and image, an action button, and views for loading and error states.
 * inflate creates the tree from HomeLayoutIds.homeScreenMain and calls bind. bind resolves the ten
 * children in a fixed order, then builds the binding. The first ID with no matching view stops the
 * walk with a NullPointerException naming it, so a returned binding never holds null fields.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;

import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout;
import net.wellavik.planner.multi.home.HomeLayoutIds;
import net.wellavik.planner.multi.home.ViewIds;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;
import net.wellavik.planner.ui.views.loading.DotsLoadingView;

public final class HomeScreenMainBinding implements ViewBinding {
    /**
     * Unlike most home bindings, the root here is a CoordinatorLayout, and bind casts to that
     * type.
     */
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBar;
    /**
     * Filled from ViewIds.action, which must be a GPButton in this layout.
     */
    public final GPButton actionButton;
    /**
     * Filled from ViewIds.container, which must be a NestedScrollView here; the same constant
     * yields other view types in other layouts.
     */
    public final NestedScrollView scrollView;
    /**
     * Filled from the view carrying ViewIds.bodyText.
     */
    public final TextView messageText;
    /**
     * One of two loading views; this one comes from ViewIds.dotsLoading and loadingView from
     * ViewIds.loadingView.
     */
    public final DotsLoadingView dotsLoading;
    public final ConnectionErrorView errorView;
    /**
     * Filled from the view carrying ViewIds.illustration.
     */
    public final ImageView image;
    /**
     * Filled from ViewIds.errorCard; it is distinct from errorView, which is a
     * ConnectionErrorView.
     */
    public final StateCardErrorLayout errorCard;
    public final CorporateLoadingView loadingView;
    public final MaterialToolbar toolbar;

    /**
     * Parameters are positional, so bind must pass them in this order; each has a different type,
     * so a swap fails to compile.
     */
    public HomeScreenMainBinding(
            CoordinatorLayout rootView,
            AppBarLayout appBar,
            GPButton actionButton,
            NestedScrollView scrollView,
            TextView messageText,
            DotsLoadingView dotsLoading,
            ConnectionErrorView errorView,
            ImageView image,
            StateCardErrorLayout errorCard,
            CorporateLoadingView loadingView,
            MaterialToolbar toolbar
    ) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.scrollView = scrollView;
        this.messageText = messageText;
        this.dotsLoading = dotsLoading;
        this.errorView = errorView;
        this.image = image;
        this.errorCard = errorCard;
        this.loadingView = loadingView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeScreenMainBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so the error path can name the view that was missing.
        int id;
        // A break anywhere below skips the return and falls through to the throw.
        missingId:
        {
            id = ViewIds.appBar;
            // Example: if no view carries ViewIds.appBar, the first lookup breaks at once, none of
            // the later IDs are checked, and the message names the app bar's ID.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ViewIds.action;
            GPButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.container;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.bodyText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = ViewIds.dotsLoading;
            DotsLoadingView dotsLoading = ViewBindings.findChildViewById(rootView, id);
            if (dotsLoading == null) {
                break missingId;
            }

            id = ViewIds.errorView;
            ConnectionErrorView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = ViewIds.illustration;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ViewIds.errorCard;
            StateCardErrorLayout errorCard = ViewBindings.findChildViewById(rootView, id);
            if (errorCard == null) {
                break missingId;
            }

            id = ViewIds.loadingView;
            CorporateLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Runs only when all ten lookups succeeded; a root that is not a CoordinatorLayout
            // fails this cast.
            return new HomeScreenMainBinding(
                    (CoordinatorLayout) rootView,
                    appBar,
                    actionButton,
                    scrollView,
                    messageText,
                    dotsLoading,
                    errorView,
                    image,
                    errorCard,
                    loadingView,
                    toolbar
            );
        }
        // Turns the failing numeric ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HomeScreenMainBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false makes inflate return this layout's root, which is what bind expects.
        View root = inflater.inflate(
                HomeLayoutIds.homeScreenMain,
                parent,
                false
        );
        // Attaching manually requires a non-null parent even though the parameter is marked
        // @Nullable.
        if (attachToParent) {
            parent.addView(root);
        }
        return HomeScreenMainBinding.bind(root);
    }
}
