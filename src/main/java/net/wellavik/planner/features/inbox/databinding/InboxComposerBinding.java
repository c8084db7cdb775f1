/*
 * Wraps the composer layout: inflate builds the view tree, and bind looks up six required children
 * by id under the root and casts the root to ConstraintLayout. Each lookup runs only if the
 * previous one succeeded, and the id variable always holds the last id tried, so a failure reports
 * exactly the first missing child.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.features.inbox.R;

public final class InboxComposerBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ImageView avatarImage;

    public final EmojiEditText messageInput;

    public final FrameLayout leftFrame;

    public final FrameLayout rightFrame;

    public final ImageView sendIcon;

    public final ProgressBar progressBar;

    public InboxComposerBinding(
            ConstraintLayout root,
            ImageView avatarImage,
            EmojiEditText messageInput,
            FrameLayout leftFrame,
            FrameLayout rightFrame,
            ImageView sendIcon,
            ProgressBar progressBar) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.messageInput = messageInput;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.sendIcon = sendIcon;
        this.progressBar = progressBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static InboxComposerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is passed only for layout params; adding to it happens on the next lines, and a
        // null parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.inbox_composer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InboxComposerBinding bind(View rootView) {
        // Shared by every lookup below; the final throw reads it to name the view that was not
        // found.
        int id;
        id = R.id.avatar_image;
        // Lookup order sets which id is reported: if avatar_image and send_icon are both absent,
        // the message names avatar_image, since the later checks never run.
        ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
        if (avatarImage != null) {
            id = R.id.message_input;
            EmojiEditText messageInput = ViewBindings.findChildViewById(rootView, id);
            if (messageInput != null) {
                id = R.id.left_frame;
                FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
                if (leftFrame != null) {
                    id = R.id.right_frame;
                    FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
                    if (rightFrame != null) {
                        id = R.id.send_icon;
                        ImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
                        if (sendIcon != null) {
                            id = R.id.progress_bar;
                            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                            if (progressBar != null) {
                                // Reached only when all six lookups returned non-null; a root that
                                // is not a ConstraintLayout fails here with a ClassCastException
                                // rather than with the message below.
                                return new InboxComposerBinding((ConstraintLayout) rootView, avatarImage, messageInput, leftFrame, rightFrame, sendIcon, progressBar);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
