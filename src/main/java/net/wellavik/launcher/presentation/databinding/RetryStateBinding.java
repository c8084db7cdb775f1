/*
 * Binds a retry-state card. bind looks up six required children below a BetterViewAnimator root in
 * a fixed order and returns an immutable holder of them. Callers use it to show the loading, error
 * or content state and to wire the retry button. A missing child stops the bind with an exception
 * naming its resource.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator;
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout;
import net.wellavik.planner.ui.views.loading.DotsLoadingView;

public final class RetryStateBinding implements ViewBinding {

    /**
     * Same instance as rootAnimator.
     */
    public final BetterViewAnimator root;

    public final AppCompatButton retryButton;
    public final ConstraintLayout contentLayout;
    public final StateCardErrorLayout errorLayout;
    public final DotsLoadingView loadingView;
    /**
     * Filled from the view with ID headlineText.
     */
    public final TextView titleText;
    /**
     * Filled from the view with ID descriptionText.
     */
    public final TextView messageText;
    public final BetterViewAnimator rootAnimator;

    /**
     * No null checks here; bind passes only views it has found.
     */
    public RetryStateBinding(
        BetterViewAnimator root,
        AppCompatButton retryButton,
        ConstraintLayout contentLayout,
        StateCardErrorLayout errorLayout,
        DotsLoadingView loadingView,
        TextView titleText,
        TextView messageText,
        BetterViewAnimator rootAnimator
    ) {
        this.root = root;
        this.retryButton = retryButton;
        this.contentLayout = contentLayout;
        this.errorLayout = errorLayout;
        this.loadingView = loadingView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.rootAnimator = rootAnimator;
    }

    @Override
    public BetterViewAnimator getRoot() {
        return root;
    }

    /**
     * id is updated before every lookup, so after the first null result it still names the missing
     * view and the code falls through to the throw. Example: if the retry button and content are
     * found but errorLayout is absent, id is ViewIds.errorLayout and the message names it; the
     * later children are never searched.
     */
    @NonNull
    public static RetryStateBinding bind(@NonNull View rootView) {
        int id = ViewIds.retryButton;
        AppCompatButton retry = ViewBindings.findChildViewById(rootView, id);
        if (retry != null) {
            id = ViewIds.contentLayout;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
                id = ViewIds.errorLayout;
                StateCardErrorLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
                if (errorLayout != null) {
                    id = ViewIds.loadingView;
                    DotsLoadingView loading = ViewBindings.findChildViewById(rootView, id);
                    if (loading != null) {
                        id = ViewIds.headlineText;
                        TextView title = ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            id = ViewIds.descriptionText;
                            TextView message = ViewBindings.findChildViewById(rootView, id);
                            if (message != null) {
                                // Fails with ClassCastException if the root is not a
                                // BetterViewAnimator.
                                BetterViewAnimator rootAnimator = (BetterViewAnimator) rootView;

                                return new RetryStateBinding(
                                    (BetterViewAnimator) rootView,
                                    retry,
                                    content,
                                    errorLayout,
                                    loading,
                                    title,
                                    message,
                                    rootAnimator
                                );
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the ID has no name, and that
        // exception replaces the message built here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
