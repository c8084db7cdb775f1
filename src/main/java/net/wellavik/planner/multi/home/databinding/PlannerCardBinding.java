/*
 * Binds the planner card layout, a ConstraintLayout with two MaterialCardViews, two ImageViews and
 * four TextViews, to typed public fields. inflate builds the tree from
 * HomeLayoutIds.plannerCardLayout and passes the root to bind. bind runs eight nested lookups,
 * each only when the one before succeeded. The constructor just stores the views, so a binding
 * built by bind has every field non-null, while one built directly holds whatever the caller
 * passed.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.multi.home.HomeLayoutIds;
import net.wellavik.planner.multi.home.ViewIds;

public final class PlannerCardBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * card is the outer MaterialCardView found by plannerCard; secondaryCard, found by
     * plannerSecondaryCard, is a separate card view in the same layout.
     */
    public final MaterialCardView card;
    public final ImageView image;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon;
    public final MaterialCardView secondaryCard;
    public final TextView label;
    public final TextView caption;

    public PlannerCardBinding(
        ConstraintLayout rootView,
        MaterialCardView card,
        ImageView image,
        TextView title,
        TextView subtitle,
        ImageView icon,
        MaterialCardView secondaryCard,
        TextView label,
        TextView caption
    ) {
        this.rootView = rootView;
        this.card = card;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.secondaryCard = secondaryCard;
        this.label = label;
        this.caption = caption;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PlannerCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the ConstraintLayout root itself, which bind needs;
        // a non-null parent is required only when attachToParent is true, since addView is then
        // called on it.
        View root = inflater.inflate(HomeLayoutIds.plannerCardLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step sets index to the next ViewIds constant before searching, so on any failure index
     * holds the id of the first absent view; the order is card, image, title, subtitle, icon,
     * secondaryCard, label, caption.
     */
    public static PlannerCardBinding bind(View rootView) {
        int index = ViewIds.plannerCard;
        MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, index);
        if (card != null) {
            index = ViewIds.plannerImage;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, index);
            if (image != null) {
                index = ViewIds.plannerTitle;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, index);
                if (title != null) {
                    index = ViewIds.plannerSubtitle;
                    TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, index);
                    if (subtitle != null) {
                        index = ViewIds.plannerIcon;
                        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, index);
                        if (icon != null) {
                            index = ViewIds.plannerSecondaryCard;
                            MaterialCardView secondaryCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, index);
                            if (secondaryCard != null) {
                                index = ViewIds.plannerLabel;
                                TextView label = (TextView) ViewBindings.findChildViewById(rootView, index);
                                if (label != null) {
                                    index = ViewIds.plannerCaption;
                                    TextView caption = (TextView) ViewBindings.findChildViewById(rootView, index);
                                    if (caption != null) {
                                        // Reached only when all eight lookups returned views; the
                                        // root is cast to ConstraintLayout here, so a different
                                        // root type fails with ClassCastException instead of the
                                        // missing-view exception.
                                        return new PlannerCardBinding(
                                            (ConstraintLayout) rootView,
                                            card,
                                            image,
                                            title,
                                            subtitle,
                                            icon,
                                            secondaryCard,
                                            label,
                                            caption
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with the card, image and title found but plannerSubtitle absent, index is
        // ViewIds.plannerSubtitle and getResourceName produces the text appended to the message;
        // icon and the later ids are never searched.
        String missingId = rootView.getResources().getResourceName(index);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
