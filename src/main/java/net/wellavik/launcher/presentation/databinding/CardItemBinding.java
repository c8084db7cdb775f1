/*
 * Holds direct references to the views of a stats card item whose root is a BetterViewAnimator, so
 * callers can fill the texts, rating and icon and switch between loading, error and content
 * children without repeated lookups. inflate builds the layout and passes its root to bind. bind
 * resolves each required child by ID in a fixed order and packs them into an immutable instance.
 * It stops at the first absent child and reports it by resource name, so no instance exists unless
 * all thirteen children were found.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.launcher.presentation.LayoutIds;
import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator;
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout;
import net.wellavik.planner.ui.views.flexibleratingbar.FlexibleRatingBar;
import net.wellavik.planner.ui.views.loading.DotsLoadingView;

/**
 * Immutable holder: every field is set once in the constructor, and the root view is exposed
 * twice, as root and as rootAnimator.
 */
public final class CardItemBinding implements ViewBinding {

    /**
     * The inflated root; bind passes the same object here and to rootAnimator, so either reference
     * drives the same animator.
     */
    public final BetterViewAnimator root;

    public final TextView titleText;
    public final CardView cardView;
    public final ConstraintLayout contentLayout;
    public final StateCardErrorLayout errorLayout;
    public final ImageView iconView;
    public final MaterialCardView materialCard;
    public final DotsLoadingView loadingView;
    public final FlexibleRatingBar ratingBar;
    public final TextView subtitleText;
    public final TextView detailText;
    public final TextView priceText;
    public final TextView locationText;
    public final TextView countText;
    /**
     * Same instance as root, kept for code that switches the animator's displayed child.
     */
    public final BetterViewAnimator rootAnimator;

    /**
     * Stores the given views without null checks; bind only ever passes views it has already
     * found.
     */
    public CardItemBinding(
        BetterViewAnimator root,
        TextView titleText,
        CardView cardView,
        ConstraintLayout contentLayout,
        StateCardErrorLayout errorLayout,
        ImageView iconView,
        MaterialCardView materialCard,
        DotsLoadingView loadingView,
        FlexibleRatingBar ratingBar,
        TextView subtitleText,
        TextView detailText,
        TextView priceText,
        TextView locationText,
        TextView countText,
        BetterViewAnimator rootAnimator
    ) {
        this.root = root;
        this.titleText = titleText;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.errorLayout = errorLayout;
        this.iconView = iconView;
        this.materialCard = materialCard;
        this.loadingView = loadingView;
        this.ratingBar = ratingBar;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.priceText = priceText;
        this.locationText = locationText;
        this.countText = countText;
        this.rootAnimator = rootAnimator;
    }

    /**
     * The covariant return type hands callers the animator type directly, with no cast.
     */
    @Override
    public BetterViewAnimator getRoot() {
        return root;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root is created detached and gets
     * no layout params from a parent; the caller must add it to a container itself.
     */
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutIds.TOOLS_STATS_ITEM, (ViewGroup) null, false));
    }

    /**
     * Uses ViewBindings.findChildViewById, which searches beneath rootView. id is reassigned
     * before every lookup, so when a check fails, control falls past all the nested ifs with id
     * still naming the missing view. Example: if cardView is found but contentLayout is not, id
     * ends as ViewIds.contentLayout, later children are never searched, and the exception names
     * that resource.
     */
    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        // Field names and IDs differ here: titleText comes from the view with ID actionButton and
        // locationText from infoText, so search by ID when editing the layout.
        int id = ViewIds.actionButton;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = ViewIds.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                id = ViewIds.contentLayout;
                ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
                if (content != null) {
                    id = ViewIds.errorLayout;
                    StateCardErrorLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
                    if (errorLayout != null) {
                        id = ViewIds.imageView;
                        ImageView icon = ViewBindings.findChildViewById(rootView, id);
                        if (icon != null) {
                            id = ViewIds.imageCard;
                            MaterialCardView materialCard = ViewBindings.findChildViewById(rootView, id);
                            if (materialCard != null) {
                                id = ViewIds.loadingView;
                                DotsLoadingView loading = ViewBindings.findChildViewById(rootView, id);
                                if (loading != null) {
                                    id = ViewIds.ratingBar;
                                    FlexibleRatingBar rating = ViewBindings.findChildViewById(rootView, id);
                                    if (rating != null) {
                                        id = ViewIds.subtitleText;
                                        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                                        if (subtitle != null) {
                                            id = ViewIds.detailText;
                                            TextView detail = ViewBindings.findChildViewById(rootView, id);
                                            if (detail != null) {
                                                id = ViewIds.priceText;
                                                TextView price = ViewBindings.findChildViewById(rootView, id);
                                                if (price != null) {
                                                    id = ViewIds.infoText;
                                                    TextView location = ViewBindings.findChildViewById(rootView, id);
                                                    if (location != null) {
                                                        id = ViewIds.countText;
                                                        TextView count = ViewBindings.findChildViewById(rootView, id);
                                                        if (count != null) {
                                                            // Needs the layout root to be a BetterViewAnimator;
                                                            // any other root type throws ClassCastException
                                                            // here, after all child lookups have already
                                                            // succeeded.
                                                            BetterViewAnimator rootAnimator = (BetterViewAnimator) rootView;

                                                            return new CardItemBinding(
                                                                (BetterViewAnimator) rootView,
                                                                title,
                                                                cardView,
                                                                content,
                                                                errorLayout,
                                                                icon,
                                                                materialCard,
                                                                loading,
                                                                rating,
                                                                subtitle,
                                                                detail,
                                                                price,
                                                                location,
                                                                count,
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
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName turns the numeric ID into its
        // full resource name for the message, and itself throws Resources.NotFoundException if the
        // ID has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout without a required child therefore fails at bind time instead of at the first
        // use of the field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
