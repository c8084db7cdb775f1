/*
 * Binds a check item whose LinearLayout root holds a content layout, a SquareCheckView, a card, a
 * label, a footer layout with its text, and two dividers. bind resolves these eight children in
 * constructor order through nested null checks and builds the binding only when all are present.
 * The first absent child ends the search with a NullPointerException naming its resource. The two
 * dividers are kept as plain View with no cast.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.multi.guestlist.GuestlistIds;
import net.wellavik.planner.ui.views.check.SquareCheckView;

public final class SquareCheckBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout contentLayout;

    public final SquareCheckView checkView;

    public final MaterialCardView cardView;

    public final TextView labelText;

    public final LinearLayout footerLayout;

    public final TextView footerText;

    public final View topDivider;

    public final View relatedDivider;

    /**
     * Assigns its nine arguments with no checks. bind passes the root first and the children in
     * lookup order.
     */
    public SquareCheckBinding(LinearLayout root, LinearLayout contentLayout, SquareCheckView checkView, MaterialCardView cardView, TextView labelText, LinearLayout footerLayout, TextView footerText, View topDivider, View relatedDivider) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.checkView = checkView;
        this.cardView = cardView;
        this.labelText = labelText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.topDivider = topDivider;
        this.relatedDivider = relatedDivider;
    }

    public static SquareCheckBinding bind(View view) {
        // i holds the ID of the current lookup. For example, with the content layout, check view
        // and card present but no label, the walk stops at GuestlistIds.checkLabel and the message
        // names it.
        int i = GuestlistIds.checkContentLayout;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (contentLayout != null) {
            i = GuestlistIds.squareCheck;
            SquareCheckView checkView = (SquareCheckView) ViewBindings.findChildViewById(view, i);
            if (checkView != null) {
                i = GuestlistIds.checkCard;
                MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(view, i);
                if (cardView != null) {
                    i = GuestlistIds.checkLabel;
                    TextView labelText = (TextView) ViewBindings.findChildViewById(view, i);
                    if (labelText != null) {
                        // The footer layout is found by GuestlistIds.sectionLayout, the ID
                        // IncludedPanelBinding uses for its header. Here it must be a
                        // LinearLayout, or the cast throws.
                        i = GuestlistIds.sectionLayout;
                        LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (footerLayout != null) {
                            i = GuestlistIds.checkFooterText;
                            TextView footerText = (TextView) ViewBindings.findChildViewById(view, i);
                            if (footerText != null) {
                                i = GuestlistIds.topDivider;
                                View topDivider = ViewBindings.findChildViewById(view, i);
                                if (topDivider != null) {
                                    i = GuestlistIds.relatedDivider;
                                    View relatedDivider = ViewBindings.findChildViewById(view, i);
                                    if (relatedDivider != null) {
                                        // The root is cast to LinearLayout only after all eight
                                        // children resolve.
                                        return new SquareCheckBinding((LinearLayout) view, contentLayout, checkView, cardView, labelText, footerLayout, footerText, topDivider, relatedDivider);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
