/*
 * Binds a ConstraintLayout holding two images and two texts. inflate inflates
 * GuestlistLayouts.imagePairLayout, optionally attaches it to parent, and then calls bind. bind
 * looks up the four children in order and throws for the first one missing.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.guestlist.GuestlistIds;
import net.wellavik.planner.multi.guestlist.GuestlistLayouts;

public final class ImagePairBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final TextView textOne;

    public final TextView textTwo;

    /**
     * The constructor trusts its arguments; only bind checks that each view exists.
     */
    public ImagePairBinding(ConstraintLayout rootView, ImageView imageView1, ImageView imageView2,
            TextView textOne, TextView textTwo) {
        this.rootView = rootView;
        this.imageOne = imageView1;
        this.imageTwo = imageView2;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * If attachToParent is true, parent must be non-null, since the view is added with
     * parent.addView after an inflate that does not attach.
     */
    public static ImagePairBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(GuestlistLayouts.imagePairLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order is image one, image two, text one, text two. id is reused, so a failure
     * reports the first missing view in that order.
     */
    public static ImagePairBinding bind(View view) {
        int i = GuestlistIds.pairImageOne;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = GuestlistIds.pairImageTwo;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = GuestlistIds.pairTextOne;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = GuestlistIds.pairTextTwo;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        // The root cast to ConstraintLayout happens only after all four children
                        // are found.
                        return new ImagePairBinding((ConstraintLayout) view, imageView, imageView2, textView, textView2);
                    }
                }
            }
        }
        // For example, if the second text is absent, i equals GuestlistIds.pairTextTwo here and
        // the message names that resource.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
