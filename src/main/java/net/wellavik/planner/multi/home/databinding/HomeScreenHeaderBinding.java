/*
 * Binds the home header layout, which combines an included photo grid, an image and included info
 * rows under a FrameLayout root. inflate creates the tree from HomeLayoutIds.homeScreenHeader and
 * calls bind. bind finds each include root, wraps it in its own binding class, and looks up the
 * image in between. The first ID with no matching view ends in a NullPointerException naming it.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.home.HomeLayoutIds;
import net.wellavik.planner.multi.home.ViewIds;

public final class HomeScreenHeaderBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * Nested binding built from the subtree under ViewIds.photoGrid.
     */
    public final PhotoGridBinding topBinding;
    public final ImageView image;
    /**
     * Nested binding built from the subtree under ViewIds.infoRows.
     */
    public final InfoRowsBinding bottomBinding;

    public HomeScreenHeaderBinding(
            FrameLayout rootView,
            PhotoGridBinding topBinding,
            ImageView image,
            InfoRowsBinding bottomBinding
    ) {
        this.rootView = rootView;
        this.topBinding = topBinding;
        this.image = image;
        this.bottomBinding = bottomBinding;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeScreenHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.photoGrid;
            // The include root is fetched as a plain View; PhotoGridBinding.bind then resolves its
            // children before the image lookup runs.
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }
            PhotoGridBinding topBinding = PhotoGridBinding.bind(topView);

            id = ViewIds.image;
            // Filled from ViewIds.image.
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ViewIds.infoRows;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }
            InfoRowsBinding bottomBinding = InfoRowsBinding.bind(bottomView);

            // Reached only when all three lookups succeeded; the root must be a FrameLayout or the
            // cast fails.
            return new HomeScreenHeaderBinding(
                    (FrameLayout) rootView,
                    topBinding,
                    image,
                    bottomBinding
            );
        }
        // Reports the resource name of the first ID whose lookup found nothing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HomeScreenHeaderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false returns the layout's own root for binding; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(
                HomeLayoutIds.homeScreenHeader,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return HomeScreenHeaderBinding.bind(root);
    }
}
