/*
 * Binds the single image of the card image layout. inflate expands GuestlistLayouts.cardImage, and
 * bind looks up the image under that root, returning a binding only if the image is present and
 * throwing otherwise.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.multi.guestlist.GuestlistIds;
import net.wellavik.planner.multi.guestlist.GuestlistLayouts;

public final class CardImageBinding implements ViewBinding {

    public final ImageView image;

    public final MaterialCardView root;

    public CardImageBinding(MaterialCardView rootView, ImageView image0) {
        this.root = rootView;
        this.image = image0;
    }

    /**
     * findChildViewById searches the root's children, so the root itself never matches the image
     * ID. A missing image throws NullPointerException naming that ID, and a root that is not a
     * MaterialCardView fails the cast.
     */
    public static CardImageBinding bind(View rootView) {
        int i = GuestlistIds.image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            return new CardImageBinding((MaterialCardView) rootView, imageView);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static CardImageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(GuestlistLayouts.cardImage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
