/*
 * Binds an avatar layout whose root is a ConstraintLayout, finding an AvatarView and an ImageView
 * among its descendants and keeping them in final fields. It offers no inflate helper, so callers
 * inflate the layout themselves and pass its root to bind.
 */
package net.wellavik.planner.ui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.ui.ViewIds;
import net.wellavik.planner.ui.views.avatar.AvatarView;

public final class AvatarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AvatarView avatarView;
    /**
     * Same object as rootView: bind casts the root once and passes it for both fields.
     */
    public final ConstraintLayout contentRoot;
    public final ImageView avatarImage;

    public AvatarBinding(
            ConstraintLayout rootView,
            AvatarView avatarView,
            ConstraintLayout contentRoot,
            ImageView avatarImage
    ) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.contentRoot = contentRoot;
        this.avatarImage = avatarImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AvatarBinding bind(View rootView) {
        // Holds the id of the current lookup, so the throw after the block names the view that was
        // missing.
        int id;
        missingId:
        {
            id = ViewIds.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            // The cast sits between the two lookups, so a root of another type throws
            // ClassCastException only when avatarView was found.
            ConstraintLayout contentRoot = (ConstraintLayout) rootView;

            id = ViewIds.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            return new AvatarBinding(
                    contentRoot,
                    avatarView,
                    contentRoot,
                    avatarImage
            );
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id)
        );
    }
}
