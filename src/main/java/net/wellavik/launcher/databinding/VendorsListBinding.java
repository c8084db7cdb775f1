/*
 * Binds the vendors_list layout: a CoordinatorLayout root holding an AppBarLayout, a
 * CollapsingToolbarLayout, a Toolbar with a title TextView, and a RecyclerView. inflate produces
 * the views and always ends in bind, which resolves the six children by id in one pass. The fields
 * are final, so a binding keeps pointing at the views of the single inflation that built it.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import co.com.matrimonio.launcher.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/** View binding of R.layout.vendors_list. */
public final class VendorsListBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    /**
     * Typed like the root but stored apart from it; it is whatever view carries the id
     * coordinatorLayout.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout toolbarLayout;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final RecyclerView recyclerView;

    private VendorsListBinding(CoordinatorLayout rootView, CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, CollapsingToolbarLayout toolbarLayout, Toolbar toolbar, TextView toolbarTitle, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.toolbarLayout = toolbarLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.recyclerView = recyclerView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static VendorsListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VendorsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false at inflation, so the parent only shapes layout params, and the
        // addView below attaches the root only when asked, avoiding a second attach.
        View root = inflater.inflate(R.layout.vendors_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VendorsListBinding bind(View root) {
        // findViewById also tests the view it is called on, so if the root itself carries the id
        // coordinatorLayout, rootView and coordinatorLayout hold the same view. Each cast throws
        // ClassCastException on a type mismatch, and lookup results are stored without a check.
        return new VendorsListBinding((CoordinatorLayout) root,
                (CoordinatorLayout) root.findViewById(R.id.coordinatorLayout),
                (AppBarLayout) root.findViewById(R.id.appBarLayout),
                (CollapsingToolbarLayout) root.findViewById(R.id.toolbarLayout),
                (Toolbar) root.findViewById(R.id.toolbar),
                (TextView) root.findViewById(R.id.toolbarTitle),
                (RecyclerView) root.findViewById(R.id.recyclerView));
    }
}
