/*
 * Wraps an inflated ConstraintLayout that shows two PriceView instances and a SimpleImageTextView.
 * bind casts the root first, then resolves the first price, the second price and the image-text
 * view in that order, stopping at the first one that is missing. The returned binding holds direct
 * references, so callers can fill in both prices without repeated lookups. layoutContainer and
 * root hold the same object.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.checklist.ViewIds;
import net.wellavik.planner.multi.checklist.presentation.views.PriceView;
import net.wellavik.planner.ui.views.simpleimagetext.SimpleImageTextView;

public final class ChecklistPriceBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout layoutContainer;

    public final PriceView firstPriceView;

    public final PriceView secondPriceView;

    public final SimpleImageTextView imageTextView;

    public ChecklistPriceBinding(ConstraintLayout root, ConstraintLayout layoutContainer, PriceView firstPriceView, PriceView secondPriceView, SimpleImageTextView imageTextView) {
        this.root = root;
        this.layoutContainer = layoutContainer;
        this.firstPriceView = firstPriceView;
        this.secondPriceView = secondPriceView;
        this.imageTextView = imageTextView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ChecklistPriceBinding bind(@NonNull View rootView) {
        int id;
        // Because the cast comes first, a root of another type throws ClassCastException before
        // any child is checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        id = ViewIds.firstPrice;
        // The cast also checks the type: a view with this id that is not a PriceView throws
        // ClassCastException rather than returning null.
        PriceView priceView = (PriceView) ViewBindings.findChildViewById(rootView, id);
        if (priceView != null) {
            id = ViewIds.secondPrice;
            PriceView priceView2 = (PriceView) ViewBindings.findChildViewById(rootView, id);
            if (priceView2 != null) {
                id = ViewIds.priceImageText;
                // This lookup runs only after both prices were found, because the checks are
                // nested.
                SimpleImageTextView simpleImageTextView = (SimpleImageTextView) ViewBindings.findChildViewById(rootView, id);
                if (simpleImageTextView != null) {
                    return new ChecklistPriceBinding(constraintLayout, constraintLayout, priceView, priceView2, simpleImageTextView);
                }
            }
        }
        // If firstPrice and secondPrice resolve but priceImageText does not, id still equals
        // ViewIds.priceImageText here, so the message names that entry.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
