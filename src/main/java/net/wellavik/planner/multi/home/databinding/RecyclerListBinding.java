/*
 * Wraps an already inflated LinearLayout whose one required child is the RecyclerView with the id
 * recycler_view. bind finds it or throws with that id's resource name.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.home.R;

public final class RecyclerListBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;

    public RecyclerListBinding(LinearLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static RecyclerListBinding bind(View view) {
        int id = R.id.recycler_view;
        RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (rv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // bind is the only way this file creates the binding; the root must be a LinearLayout or
        // the cast throws ClassCastException.
        return new RecyclerListBinding((LinearLayout) view, rv);
    }

}
