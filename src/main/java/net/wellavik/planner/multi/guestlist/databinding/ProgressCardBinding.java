/*
 * Binds a card showing progress: a ConstraintLayout root containing a MaterialCardView, a
 * ProgressBar, a title TextView and an emoji-capable text view. bind finds the four children in
 * order and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.multi.guestlist.GuestlistIds;

public final class ProgressCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final MaterialCardView cardView;

    public final ProgressBar progressBar;

    public final TextView titleText;

    /**
     * Declared as EmojiAppCompatTextView rather than TextView, so the layout must use that class
     * under GuestlistIds.progressEmoji or the cast in bind fails.
     */
    public final EmojiAppCompatTextView emojiText;

    public ProgressCardBinding(ConstraintLayout rootView, MaterialCardView cardView,
            ProgressBar progressBar, TextView titleText, EmojiAppCompatTextView emojiText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.emojiText = emojiText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup overwrites i before searching, so the error path always reports the lookup that
     * failed.
     */
    public static ProgressCardBinding bind(View view) {
        int i = GuestlistIds.progressCard;
        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, i);
        if (materialCardView != null) {
            i = GuestlistIds.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
            if (progressBar != null) {
                i = GuestlistIds.progressTitle;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = GuestlistIds.progressEmoji;
                    EmojiAppCompatTextView emojiAppCompatTextView = (EmojiAppCompatTextView) ViewBindings.findChildViewById(view, i);
                    if (emojiAppCompatTextView != null) {
                        // The root is cast only after every child has been found.
                        return new ProgressCardBinding((ConstraintLayout) view, materialCardView, progressBar, textView, emojiAppCompatTextView);
                    }
                }
            }
        }
        // For example, a layout lacking the progress bar leaves i equal to
        // GuestlistIds.progressBar, and that resource name appears in the message.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
