/*
 * Binds a LinearLayout root with one required RecyclerView child found by
 * GuestlistIds.recyclerList. bind builds the binding when the child exists and otherwise throws a
 * NullPointerException naming that ID's resource.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.guestlist.GuestlistIds;

public final class RecyclerListBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;

    public RecyclerListBinding(LinearLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    public static RecyclerListBinding bind(View view) {
        int id = GuestlistIds.recyclerList;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            // The root is cast to LinearLayout, so a layout with another root class fails here
            // with ClassCastException.
            return new RecyclerListBinding((LinearLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
