/*
 * Binds an image row whose ConstraintLayout root holds an ImageView, a LinearLayout, a TextView
 * and a footer kept as a plain View. bind looks them up in that order, stops at the first one
 * missing and throws with its resource name. Otherwise it casts the root and builds the binding.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.guestlist.GuestlistIds;

public final class ImageRowBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;

    public final LinearLayout linearLayout;

    public final TextView textView;

    /**
     * Kept as View with no cast, so the footer may be any widget type.
     */
    public final View footerView;

    public ImageRowBinding(ConstraintLayout root, ImageView imageView, LinearLayout linearLayout, TextView textView, View footerView) {
        this.root = root;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.footerView = footerView;
    }

    public static ImageRowBinding bind(View view) {
        // id is reassigned before each lookup, so the throw below reports the child that was
        // searched last and not found.
        int id = GuestlistIds.rowImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = GuestlistIds.rowImageLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = GuestlistIds.rowImageText;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = GuestlistIds.rowImageFooter;
                    View footerView = ViewBindings.findChildViewById(view, id);
                    if (footerView != null) {
                        // The root is cast only here, after every child was found.
                        return new ImageRowBinding((ConstraintLayout) view, imageView, linearLayout, textView, footerView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
