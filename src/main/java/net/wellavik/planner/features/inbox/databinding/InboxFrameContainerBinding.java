/*
 * Binds a row of two frame containers found inside a given root; there is no inflate, so callers
 * pass a root they already have, as InboxLayoutBinding.bind does for content_container.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.features.inbox.R;

public final class InboxFrameContainerBinding implements ViewBinding {

    public final LinearLayout root;

    public final FrameLayout leftContainer;

    public final FrameLayout rightContainer;

    public InboxFrameContainerBinding(
            LinearLayout root,
            FrameLayout leftContainer,
            FrameLayout rightContainer) {
        this.root = root;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static InboxFrameContainerBinding bind(View rootView) {
        int id = R.id.left_container;
        // Both frames must be present; if left_container is absent, the right one is never looked
        // up and the message names left_container.
        FrameLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
        if (leftContainer != null) {
            id = R.id.right_container;
            FrameLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightContainer != null) {
                // Casting the root to LinearLayout throws ClassCastException if the given root is
                // another kind of view.
                return new InboxFrameContainerBinding((LinearLayout) rootView, leftContainer, rightContainer);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
