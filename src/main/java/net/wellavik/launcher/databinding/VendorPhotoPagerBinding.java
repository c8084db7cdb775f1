/*
 * Inflates or binds the item_vendor_photo_pager layout, a RelativeLayout holding an image plus a
 * LinearLayout, ImageView and TextView whose fields carry the prefix last. inflate creates the
 * view unattached, adds it to viewGroup when asked, and hands it to bind. bind finds all four
 * children in order and throws for the first one it cannot find.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class VendorPhotoPagerBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView image;
    public final LinearLayout lastContainer;
    public final ImageView lastIcon;
    public final TextView lastText;

    public VendorPhotoPagerBinding(RelativeLayout relativeLayout, ImageView imageView, LinearLayout linearLayout, ImageView imageView2, TextView textView) {
        this.root = relativeLayout;
        this.image = imageView;
        this.lastContainer = linearLayout;
        this.lastIcon = imageView2;
        this.lastText = textView;
    }

    public static VendorPhotoPagerBinding bind(View view) {
        // This id comes from the R class imported at the top, while the next three are written
        // with the launcher's R in full; changing that import changes which id the image lookup
        // uses.
        int id = R.id.image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = co.com.matrimonio.launcher.R.id.lastContainer;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = co.com.matrimonio.launcher.R.id.lastIcon;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = co.com.matrimonio.launcher.R.id.lastText;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        return new VendorPhotoPagerBinding((RelativeLayout) view, imageView, linearLayout, imageView2, textView);
                    }
                }
            }
        }
        // The message names whichever id was last assigned, so an absent lastIcon reports lastIcon
        // even though image and lastContainer were found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static VendorPhotoPagerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(co.com.matrimonio.launcher.R.layout.item_vendor_photo_pager, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }
}
