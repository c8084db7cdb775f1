/*
 * View binding for vendor_item_disposition: a LinearLayout root holding photo, its placeholder
 * image ivPlaceholderDisposition, and the TextViews name, sectorLocation and snippet. bind looks
 * up each view by id once, and the fields then hold those views for as long as the binding lives.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import co.com.matrimonio.launcher.R;
import net.wellavik.launcher.presentation.core.view.WWImageView;

/** View binding of R.layout.vendor_item_disposition. */
public final class VendorItemDispositionBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * A WWImageView, not a plain ImageView; the cast in bind fails if the layout puts another type
     * under R.id.photo.
     */
    public final WWImageView photo;
    public final ImageView ivPlaceholderDisposition;
    public final TextView name;
    public final TextView sectorLocation;
    public final TextView snippet;

    private VendorItemDispositionBinding(LinearLayout rootView, WWImageView photo, ImageView ivPlaceholderDisposition, TextView name, TextView sectorLocation, TextView snippet) {
        this.rootView = rootView;
        this.photo = photo;
        this.ivPlaceholderDisposition = ivPlaceholderDisposition;
        this.name = name;
        this.sectorLocation = sectorLocation;
        this.snippet = snippet;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the layout_ attributes of the root from XML are not applied.
     */
    public static VendorItemDispositionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VendorItemDispositionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vendor_item_disposition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ids are not checked: a view missing from the layout leaves its field null, while a view of
     * the wrong type fails the cast here.
     */
    public static VendorItemDispositionBinding bind(View root) {
        return new VendorItemDispositionBinding((LinearLayout) root,
                (WWImageView) root.findViewById(R.id.photo),
                (ImageView) root.findViewById(R.id.ivPlaceholderDisposition),
                (TextView) root.findViewById(R.id.name),
                (TextView) root.findViewById(R.id.sectorLocation),
                (TextView) root.findViewById(R.id.snippet));
    }
}
