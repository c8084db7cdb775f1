/*
 * Wraps an inflated checklist-content layout whose root is a LinearLayout and exposes its list,
 * title and description views as final fields. Callers pass an already inflated root to bind. bind
 * looks up the three children once and either returns the binding or throws if any child is
 * absent. After that the fields are read directly, with no further lookups.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.checklist.ViewIds;

public final class ChecklistContentBinding implements ViewBinding {
    public final LinearLayout root;

    public final LinearLayout layoutContainer;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public final TextView descriptionText;

    public ChecklistContentBinding(LinearLayout root, LinearLayout layoutContainer, RecyclerView recyclerView, TextView titleText, TextView descriptionText) {
        this.root = root;
        this.layoutContainer = layoutContainer;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ChecklistContentBinding bind(@NonNull View rootView) {
        int id;
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // even when all three children exist.
        LinearLayout linearLayout = (LinearLayout) rootView;
        // id always holds the id tried last, so the failure message below names the first missing
        // child in the order list, title, description.
        id = ViewIds.contentRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = ViewIds.contentTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = ViewIds.contentDescription;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView2 != null) {
                    // The root is passed twice, so root and layoutContainer always refer to the
                    // same object.
                    return new ChecklistContentBinding(linearLayout, linearLayout, recyclerView, textView, textView2);
                }
            }
        }
        // getResourceName returns the package:type/entry form, so a missing title gives a message
        // like "Missing required view with ID: <package>:id/<entry>".
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
