/*
 * Wraps an inflated button-item layout whose root is a LinearLayoutCompat and exposes its four
 * required child views as final fields. inflate builds the view tree, adds it to the parent if
 * asked, and then hands it to bind. bind looks up each child by ID and fails fast, naming the
 * resource of the first child it cannot find, so a layout that does not match this class is caught
 * as soon as it is bound.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.launcher.presentation.LayoutIds;
import net.wellavik.launcher.presentation.ViewIds;

public final class ButtonItemBinding implements ViewBinding {

    /**
     * The same view object that bind received, so getRoot returns exactly what was inflated or
     * passed in.
     */
    public final LinearLayoutCompat root;
    public final AppCompatButton button;
    public final ImageView image;
    public final TextView primaryText;
    public final TextView secondaryText;

    public ButtonItemBinding(LinearLayoutCompat root, AppCompatButton button, ImageView image, TextView primaryText, TextView secondaryText) {
        this.root = root;
        this.button = button;
        this.image = image;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Children are checked in a fixed order: button, image, primary text, secondary text. id is
     * reassigned before each lookup, so when a lookup returns null the nested ifs fall through and
     * id still holds the failing ID. For example, if the button and image exist but the primary
     * text does not, id ends as ViewIds.primaryText, the secondary-text lookup never runs, and the
     * exception names that view.
     */
    public static ButtonItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.itemButton;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = ViewIds.itemImage;
                ImageView image = ViewBindings.findChildViewById(rootView, id);
                if (image != null) {
                    id = ViewIds.primaryText;
                    TextView primaryText = ViewBindings.findChildViewById(rootView, id);
                    if (primaryText != null) {
                        id = ViewIds.secondaryText;
                        TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
                        if (secondaryText != null) {
                            // The cast requires the layout's root element to be a
                            // LinearLayoutCompat; any other root type throws ClassCastException
                            // here rather than a missing-view error.
                            return new ButtonItemBinding((LinearLayoutCompat) rootView, button, image, primaryText,
                                    secondaryText);
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; leaving the labelled block skips the
            // successful return and goes to the error path.
            break missingId;
        }
        // getResourceName turns the numeric ID into a readable package:type/name string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ButtonItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false so the returned view is the layout root and not
        // the parent; passing parent still lets the root's XML layout params be resolved. If
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(LayoutIds.buttonItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
