/*
 * View binding for the home cards layout, whose root is a BetterViewAnimator holding a content
 * RelativeLayout, an error card, a RecyclerView and a dots loading view. bind looks up each child
 * by id in a fixed order and fails on the first one that is absent, and inflate builds the layout
 * and then calls bind.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.launcher.presentation.LayoutIds;
import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator;
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout;
import net.wellavik.planner.ui.views.loading.DotsLoadingView;

public final class HomeCardsBinding implements ViewBinding {
    public final BetterViewAnimator rootView;
    public final RelativeLayout content;
    public final StateCardErrorLayout errorCard;
    public final RecyclerView recyclerView;
    public final DotsLoadingView loadingView;
    /**
     * Refers to the same object as rootView.
     */
    public final BetterViewAnimator viewAnimator;

    public HomeCardsBinding(BetterViewAnimator betterViewAnimator, RelativeLayout relativeLayout, StateCardErrorLayout errorCard, RecyclerView recyclerView, DotsLoadingView loadingView, BetterViewAnimator view) {
        this.rootView = betterViewAnimator;
        this.content = relativeLayout;
        this.errorCard = errorCard;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.viewAnimator = view;
    }

    public static HomeCardsBinding bind(View rootView) {

        // id always holds the view currently being looked up, so the exception below names the
        // first missing one; if cards_content is found but error_view is not, the message names
        // error_view.
        int id = ViewIds.cards_content;

        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (relativeLayout != null) {
            id = ViewIds.error_view;


            StateCardErrorLayout errorCard = (StateCardErrorLayout) ViewBindings.findChildViewById(rootView, id);
            if (errorCard != null) {
                id = ViewIds.recycler_view;

                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = ViewIds.loading_view;

                    DotsLoadingView loadingView = (DotsLoadingView) ViewBindings.findChildViewById(rootView, id);
                    if (loadingView != null) {

                        // The root itself must be a BetterViewAnimator, or the cast throws.
                        BetterViewAnimator view = (BetterViewAnimator) rootView;

                        return new HomeCardsBinding((BetterViewAnimator) rootView, relativeLayout, errorCard, recyclerView, loadingView, view);
                    }
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);

        // Reached only when one of the four lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public static HomeCardsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    public static HomeCardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind runs on the bare root, and attaching is done
        // separately; attachToParent true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.home_cards, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    public BetterViewAnimator getRoot() {
        // Returns the animator passed in by bind.
        return rootView;
    }
}
