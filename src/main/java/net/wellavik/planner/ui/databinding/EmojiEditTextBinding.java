/*
 * Binds an emoji-capable text input row: a LinearLayout root holding the input, a label, a helper
 * text and a divider. inflate creates LayoutIds.emojiEditText, adds it to the parent only when b
 * is true and passes it to bind. bind resolves the four children in order and throws on the first
 * one missing.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;

public final class EmojiEditTextBinding implements ViewBinding {
    public final LinearLayout root;

    public final EmojiAppCompatEditText input;

    public final TextView label;

    public final TextView helper;

    /**
     * Held as a plain View, so the lookup below needs no cast and any view type with this id is
     * accepted.
     */
    public final View divider;

    public EmojiEditTextBinding(final LinearLayout root, final EmojiAppCompatEditText input, final TextView label, final TextView helper, final View divider) {
        this.root = root;
        this.input = input;
        this.label = label;
        this.helper = helper;
        this.divider = divider;
    }

    public static EmojiEditTextBinding bind(final View view) {
        // n always holds the id of the view looked up last, for the error message
        int n = ViewIds.emojiEditTextInput;
        final EmojiAppCompatEditText emojiAppCompatEditText = (EmojiAppCompatEditText) ViewBindings.findChildViewById(view, n);
        if (emojiAppCompatEditText != null) {
            n = ViewIds.emojiEditTextLabel;
            final TextView textView = (TextView) ViewBindings.findChildViewById(view, n);
            if (textView != null) {
                // The helper is looked up by the shared ViewIds.secondaryText, the same id that
                // CardTextBinding and SwitchRowBinding use, so in this layout the helper must
                // carry that id.
                n = ViewIds.secondaryText;
                final TextView textView2 = (TextView) ViewBindings.findChildViewById(view, n);
                if (textView2 != null) {
                    n = ViewIds.divider;
                    final View dividerView = ViewBindings.findChildViewById(view, n);
                    if (dividerView != null) {
                        return new EmojiEditTextBinding((LinearLayout)view, emojiAppCompatEditText, textView, textView2, dividerView);
                    }
                }
            }
        }
        // If the input and label are found but no view has ViewIds.secondaryText, n stays there
        // and the message names that shared resource rather than anything helper-specific.
        final String string = "Missing required view with ID: ";
        final String str = view.getResources().getResourceName(n);
        final NullPointerException ex = new NullPointerException(string.concat(str));
        throw ex;
    }

    public static EmojiEditTextBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(LayoutIds.emojiEditText, viewGroup, false);
        // With b false, the caller gets a detached row and must add binding.getRoot() to a parent
        // itself.
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
