/*
 * Binds a row with an image, a title and a subtitle on a ConstraintLayout root. bind needs all
 * three children and throws a NullPointerException naming the first one absent. Both the root and
 * the container field refer to the root view itself.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.guestlist.GuestlistIds;

public final class ImageTitleRowBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView imageView;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Not a separate child: bind passes the root view here, so container and rootView are the same
     * object.
     */
    public final ConstraintLayout container;

    public ImageTitleRowBinding(ConstraintLayout rootView, ImageView imageView,
            TextView titleText, TextView subtitleText, ConstraintLayout container) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up image, title and subtitle in that order; the container needs no lookup because it
     * is the root.
     */
    public static ImageTitleRowBinding bind(View view) {
        int i = GuestlistIds.rowImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = GuestlistIds.rowTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, i);
            if (titleText != null) {
                i = GuestlistIds.rowSubtitle;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, i);
                if (subtitleText != null) {
                    // The root is cast once for container and again for rootView; both yield the
                    // same reference.
                    ConstraintLayout container = (ConstraintLayout) view;
                    return new ImageTitleRowBinding((ConstraintLayout) view, imageView, titleText, subtitleText, container);
                }
            }
        }
        // Reached only when one of the three lookups returns null, with i holding that ID.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
