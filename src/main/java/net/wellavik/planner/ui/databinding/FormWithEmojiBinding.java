/*
 * Binds a form layout whose LinearLayout root holds a title, subtitle, emoji input, divider, icon,
 * caption and emoji description. inflate creates LayoutIds.formWithEmoji under an optional parent
 * and hands it to bind. bind resolves the seven children one after another and returns a binding
 * only when all of them are present. Any miss ends in a NullPointerException whose message is
 * built from the resource name of the failing id, so bind never returns a partly filled binding.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatEditText;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;

public final class FormWithEmojiBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView title;

    public final TextView subtitle;

    public final EmojiAppCompatEditText input;

    public final View divider;

    public final ImageView icon;

    public final TextView caption;

    public final EmojiAppCompatTextView description;

    /**
     * Takes the views in the same order bind finds them and does no null checks of its own.
     */
    public FormWithEmojiBinding(final LinearLayout root, final TextView title, final TextView subtitle, final EmojiAppCompatEditText input, final View divider, final ImageView icon, final TextView caption, final EmojiAppCompatTextView description) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.input = input;
        this.divider = divider;
        this.icon = icon;
        this.caption = caption;
        this.description = description;
    }

    public static FormWithEmojiBinding bind(final View view) {
        // n always holds the id of the view looked up last, for the error message
        int n = ViewIds.formTitle;
        // The seven lookups form a chain of nested ifs, and their order decides which id an error
        // reports when several children are missing. With both formIcon and formCaption absent,
        // the chain stops at formIcon and the message names only that one.
        final TextView textView = (TextView) ViewBindings.findChildViewById(view, n);
        if (textView != null) {
            n = ViewIds.formSubtitle;
            final TextView textView2 = (TextView) ViewBindings.findChildViewById(view, n);
            if (textView2 != null) {
                n = ViewIds.formInput;
                final EmojiAppCompatEditText emojiAppCompatEditText = (EmojiAppCompatEditText) ViewBindings.findChildViewById(view, n);
                if (emojiAppCompatEditText != null) {
                    n = ViewIds.formDivider;
                    // The divider is kept as a plain View, so any view type carrying formDivider
                    // satisfies the lookup.
                    final View dividerView = ViewBindings.findChildViewById(view, n);
                    if (dividerView != null) {
                        n = ViewIds.formIcon;
                        final ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, n);
                        if (imageView != null) {
                            n = ViewIds.formCaption;
                            final TextView textView3 = (TextView) ViewBindings.findChildViewById(view, n);
                            if (textView3 != null) {
                                n = ViewIds.formDescription;
                                final EmojiAppCompatTextView emojiAppCompatTextView = (EmojiAppCompatTextView) ViewBindings.findChildViewById(view, n);
                                if (emojiAppCompatTextView != null) {
                                    return new FormWithEmojiBinding((LinearLayout)view, textView, textView2, emojiAppCompatEditText, dividerView, imageView, textView3, emojiAppCompatTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        final String string = "Missing required view with ID: ";
        // getResourceName turns the int id into its full resource name for the message; an id with
        // no resource behind it would make this call throw Resources.NotFoundException instead.
        final String str = view.getResources().getResourceName(n);
        final NullPointerException ex = new NullPointerException(string.concat(str));
        throw ex;
    }

    public static FormWithEmojiBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // Inflating with attach false and adding separately means the returned view is the form
        // root itself, which bind needs, since it casts that view to LinearLayout; with attach
        // true the inflater would return the parent instead.
        final View inflate = layoutInflater.inflate(LayoutIds.formWithEmoji, viewGroup, false);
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
