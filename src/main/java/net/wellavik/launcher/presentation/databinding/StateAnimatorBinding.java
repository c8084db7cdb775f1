/*
 * Binds a layout whose root is a BetterViewAnimator holding the state views of a deals card: a
 * container, an error card, a check-mark card, a loading indicator, a list and three text views.
 * bind checks each required child in a fixed order. It either builds the binding from all of them
 * or throws for the first one it cannot find. getRoot and stateAnimator both return the root view
 * itself.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator;
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewholder.layouts.DealsCheckMarkLayout;
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout;
import net.wellavik.planner.ui.views.loading.DotsLoadingView;

public final class StateAnimatorBinding implements ViewBinding {
    public final BetterViewAnimator rootAnimator;
    public final ConstraintLayout container;
    public final StateCardErrorLayout errorCard;
    public final DealsCheckMarkLayout checkMarkCard;
    public final DotsLoadingView loadingView;
    public final RecyclerView dealsList;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;
    /**
     * Same object as rootAnimator, because bind passes the cast root for both constructor
     * arguments.
     */
    public final BetterViewAnimator stateAnimator;

    public StateAnimatorBinding(BetterViewAnimator rootAnimator, ConstraintLayout container,
            StateCardErrorLayout errorCard, DealsCheckMarkLayout checkMarkCard,
            DotsLoadingView loadingView, RecyclerView dealsList, TextView titleText,
            TextView subtitleText, TextView footerText,
            BetterViewAnimator stateAnimator) {
        this.rootAnimator = rootAnimator;
        this.container = container;
        this.errorCard = errorCard;
        this.checkMarkCard = checkMarkCard;
        this.loadingView = loadingView;
        this.dealsList = dealsList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.stateAnimator = stateAnimator;
    }

    @Override
    public BetterViewAnimator getRoot() {
        return rootAnimator;
    }

    /**
     * Each step stores the id before looking it up, so when a lookup returns null the break leaves
     * id set to that view. For example, if the container is present but the error card is not, the
     * message names the errorCard resource and the later views are never looked up.
     */
    public static StateAnimatorBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) break missingId;
            id = ViewIds.errorCard;
            StateCardErrorLayout errorCard = ViewBindings.findChildViewById(rootView, id);
            if (errorCard == null) break missingId;
            id = ViewIds.checkMarkCard;
            DealsCheckMarkLayout checkMarkCard = ViewBindings.findChildViewById(rootView, id);
            if (checkMarkCard == null) break missingId;
            id = ViewIds.loadingView;
            DotsLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) break missingId;
            id = ViewIds.dealsList;
            RecyclerView dealsList = ViewBindings.findChildViewById(rootView, id);
            if (dealsList == null) break missingId;
            id = ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            id = ViewIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) break missingId;
            id = ViewIds.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) break missingId;
            // The root is taken by casting instead of by lookup, because findChildViewById
            // searches only below the given view and never returns the root itself. A root of
            // another type fails here with ClassCastException.
            BetterViewAnimator stateAnimator = (BetterViewAnimator) rootView;

            return new StateAnimatorBinding((BetterViewAnimator) rootView, container, errorCard, checkMarkCard,
                    loadingView, dealsList, titleText, subtitleText, footerText, stateAnimator);
        }
        // Resolves the numeric id to its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
