/*
 * Gives typed access to a MaterialCardView layout holding a CheckView, an ImageView, a plain View,
 * three TextViews, a ConstraintLayout and a FrameLayout. inflate creates the card without
 * attaching it, adds it to parent on request, and calls bind. bind checks the eight children in
 * declaration order and returns a binding only when all are present. The first absent id ends the
 * chain and is reported by its resource name in a NullPointerException.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.ui.ViewIds;
import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.views.check.CheckView;

public final class CheckCardBinding implements ViewBinding {

    public final MaterialCardView rootView;

    public final CheckView checkView;

    public final ImageView imageView;

    /**
     * Kept as a plain View, so bind needs no cast and accepts any view type under that id.
     */
    public final View divider;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    /**
     * Looked up among the root's descendants by ViewIds.checkCardContent; it is a separate view
     * from the card root.
     */
    public final ConstraintLayout constraintLayout;

    public final FrameLayout frameLayout;

    public CheckCardBinding(
            MaterialCardView rootView,
            CheckView checkView,
            ImageView imageView,
            View divider,
            TextView firstText,
            TextView secondText,
            TextView thirdText,
            ConstraintLayout constraintLayout,
            FrameLayout frameLayout) {
        this.rootView = rootView;
        this.checkView = checkView;
        this.imageView = imageView;
        this.divider = divider;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.constraintLayout = constraintLayout;
        this.frameLayout = frameLayout;
    }

    /**
     * Eight lookups, each guarded by the previous null check; the order matches the constructor's
     * parameter order, so the value left in id shows how far binding got.
     */
    public static CheckCardBinding bind(View rootView) {
        int id = ViewIds.checkCardCheck;
        CheckView checkView = (CheckView) ViewBindings.findChildViewById(rootView, id);
        if (checkView != null) {
            id = ViewIds.checkCardImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = ViewIds.checkCardDivider;
                // No cast here, unlike the other lookups, because the field type is View.
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = ViewIds.checkCardFirstText;
                    TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (firstText != null) {
                        id = ViewIds.checkCardSecondText;
                        TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (secondText != null) {
                            id = ViewIds.checkCardThirdText;
                            TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (thirdText != null) {
                                id = ViewIds.checkCardContent;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (constraintLayout != null) {
                                    id = ViewIds.checkCardFrame;
                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (frameLayout != null) {
                                        // The root is cast only after all eight children are
                                        // found; a root that is not a MaterialCardView then throws
                                        // ClassCastException instead of the missing-view error.
                                        return new CheckCardBinding((MaterialCardView) rootView, checkView, imageView, divider, firstText, secondText, thirdText, constraintLayout, frameLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the CheckView, image and divider exist but checkCardFirstText does not, id
        // holds that id and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static CheckCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout gets parent for its layout params but is added only by the explicit addView
        // below.
        View root = inflater.inflate(LayoutIds.checkCard, parent, false);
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
