/*
 * Binds a ConstraintLayout row holding a SquareCheckView, a Guideline and a label TextView into
 * public final fields. bind looks up the three children by id in that order, and only after all
 * are found does it cast the root and construct the binding, whose getRoot returns that root.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.guestlist.GuestlistIds;
import net.wellavik.planner.ui.views.check.SquareCheckView;

public final class GuestlistItemCheckBinding implements ViewBinding {
    public final SquareCheckView checkView;

    public final Guideline guideline;

    public final TextView label;

    public final ConstraintLayout root;

    public GuestlistItemCheckBinding(ConstraintLayout root, SquareCheckView checkView, Guideline guideline, TextView label) {
        this.root = root;
        this.checkView = checkView;
        this.guideline = guideline;
        this.label = label;
    }

    public static GuestlistItemCheckBinding bind(View view) {
        // Each step reassigns id before searching, so the thrown NullPointerException carries the
        // resource name of the first child not found; for example, it names the guideline id when
        // checkView exists but the guideline does not.
        int id = GuestlistIds.checkView;
        SquareCheckView checkView = ViewBindings.findChildViewById(view, id);
        if (checkView != null) {
            id = GuestlistIds.guideline;
            Guideline guideline = ViewBindings.findChildViewById(view, id);
            if (guideline != null) {
                id = GuestlistIds.label;
                TextView label = ViewBindings.findChildViewById(view, id);
                if (label != null) {
                    return new GuestlistItemCheckBinding((ConstraintLayout) view, checkView, guideline, label);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
