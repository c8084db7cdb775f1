/*
 * Binds a list layout holding a RecyclerView and a FrameLayout under a FrameLayout root. inflate
 * creates the tree from HomeLayoutIds.homeScreenList and passes its root to bind. bind resolves
 * both children in order and throws a NullPointerException naming the first ID that has no view,
 * so no binding is returned with a null field.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.home.HomeLayoutIds;
import net.wellavik.planner.multi.home.ViewIds;

public final class HomeScreenListBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * Filled from the view carrying ViewIds.itemsList.
     */
    public final RecyclerView recyclerView;
    /**
     * A child FrameLayout found under ViewIds.frame, separate from rootView.
     */
    public final FrameLayout frame;

    public HomeScreenListBinding(
            FrameLayout rootView,
            RecyclerView recyclerView,
            FrameLayout frame
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.frame = frame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeScreenListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.itemsList;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            // Reached only after both lookups succeeded; the root must be a FrameLayout or the
            // cast fails.
            return new HomeScreenListBinding(
                    (FrameLayout) rootView,
                    recyclerView,
                    frame
            );
        }
        // Example: if the list exists but the frame does not, id equals ViewIds.frame here and the
        // message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HomeScreenListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Returns the layout root rather than parent; parent may be null only when attachToParent
        // is false.
        View root = inflater.inflate(
                HomeLayoutIds.homeScreenList,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return HomeScreenListBinding.bind(root);
    }
}
