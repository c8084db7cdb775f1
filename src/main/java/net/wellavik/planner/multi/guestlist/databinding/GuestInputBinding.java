/*
 * Binds the row for adding a guest. bind finds the text field and remove button under the root and
 * wraps them, or throws naming the first view that is missing.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.guestlist.GuestlistIds;

/**
 * Binding for the row that adds a guest by name: the name input and its remove button.
 */
public final class GuestInputBinding implements ViewBinding {

    public final LinearLayout root;

    public final EditText input;

    public final ImageView removeButton;

    public GuestInputBinding(LinearLayout rootView, EditText input, ImageView removeButton) {
        this.root = rootView;
        this.input = input;
        this.removeButton = removeButton;
    }

    /**
     * The lookup order is the input first, then the remove button. i is set before each lookup, so
     * the exception names the view that was absent; if both are missing, guestInput is reported.
     * The root must be a LinearLayout, or the cast during construction throws ClassCastException.
     */
    public static GuestInputBinding bind(View rootView) {
        int i = GuestlistIds.guestInput;
        EditText editText = (EditText) ViewBindings.findChildViewById(rootView, i);
        if (editText != null) {
            i = GuestlistIds.guestInputRemove;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (imageView != null) {
                return new GuestInputBinding((LinearLayout) rootView, editText, imageView);
            }
        }
        // getResourceName throws Resources.NotFoundException in place of this exception if i is
        // not a valid resource ID.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
