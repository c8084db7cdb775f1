/*
 * Gives typed access to a ConstraintLayout layout containing an ImageView, a MaterialCardView, a
 * LinearLayout, a FlexibleRatingBar and three TextViews. inflate creates the layout unattached,
 * optionally adds it to parent, then calls bind. bind resolves the seven children by id in order
 * and throws naming the first it cannot find.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.ui.ViewIds;
import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.views.flexibleratingbar.FlexibleRatingBar;

public final class FlexibleRatingItemBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * Resolved from ViewIds.pictureImage, the same id CardItemBinding uses for its rightImage.
     */
    public final ImageView imageView;

    public final MaterialCardView cardView;

    public final LinearLayout linearLayout;

    public final FlexibleRatingBar ratingBar;

    /**
     * Resolved from ViewIds.flexibleFirstText.
     */
    public final TextView firstText;

    /**
     * Resolved from ViewIds.titleText, which ActionButtonBinding also looks up.
     */
    public final TextView secondText;

    /**
     * Resolved from ViewIds.subtitleText, which ActionButtonBinding also looks up.
     */
    public final TextView thirdText;

    public FlexibleRatingItemBinding(
            ConstraintLayout rootView,
            ImageView imageView,
            MaterialCardView cardView,
            LinearLayout linearLayout,
            FlexibleRatingBar ratingBar,
            TextView firstText,
            TextView secondText,
            TextView thirdText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.cardView = cardView;
        this.linearLayout = linearLayout;
        this.ratingBar = ratingBar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Seven nested lookups: a later view is looked up only once every earlier one was found, and
     * id is updated before each so it names the lookup that failed.
     */
    public static FlexibleRatingItemBinding bind(View rootView) {
        int id = ViewIds.pictureImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = ViewIds.flexibleCard;
            MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                id = ViewIds.flexibleLayout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (linearLayout != null) {
                    id = ViewIds.flexibleRatingBar;
                    // A view under this id that is not a FlexibleRatingBar throws
                    // ClassCastException here, before the text lookups run.
                    FlexibleRatingBar ratingBar = (FlexibleRatingBar) ViewBindings.findChildViewById(rootView, id);
                    if (ratingBar != null) {
                        id = ViewIds.flexibleFirstText;
                        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (firstText != null) {
                            id = ViewIds.titleText;
                            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (secondText != null) {
                                id = ViewIds.subtitleText;
                                TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (thirdText != null) {
                                    // The root cast comes last, after every child lookup has
                                    // succeeded.
                                    return new FlexibleRatingItemBinding((ConstraintLayout) rootView, imageView, cardView, linearLayout, ratingBar, firstText, secondText, thirdText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with the rating bar present but flexibleFirstText absent, id is
        // ViewIds.flexibleFirstText when this runs.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FlexibleRatingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root takes layout params from parent without being attached; addView below attaches
        // it only on request.
        View root = inflater.inflate(LayoutIds.flexibleRatingItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
