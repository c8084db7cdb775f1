/*
 * Binds the image_card layout, whose root is a MaterialCardView, to typed fields for its image and
 * two text views. inflate creates the views and hands them to bind, which looks up the three
 * children in order. bind builds the binding only when all three are present; otherwise it throws,
 * naming the first id not found. Unlike the other bindings here, it reads ids straight from R.id
 * and R.layout.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.multi.home.R;

public final class ImageCardBinding implements ViewBinding {
    public final MaterialCardView root;
    public final ImageView image;
    public final TextView title;
    public final TextView subtitle;

    public ImageCardBinding(MaterialCardView root, ImageView image,
            TextView title, TextView subtitle) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    public static ImageCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the card itself rather than parent, and bind
        // needs the card as its root; parent still supplies layout params, and is added to only
        // when attachToParent is true, so parent must be non-null in that case.
        View view = inflater.inflate(R.layout.image_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ImageCardBinding bind(View rootView) {
        int id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            // The title field comes from secondary_text and subtitle from supporting_text, so
            // layout ids and field names differ; id is reassigned before each search so the
            // exception names the one that failed.
            id = R.id.secondary_text;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.supporting_text;
                TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    return new ImageCardBinding((MaterialCardView) rootView, image,
                            title, subtitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
