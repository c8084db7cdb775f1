/*
 * Gives typed access to a MaterialCardView layout with two ImageViews and three TextViews, and
 * exposes the root card both as rootView and as cardView. inflate creates the card unattached,
 * optionally adds it to parent, and calls bind. bind finds the five children by id in a fixed
 * order and throws on the first one absent, so a returned binding has every looked-up field set.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.ui.ViewIds;
import net.wellavik.planner.ui.LayoutIds;

public final class CardStatsBinding implements ViewBinding {

    public final MaterialCardView rootView;

    public final ImageView leftImage;

    public final ImageView rightImage;

    /**
     * Same object as rootView; bind assigns both from the single view passed in.
     */
    public final MaterialCardView cardView;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public CardStatsBinding(
            MaterialCardView rootView,
            ImageView leftImage,
            ImageView rightImage,
            MaterialCardView cardView,
            TextView firstText,
            TextView secondText,
            TextView thirdText) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.cardView = cardView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * The root is cast to cardView between the second and third lookups, so a root that is not a
     * MaterialCardView fails only after both images are found.
     */
    public static CardStatsBinding bind(View view) {
        int id = ViewIds.statsLeftImage;
        ImageView leftImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (leftImage != null) {
            id = ViewIds.statsRightImage;
            ImageView rightImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (rightImage != null) {
                // The root card is also exposed as its own field.
                MaterialCardView cardView = (MaterialCardView) view;
                id = ViewIds.statsFirstText;
                TextView firstText = (TextView) ViewBindings.findChildViewById(view, id);
                if (firstText != null) {
                    id = ViewIds.statsSecondText;
                    TextView secondText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (secondText != null) {
                        // The third text is resolved from ViewIds.detailText, an id that
                        // CheckItemCardBinding and RatingCardBinding also look up in their own
                        // layouts.
                        id = ViewIds.detailText;
                        TextView thirdText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (thirdText != null) {
                            return new CardStatsBinding((MaterialCardView) view, leftImage, rightImage, cardView, firstText, secondText, thirdText);
                        }
                    }
                }
            }
        }
        // id names whichever lookup returned null first; for example, if only statsSecondText is
        // absent, that resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static CardStatsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the view is added to it below only when
        // attachToParent is true.
        View root = inflater.inflate(LayoutIds.cardStats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }
}
