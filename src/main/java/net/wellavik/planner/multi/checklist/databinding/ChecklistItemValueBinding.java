/*
 * Wraps an inflated FrameLayout row that holds an image and two texts. bind checks the image, the
 * label and the value in that order and throws NullPointerException naming the first id it cannot
 * find. The root is cast only on the success path, so a wrongly typed root with all children
 * present fails with ClassCastException while the binding is being built.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.checklist.ViewIds;

public final class ChecklistItemValueBinding implements ViewBinding {
    public final FrameLayout root;

    public final ImageView imageView;

    public final TextView labelText;

    public final TextView valueText;

    public ChecklistItemValueBinding(FrameLayout root, ImageView imageView, TextView labelText, TextView valueText) {
        this.root = root;
        this.imageView = imageView;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ChecklistItemValueBinding bind(@NonNull View rootView) {
        int id;
        id = ViewIds.itemImage;
        // findChildViewById is generic, so its result is cast to ImageView at this assignment; a
        // view of another type under this id throws ClassCastException instead of reaching the
        // null branch.
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = ViewIds.itemLabel;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText != null) {
                id = ViewIds.itemValue;
                TextView valueText = ViewBindings.findChildViewById(rootView, id);
                if (valueText != null) {
                    return new ChecklistItemValueBinding((FrameLayout) rootView, imageView, labelText, valueText);
                }
            }
        }
        // This line is reached only when a lookup returned null, and id then holds that lookup's
        // id; for example, it holds ViewIds.itemValue when the image and label were found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
