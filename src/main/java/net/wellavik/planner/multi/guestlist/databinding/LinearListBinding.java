/*
 * Binds a LinearLayout root and the single recycler view under the linearRecyclerView ID. Callers
 * inflate the layout themselves and pass its root to bind.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.guestlist.GuestlistIds;

public final class LinearListBinding implements ViewBinding {

    public final LinearLayout root;

    public final RecyclerView recyclerView;

    public LinearListBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.root = rootView;
        this.recyclerView = recyclerView;
    }

    /**
     * Fails with NullPointerException naming linearRecyclerView when no child has that ID, and
     * with ClassCastException when the list is found but the root is not a LinearLayout.
     */
    public static LinearListBinding bind(View rootView) {
        int i = GuestlistIds.linearRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
        if (recyclerView != null) {
            return new LinearListBinding((LinearLayout) rootView, recyclerView);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
