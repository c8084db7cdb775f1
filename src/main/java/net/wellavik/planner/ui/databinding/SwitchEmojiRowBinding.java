/*
 * Binds a toggle row: a SwitchCompat, an emoji text view and a divider under a LinearLayout root.
 * inflate builds LayoutIds.switchEmojiRow, adds it to the parent only when b is true, then binds
 * it. bind resolves the three children in order and throws a NullPointerException naming the first
 * missing id.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;

public final class SwitchEmojiRowBinding implements ViewBinding {
    public final LinearLayout root;

    /**
     * bind looks the switch up first, so a row without it fails before the text or divider are
     * searched.
     */
    public final SwitchCompat toggle;

    public final EmojiAppCompatTextView text;

    public final View divider;

    public SwitchEmojiRowBinding(final LinearLayout root, final SwitchCompat toggle, final EmojiAppCompatTextView text, final View divider) {
        this.root = root;
        this.toggle = toggle;
        this.text = text;
        this.divider = divider;
    }

    public static SwitchEmojiRowBinding bind(final View view) {
        // n always holds the id of the view looked up last, for the error message
        int n = ViewIds.switchEmojiRowToggle;
        final SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, n);
        if (switchCompat != null) {
            n = ViewIds.switchEmojiRowText;
            final EmojiAppCompatTextView emojiAppCompatTextView = (EmojiAppCompatTextView) ViewBindings.findChildViewById(view, n);
            if (emojiAppCompatTextView != null) {
                n = ViewIds.switchEmojiRowDivider;
                // Unlike EmojiTextRowBinding, the divider here has its own id,
                // ViewIds.switchEmojiRowDivider, rather than the shared ViewIds.divider.
                final View dividerView = ViewBindings.findChildViewById(view, n);
                if (dividerView != null) {
                    return new SwitchEmojiRowBinding((LinearLayout)view, switchCompat, emojiAppCompatTextView, dividerView);
                }
            }
        }
        // If the toggle and text are found but the divider is not, n holds
        // ViewIds.switchEmojiRowDivider and the message ends with its resource name.
        final String string = "Missing required view with ID: ";
        final String str = view.getResources().getResourceName(n);
        final NullPointerException ex = new NullPointerException(string.concat(str));
        throw ex;
    }

    public static SwitchEmojiRowBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // Passing the parent even without attaching gives the row layout params from that parent.
        // A null parent is accepted here as long as b is false, since addView is reached only when
        // b is true.
        final View inflate = layoutInflater.inflate(LayoutIds.switchEmojiRow, viewGroup, false);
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
