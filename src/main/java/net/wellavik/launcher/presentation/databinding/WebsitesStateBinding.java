/*
 * Wraps a layout whose root is a BetterViewAnimator holding a frame, error, created, custom and
 * empty state layouts, and a dots loading view. bind looks up the six required children in order
 * and throws with the resource name of the first one that is missing. On success the root and
 * animator fields refer to the same object. Creation starts from bind on a view the caller has
 * already inflated, so the caller controls inflation and attachment.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator;
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.layouts.WebsitesCreatedLayout;
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.layouts.WebsitesCustomLayout;
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.layouts.WebsitesEmptyLayout;
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout;
import net.wellavik.planner.ui.views.loading.DotsLoadingView;

public final class WebsitesStateBinding implements ViewBinding {

    /**
     * The same object as animator; both fields are set from the view passed to bind.
     */
    public final BetterViewAnimator root;
    public final FrameLayout frame;
    public final StateCardErrorLayout errorLayout;
    public final WebsitesCreatedLayout createdLayout;
    public final WebsitesCustomLayout customLayout;
    public final WebsitesEmptyLayout emptyLayout;
    public final DotsLoadingView loadingView;
    /**
     * Exposed under a second name for code that switches between the state children, while root
     * serves the ViewBinding contract.
     */
    public final BetterViewAnimator animator;

    public WebsitesStateBinding(BetterViewAnimator root, FrameLayout frame,
                                 StateCardErrorLayout errorLayout, WebsitesCreatedLayout createdLayout,
                                 WebsitesCustomLayout customLayout, WebsitesEmptyLayout emptyLayout,
                                 DotsLoadingView loadingView, BetterViewAnimator animator) {
        this.root = root;
        this.frame = frame;
        this.errorLayout = errorLayout;
        this.createdLayout = createdLayout;
        this.customLayout = customLayout;
        this.emptyLayout = emptyLayout;
        this.loadingView = loadingView;
        this.animator = animator;
    }

    /**
     * Lookups run in the order frame, error, created, custom, empty, loading, and id always holds
     * the current ID. For example, if every state layout exists but the loading view does not, id
     * ends as ViewIds.loadingView and the message names it.
     */
    public static WebsitesStateBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The frame is looked up by websitesFrame, a different ID from the frame lookup in
            // ConstraintButtonBinding.
            id = ViewIds.websitesFrame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame != null) {
                id = ViewIds.errorLayout;
                // Each state layout is a custom view type; a view of another class under the same
                // ID throws ClassCastException at this assignment.
                StateCardErrorLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
                if (errorLayout != null) {
                    id = ViewIds.createdLayout;
                    WebsitesCreatedLayout createdLayout = ViewBindings.findChildViewById(rootView, id);
                    if (createdLayout != null) {
                        id = ViewIds.customLayout;
                        WebsitesCustomLayout customLayout = ViewBindings.findChildViewById(rootView, id);
                        if (customLayout != null) {
                            id = ViewIds.emptyLayout;
                            WebsitesEmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
                            if (emptyLayout != null) {
                                id = ViewIds.loadingView;
                                DotsLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
                                if (loadingView != null) {
                                    // the root view is both the root and the animator
                                    BetterViewAnimator animator = (BetterViewAnimator) rootView;
                                    // Both casts require the layout root to be a
                                    // BetterViewAnimator.
                                    return new WebsitesStateBinding((BetterViewAnimator) rootView, frame, errorLayout,
                                            createdLayout, customLayout, emptyLayout, loadingView, animator);
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the six lookups returned null.
            break missingId;
        }
        // The numeric ID is turned into its resource name so the error identifies which child the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public BetterViewAnimator getRoot() {
        return root;
    }
}
