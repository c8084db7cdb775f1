/*
 * Wraps an inflated state card error view so its retry button, labels, icon, loading dots and
 * nested layouts can be used without repeated lookups. The static bind method checks that each
 * required child exists under the given root, then builds the holder, which stores fixed
 * references only. getRoot hands back that same root, which is also exposed as contentAnimator.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator;
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout;
import net.wellavik.planner.ui.views.loading.DotsLoadingView;

public final class StateCardErrorViewBinding implements ViewBinding {

    public final BetterViewAnimator contentAnimator;

    public final AppCompatButton retryButton;

    public final ConstraintLayout container;

    public final StateCardErrorLayout errorCard;

    public final ImageView icon;

    public final DotsLoadingView loadingView;

    public final TextView titleText;

    public final TextView messageText;

    /**
     * Holds the same object as contentAnimator, because bind passes the root view for both
     * parameters.
     */
    public final BetterViewAnimator root;

    public StateCardErrorViewBinding(BetterViewAnimator rootView, AppCompatButton retryButton,
                                     ConstraintLayout container, StateCardErrorLayout errorCard,
                                     ImageView icon, DotsLoadingView loadingView, TextView titleText,
                                     TextView messageText, BetterViewAnimator contentAnimator) {
        this.root = rootView;
        this.retryButton = retryButton;
        this.container = container;
        this.errorCard = errorCard;
        this.icon = icon;
        this.loadingView = loadingView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.contentAnimator = contentAnimator;
    }

    public static StateCardErrorViewBinding bind(View rootView) {
        // Reassigned before each lookup so that, on failure, it still names the view that was
        // missing.
        int id;
        missingId:
        {
            id = ViewIds.retryButton;
            // Each lookup searches beneath rootView, and the order here decides which missing view
            // gets reported when several are absent.
            AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                // Breaking out skips every later lookup and the return, landing on the throw after
                // the block.
                break missingId;
            }

            id = ViewIds.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.errorCard;
            StateCardErrorLayout errorCard = ViewBindings.findChildViewById(rootView, id);
            if (errorCard == null) {
                break missingId;
            }

            id = ViewIds.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.loadingDots;
            DotsLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The root itself must be the animator; any other view type fails this cast with
            // ClassCastException rather than the missing-view error.
            BetterViewAnimator contentAnimator = (BetterViewAnimator) rootView;

            return new StateCardErrorViewBinding(contentAnimator, retryButton,
                    container, errorCard, icon, loadingView, titleText, messageText, contentAnimator);
        }
        // Reached only from a break; for example, if the retry button is found but the container
        // is not, id is ViewIds.container and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public BetterViewAnimator getRoot() {
        return root;
    }
}
