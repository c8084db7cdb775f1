/*
 * Gives typed access to a MaterialCardView layout holding two ImageViews, an AppCompatRatingBar,
 * four TextViews and a LinearLayout. inflate creates the card unattached, adds it to parent when
 * asked, and calls bind, which resolves all eight children by id one after another. A binding is
 * returned only when every lookup succeeds; otherwise the first missing id is reported in a
 * NullPointerException.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.ui.ViewIds;
import net.wellavik.planner.ui.LayoutIds;

public final class RatingCardBinding implements ViewBinding {

    public final MaterialCardView rootView;

    public final ImageView leftImage;

    public final ImageView rightImage;

    /**
     * An AppCompatRatingBar, unlike the FlexibleRatingBar used by FlexibleRatingItemBinding.
     */
    public final AppCompatRatingBar ratingBar;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    /**
     * Found by ViewIds.detailText, the same id CardStatsBinding and CheckItemCardBinding use for
     * their last text.
     */
    public final TextView fourthText;

    /**
     * Looked up last, after all four texts, by ViewIds.ratingLayout.
     */
    public final LinearLayout layout;

    public RatingCardBinding(
            MaterialCardView rootView,
            ImageView leftImage,
            ImageView rightImage,
            AppCompatRatingBar ratingBar,
            TextView firstText,
            TextView secondText,
            TextView thirdText,
            TextView fourthText,
            LinearLayout layout) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.ratingBar = ratingBar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.layout = layout;
    }

    /**
     * The eight lookups are nested so each depends on the previous one succeeding; id is set
     * before every lookup, so when the nesting stops it names the view that was absent.
     */
    public static RatingCardBinding bind(View rootView) {
        int id = ViewIds.ratingLeftImage;
        ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (leftImage != null) {
            id = ViewIds.ratingRightImage;
            ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightImage != null) {
                id = ViewIds.ratingBar;
                // A view under ViewIds.ratingBar that is not an AppCompatRatingBar fails this cast
                // with ClassCastException before the remaining lookups run.
                AppCompatRatingBar ratingBar = (AppCompatRatingBar) ViewBindings.findChildViewById(rootView, id);
                if (ratingBar != null) {
                    id = ViewIds.ratingFirstText;
                    TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (firstText != null) {
                        id = ViewIds.ratingSecondText;
                        TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (secondText != null) {
                            id = ViewIds.ratingThirdText;
                            TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (thirdText != null) {
                                id = ViewIds.detailText;
                                TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (fourthText != null) {
                                    id = ViewIds.ratingLayout;
                                    LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (layout != null) {
                                        // Reached only after all eight children are found; the
                                        // root cast then requires the root to be a
                                        // MaterialCardView.
                                        return new RatingCardBinding((MaterialCardView) rootView, leftImage, rightImage, ratingBar, firstText,
                                                secondText, thirdText, fourthText, layout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: images, rating bar and the first three texts present but detailText absent
        // gives id ViewIds.detailText and puts its resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static RatingCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent gives the card its layout params; attachment, if any, happens in the addView call
        // below, which throws on a null parent.
        View root = inflater.inflate(LayoutIds.ratingCard, parent, false);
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
