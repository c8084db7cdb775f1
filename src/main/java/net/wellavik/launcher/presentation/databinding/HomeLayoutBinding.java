/*
 * Holds typed references to the home screen layout's views: a retry button, a content layout, an
 * error layout, a loading view, a list, and title, subtitle and message texts, all under a
 * BetterViewAnimator root. The static bind finds each child by id in a fixed order and either
 * returns the binding or throws for the first id that is absent. The constructor only stores the
 * views.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator;
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout;
import net.wellavik.planner.ui.views.loading.DotsLoadingView;

public final class HomeLayoutBinding implements ViewBinding {

    /**
     * This is the same object as root, because bind passes the cast root view for both parameters.
     */
    @NonNull
    public final BetterViewAnimator animator;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final BetterViewAnimator root;

    @NonNull
    public final AppCompatButton retryButton;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final StateCardErrorLayout errorLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final DotsLoadingView loadingView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    public HomeLayoutBinding(@NonNull BetterViewAnimator rootView,
                             @NonNull AppCompatButton retryButton,
                             @NonNull ConstraintLayout contentLayout,
                             @NonNull StateCardErrorLayout errorLayout,
                             @NonNull DotsLoadingView loadingView,
                             @NonNull RecyclerView recyclerView,
                             @NonNull TextView titleView,
                             @NonNull TextView subtitleView,
                             @NonNull TextView messageView,
                             @NonNull BetterViewAnimator animator) {
        this.root = rootView;
        this.retryButton = retryButton;
        this.contentLayout = contentLayout;
        this.errorLayout = errorLayout;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.messageView = messageView;
        this.animator = animator;
    }

    @Override
    @NonNull
    public BetterViewAnimator getRoot() {
        return root;
    }

    @NonNull
    public static HomeLayoutBinding bind(
            @NonNull View rootView) {
        // Tracks the id being looked up, so the exception after the labeled block can name it.
        int id;
        missingId:
        {
            // Lookups run in this order and stop at the first null. When several views are
            // missing, only the earliest is reported, for example retryButton before
            // contentLayout.
            id = ViewIds.retryButton;
            AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = ViewIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.errorLayout;
            StateCardErrorLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = ViewIds.loadingView;
            DotsLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.subtitleText;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ViewIds.messageText;
            TextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            // The root view itself is the animator.
            BetterViewAnimator animator = (BetterViewAnimator) rootView;

            // Both casts throw ClassCastException if rootView is not a BetterViewAnimator. They
            // run only after every child has been found.
            return new HomeLayoutBinding((BetterViewAnimator) rootView, retryButton, contentLayout,
                    errorLayout, loadingView, recyclerView, titleView, subtitleView, messageView,
                    animator);
        }
        // Reached only through a break. getResourceName turns the stored id into its resource name
        // for the message, and throws Resources.NotFoundException if the id has no name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
