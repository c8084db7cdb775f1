/*
 * Wraps an inflated group header row in fields for its avatar, icon, name text, inner container
 * and emoji text. bind walks the children in a fixed order through nested null checks and casts
 * the root and calls the constructor only when all of them are found. The first absent child ends
 * the walk with a NullPointerException naming that child's resource.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.guestlist.GuestlistIds;

/**
 * Binding for a group header row (group_header_item) whose root is a ConstraintLayout. All five children are required, and
 * none is null once bind returns.
 */
public final class GroupHeaderItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView avatarImage;

    public final ImageView iconImage;

    public final TextView nameText;

    public final ConstraintLayout container;

    public final EmojiAppCompatTextView emojiText;

    /**
     * Stores the given views as they are, with no null checks, so callers that skip bind must
     * supply every view themselves.
     */
    public GroupHeaderItemBinding(ConstraintLayout root, ImageView avatarImage, ImageView iconImage, TextView nameText, ConstraintLayout container, EmojiAppCompatTextView emojiText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.container = container;
        this.emojiText = emojiText;
    }

    public static GroupHeaderItemBinding bind(View view) {
        // Each lookup first moves i to the ID being searched. For example, if the avatar and icon
        // are found but the name text is not, i still holds GuestlistIds.nameText when the throw
        // is reached.
        int i = GuestlistIds.avatarImage;
        ImageView avatarImage = ViewBindings.findChildViewById(view, i);
        if (avatarImage != null) {
            i = GuestlistIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(view, i);
            if (iconImage != null) {
                i = GuestlistIds.nameText;
                TextView nameText = ViewBindings.findChildViewById(view, i);
                if (nameText != null) {
                    i = GuestlistIds.itemContainer;
                    ConstraintLayout container = ViewBindings.findChildViewById(view, i);
                    if (container != null) {
                        i = GuestlistIds.emojiText;
                        EmojiAppCompatTextView emojiText = ViewBindings.findChildViewById(view, i);
                        if (emojiText != null) {
                            // The root cast fails with a ClassCastException if the inflated root
                            // is not a ConstraintLayout, even though every child was found.
                            return new GroupHeaderItemBinding((ConstraintLayout) view, avatarImage, iconImage, nameText, container, emojiText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
