/*
 * Wraps an inflated ConstraintLayout form of the checklist content: a RecyclerView plus title and
 * description texts. It finds them through the ViewIds.constraintContent ids rather than the plain
 * content ones. bind resolves the three children in order. It either returns a binding whose
 * fields point straight at them or throws NullPointerException naming the first id that is
 * missing.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.checklist.ViewIds;

public final class ConstraintChecklistContentBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout layoutContainer;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public final TextView descriptionText;

    public ConstraintChecklistContentBinding(ConstraintLayout root, ConstraintLayout layoutContainer, RecyclerView recyclerView, TextView titleText, TextView descriptionText) {
        this.root = root;
        this.layoutContainer = layoutContainer;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ConstraintChecklistContentBinding bind(@NonNull View rootView) {
        int id;
        // The root is cast before the lookups and later passed as both root and layoutContainer,
        // so those two fields always hold the same view.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        id = ViewIds.constraintContentRecyclerView;
        // The nested checks stop at the first null, so once one lookup fails the later ids are
        // never looked up.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = ViewIds.constraintContentTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = ViewIds.constraintContentDescription;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView2 != null) {
                    return new ConstraintChecklistContentBinding(constraintLayout, constraintLayout, recyclerView, textView, textView2);
                }
            }
        }
        // The message is built from the id of the failed lookup; if that id has no resource entry
        // at all, getResourceName throws Resources.NotFoundException instead.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
