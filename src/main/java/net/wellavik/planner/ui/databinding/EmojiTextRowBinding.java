/*
 * Binds a row made of an emoji text view and a divider inside a LinearLayout root. inflate creates
 * LayoutIds.emojiTextRow, adds it to the parent only when asked and then calls bind, which checks
 * both children before building the binding.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;

public final class EmojiTextRowBinding implements ViewBinding {
    public final LinearLayout root;

    public final EmojiAppCompatTextView text;

    public final View divider;

    public EmojiTextRowBinding(final LinearLayout root, final EmojiAppCompatTextView text, final View divider) {
        this.root = root;
        this.text = text;
        this.divider = divider;
    }

    public static EmojiTextRowBinding bind(final View view) {
        // n always holds the id of the view looked up last, for the error message
        int n = ViewIds.emojiTextRowText;
        final EmojiAppCompatTextView emojiAppCompatTextView = (EmojiAppCompatTextView) ViewBindings.findChildViewById(view, n);
        if (emojiAppCompatTextView != null) {
            n = ViewIds.divider;
            // The divider uses the shared ViewIds.divider, which EmojiEditTextBinding also looks
            // up. findChildViewById returns the first match among the root's children in order, so
            // if the row held two such views, the earlier child's one would be bound.
            final View dividerView = ViewBindings.findChildViewById(view, n);
            if (dividerView != null) {
                return new EmojiTextRowBinding((LinearLayout)view, emojiAppCompatTextView, dividerView);
            }
        }
        // If the text is found and the divider is absent, n is ViewIds.divider when this runs, so
        // the message names that id.
        final String string = "Missing required view with ID: ";
        final String str = view.getResources().getResourceName(n);
        final NullPointerException ex = new NullPointerException(string.concat(str));
        throw ex;
    }

    public static EmojiTextRowBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(LayoutIds.emojiTextRow, viewGroup, false);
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
