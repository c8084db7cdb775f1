/*
 * Binds the contest card layout. bind takes an already inflated root, looks up eight required
 * children beneath it in a fixed order, and returns an immutable holder whose BetterViewAnimator
 * root switches between loading, error and content states. A missing child aborts the bind with an
 * exception naming that child's resource. There is no inflate method, so the caller supplies the
 * root.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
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

/**
 * View binding for the contest card layout (hsc_contest) with image, title, message and action text. All children
 * are required.
 */
public final class HscContestBinding implements ViewBinding {

    /**
     * Same object as rootAnimator; both come from casting rootView.
     */
    public final BetterViewAnimator root;

    /**
     * Filled from the view with ID actionButton.
     */
    public final AppCompatButton retryButton;
    public final ConstraintLayout contentLayout;
    public final StateCardErrorLayout errorLayout;
    public final ImageView imageView;
    public final DotsLoadingView loadingView;
    public final TextView titleText;
    public final TextView messageText;
    /**
     * Filled from the view with ID infoText.
     */
    public final TextView actionText;
    public final BetterViewAnimator rootAnimator;

    /**
     * Stores references without null checks; bind passes only views it has found.
     */
    public HscContestBinding(
        BetterViewAnimator root,
        AppCompatButton retryButton,
        ConstraintLayout contentLayout,
        StateCardErrorLayout errorLayout,
        ImageView imageView,
        DotsLoadingView loadingView,
        TextView titleText,
        TextView messageText,
        TextView actionText,
        BetterViewAnimator rootAnimator
    ) {
        this.root = root;
        this.retryButton = retryButton;
        this.contentLayout = contentLayout;
        this.errorLayout = errorLayout;
        this.imageView = imageView;
        this.loadingView = loadingView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.actionText = actionText;
        this.rootAnimator = rootAnimator;
    }

    /**
     * The covariant return type gives callers the animator type directly.
     */
    @Override
    public BetterViewAnimator getRoot() {
        return root;
    }

    /**
     * Each step stores the ID in id before the lookup. When a null check fails, control drops past
     * all the nested ifs with id naming the absent view. Example: if everything is present except
     * messageText, id ends as ViewIds.messageText, actionText is never searched, and the thrown
     * message names that resource.
     */
    @NonNull
    public static HscContestBinding bind(@NonNull View rootView) {
        int id = ViewIds.actionButton;
        AppCompatButton retry = ViewBindings.findChildViewById(rootView, id);
        if (retry != null) {
            id = ViewIds.contentLayout;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
                id = ViewIds.errorLayout;
                StateCardErrorLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
                if (errorLayout != null) {
                    id = ViewIds.imageView;
                    ImageView image = ViewBindings.findChildViewById(rootView, id);
                    if (image != null) {
                        id = ViewIds.loadingView;
                        DotsLoadingView loading = ViewBindings.findChildViewById(rootView, id);
                        if (loading != null) {
                            id = ViewIds.titleText;
                            TextView title = ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                id = ViewIds.messageText;
                                TextView message = ViewBindings.findChildViewById(rootView, id);
                                if (message != null) {
                                    id = ViewIds.infoText;
                                    TextView action = ViewBindings.findChildViewById(rootView, id);
                                    if (action != null) {
                                        // Throws ClassCastException if the layout root is not a
                                        // BetterViewAnimator.
                                        BetterViewAnimator rootAnimator = (BetterViewAnimator) rootView;

                                        return new HscContestBinding(
                                            (BetterViewAnimator) rootView,
                                            retry,
                                            content,
                                            errorLayout,
                                            image,
                                            loading,
                                            title,
                                            message,
                                            action,
                                            rootAnimator
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName itself throws
        // Resources.NotFoundException for an ID with no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
