/*
 * Wraps the list_container layout, a FrameLayout root around one RecyclerView. inflate builds it,
 * and bind finds the list by list_recycler_view or throws with that id's resource name when it is
 * absent.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.home.R;

public final class ListContainerBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;

    public ListContainerBinding(FrameLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ListContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then calling addView on request means bind sees the container
        // itself and not the parent.
        View view = inflater.inflate(R.layout.list_container, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ListContainerBinding bind(View view) {
        int id = R.id.list_recycler_view;
        RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (rv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The root cast requires the container to be a FrameLayout.
        return new ListContainerBinding((FrameLayout) view, rv);
    }

}
