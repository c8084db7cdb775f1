/*
 * Binds a summary card layout under a ConstraintLayout root: a floating action button, an image,
 * two guidelines, three LinearLayouts, a MaterialCardView and three TextViews. bind performs
 * eleven lookups in a fixed order, passing each one only when its view exists. It returns a fully
 * populated binding, or throws a NullPointerException naming the first ID not found. There is no
 * inflate method, so the caller supplies an inflated root.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.wellavik.planner.multi.guestlist.GuestlistIds;

public final class SummaryCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final FloatingActionButton fab;

    public final ImageView image;

    /**
     * Guideline views take part in ConstraintLayout positioning. They are required here like any
     * other child, so removing one from the layout makes bind throw.
     */
    public final Guideline startGuideline;

    public final LinearLayout layoutOne;

    public final LinearLayout layoutTwo;

    public final LinearLayout layoutThree;

    public final MaterialCardView card;

    public final Guideline endGuideline;

    public final TextView textOne;

    public final TextView textTwo;

    public final TextView textThree;

    /**
     * The constructor takes twelve references by position. Several share a type, such as the three
     * LinearLayouts, three TextViews and two Guidelines, so argument order decides which field
     * gets which view.
     */
    public SummaryCardBinding(ConstraintLayout rootView, FloatingActionButton fab, ImageView image,
            Guideline startGuideline, LinearLayout layoutOne, LinearLayout layoutTwo, LinearLayout layoutThree,
            MaterialCardView card, Guideline endGuideline, TextView textOne, TextView textTwo, TextView textThree) {
        this.rootView = rootView;
        this.fab = fab;
        this.image = image;
        this.startGuideline = startGuideline;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.card = card;
        this.endGuideline = endGuideline;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The lookup order is the fab, image, start guideline, three layouts, card, end guideline and
     * three texts. The exception reports the earliest failure in that order, even if later views
     * are also missing.
     */
    public static SummaryCardBinding bind(View view) {
        int i = GuestlistIds.summaryFab;
        FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, i);
        if (floatingActionButton != null) {
            i = GuestlistIds.summaryImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = GuestlistIds.summaryStartGuideline;
                // A wrong view type under this ID throws a ClassCastException here, before any
                // null check can report it as missing.
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
                if (guideline != null) {
                    i = GuestlistIds.summaryLayoutOne;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = GuestlistIds.summaryLayoutTwo;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout2 != null) {
                            i = GuestlistIds.summaryLayoutThree;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (linearLayout3 != null) {
                                i = GuestlistIds.summaryCard;
                                MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, i);
                                if (materialCardView != null) {
                                    i = GuestlistIds.summaryEndGuideline;
                                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, i);
                                    if (guideline2 != null) {
                                        i = GuestlistIds.summaryTextOne;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView != null) {
                                            i = GuestlistIds.summaryTextTwo;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView2 != null) {
                                                i = GuestlistIds.summaryTextThree;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView3 != null) {
                                                    // The root is cast to ConstraintLayout only after
                                                    // all eleven children are found.
                                                    return new SummaryCardBinding((ConstraintLayout) view, floatingActionButton, imageView, guideline, linearLayout, linearLayout2, linearLayout3, materialCardView, guideline2, textView, textView2, textView3);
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
        // For example, if both summaryLayoutTwo and summaryTextOne are absent, i equals
        // GuestlistIds.summaryLayoutTwo, because the chain stops at the first null.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
