/*
 * Binds a card layout whose MaterialCardView root holds a GPLink, an image, a progress bar and a
 * title text. bind looks up the four children in that order through nested checks, and only a full
 * set reaches the constructor. The first child missing ends the search with a NullPointerException
 * naming its resource.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.bravatec.android.lib.design_system.views.gplink.GPLink;

import net.wellavik.planner.multi.guestlist.GuestlistIds;

public final class LinkCardBinding implements ViewBinding {
    public final MaterialCardView root;
    public final GPLink linkView;

    public final ImageView imageView;

    public final ProgressBar progressBar;

    public final TextView titleText;

    public LinkCardBinding(MaterialCardView root, GPLink linkView, ImageView imageView, ProgressBar progressBar, TextView titleText) {
        this.root = root;
        this.linkView = linkView;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }

    public static LinkCardBinding bind(View view) {
        // i follows each lookup. With the link and image present but no progress bar, the
        // exception names GuestlistIds.cardProgress and the title is never searched.
        int i = GuestlistIds.cardLink;
        GPLink linkView = (GPLink) ViewBindings.findChildViewById(view, i);
        if (linkView != null) {
            i = GuestlistIds.cardImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = GuestlistIds.cardProgress;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                if (progressBar != null) {
                    i = GuestlistIds.cardTitle;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, i);
                    if (titleText != null) {
                        // The root must be a MaterialCardView, or the cast throws after every
                        // child has been found.
                        return new LinkCardBinding((MaterialCardView) view, linkView, imageView, progressBar, titleText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public MaterialCardView getRoot() {
        return this.root;
    }
}
