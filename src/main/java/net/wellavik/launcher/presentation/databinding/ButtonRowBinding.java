/*
 * Holds typed references to a button row's views: a button, a title and a subtitle inside a root
 * ConstraintLayout. The static bind looks up each child by id and builds the binding, or throws
 * naming the first id it could not find. The constructor only stores what it is given.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.wellavik.launcher.presentation.ViewIds;

public final class ButtonRowBinding implements ViewBinding {

    @NonNull
    public final MaterialButton button;

    /**
     * The root layout itself.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * This is the same object as container, because bind passes the cast root view for both
     * parameters.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Title of the row.
     */
    @NonNull
    public final TextView titleView;

    /**
     * Subtitle of the row.
     */
    @NonNull
    public final TextView subtitleView;

    public ButtonRowBinding(@NonNull ConstraintLayout rootView,
                            @NonNull MaterialButton button,
                            @NonNull ConstraintLayout container,
                            @NonNull TextView titleView,
                            @NonNull TextView subtitleView) {
        this.root = rootView;
        this.button = button;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ButtonRowBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a break out of the labeled block
        // the exception can name the missing view.
        int id;
        missingId:
        {
            id = ViewIds.rowButton;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The root view doubles as the container, so bind throws ClassCastException when the
            // given view is not a ConstraintLayout.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = ViewIds.rowTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.rowSubtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            return new ButtonRowBinding(container, button, container, titleView,
                    subtitleView);
        }
        // Reached only through a break after a lookup returned null. For example, a missing title
        // view leaves id at ViewIds.rowTitle, and the message carries that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
