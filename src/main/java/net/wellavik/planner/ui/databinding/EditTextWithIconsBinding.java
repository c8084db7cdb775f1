/*
 * Gives typed access to a LinearLayout root holding an edit field, two image views and a text
 * view. inflate builds the layout under an optional parent, attaches it only when asked, then
 * calls bind. bind fetches the four children in a fixed order and returns a binding only when
 * every one is present; otherwise it throws a NullPointerException naming the id that failed.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;

public final class EditTextWithIconsBinding implements ViewBinding {
    public final LinearLayout root;

    public final EditText input;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final TextView title;

    /**
     * Stores the given views as they are, with no checks; bind is the path that makes sure none of
     * them is null.
     */
    public EditTextWithIconsBinding(final LinearLayout root, final EditText input, final ImageView firstIcon, final ImageView secondIcon, final TextView title) {
        this.root = root;
        this.input = input;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.title = title;
    }

    public static EditTextWithIconsBinding bind(final View view) {
        // n always holds the id of the view looked up last, for the error message
        int n = ViewIds.editTextWithIconsInput;
        // Each lookup is nested inside the previous success, so a miss skips the rest. If the
        // input is present but the first icon is absent, n stops at
        // ViewIds.editTextWithIconsFirstIcon and neither later id is searched.
        final EditText editText = (EditText) ViewBindings.findChildViewById(view, n);
        if (editText != null) {
            n = ViewIds.editTextWithIconsFirstIcon;
            final ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, n);
            if (imageView != null) {
                n = ViewIds.editTextWithIconsSecondIcon;
                final ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, n);
                if (imageView2 != null) {
                    n = ViewIds.editTextWithIconsTitle;
                    final TextView textView = (TextView) ViewBindings.findChildViewById(view, n);
                    if (textView != null) {
                        // The root cast comes after all lookups, so a root ViewGroup that is not a
                        // LinearLayout gets through the lookups and then fails here with a
                        // ClassCastException.
                        return new EditTextWithIconsBinding((LinearLayout)view, editText, imageView, imageView2, textView);
                    }
                }
            }
        }
        final String string = "Missing required view with ID: ";
        final String str = view.getResources().getResourceName(n);
        final NullPointerException ex = new NullPointerException(string.concat(str));
        throw ex;
    }

    public static EditTextWithIconsBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // attach is false here whatever b is, so the view joins the parent only through the
        // addView call below.
        final View inflate = layoutInflater.inflate(LayoutIds.editTextWithIcons, viewGroup, false);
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
