/*
 * Binds a rating item inside a FrameLayout root, made of a GPLink, a title text, a LinearLayout
 * container, an image, a FlexibleRatingBar and a caption. inflate builds the rating_item layout,
 * and bind collects the six children in a fixed order. It fails on the first absent child with
 * that id's resource name.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.views.gplink.GPLink;

import net.wellavik.planner.multi.home.R;
import net.wellavik.planner.ui.views.flexibleratingbar.FlexibleRatingBar;

public final class RatingItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final GPLink link;
    public final TextView label;
    public final LinearLayout container;
    public final ImageView image;
    public final FlexibleRatingBar ratingBar;
    public final TextView caption;

    public RatingItemBinding(FrameLayout root, GPLink link, TextView label, LinearLayout container,
            ImageView image, FlexibleRatingBar ratingBar, TextView caption) {
        this.root = root;
        this.link = link;
        this.label = label;
        this.container = container;
        this.image = image;
        this.ratingBar = ratingBar;
        this.caption = caption;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static RatingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is kept apart from inflation so the returned view is the item root; with
        // attachToParent false, the parent only supplies layout parameters.
        View view = inflater.inflate(R.layout.rating_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RatingItemBinding bind(View rootView) {
        // The link is checked first, so a layout lacking several views reports the link before any
        // other.
        int id = R.id.link;
        GPLink link = (GPLink) ViewBindings.findChildViewById(rootView, id);
        if (link != null) {
            // The label field is read from the title id; changing that id in the layout means
            // changing this lookup too.
            id = R.id.title;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                id = R.id.container;
                LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    id = R.id.image;
                    ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (image != null) {
                        id = R.id.rating_bar;
                        // The view is cast to FlexibleRatingBar, so a view of another class under
                        // rating_bar throws ClassCastException and not the missing-view error.
                        FlexibleRatingBar ratingBar = (FlexibleRatingBar) ViewBindings.findChildViewById(rootView, id);
                        if (ratingBar != null) {
                            id = R.id.caption;
                            TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (caption != null) {
                                return new RatingItemBinding((FrameLayout) rootView, link, label, container,
                                        image, ratingBar, caption);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
