/*
 * Wraps a LinearLayout-rooted layout that holds a header image, a CurvedView, a RecyclerView and a
 * header title. inflate creates the tree, attaches it if asked, and calls bind. bind resolves the
 * four children in order and throws with the resource name of the first one absent. The binding
 * only holds references; adapter and content setup on the list are left to the caller.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.launcher.presentation.LayoutIds;
import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.base.widget.CurvedView;

public final class RecyclerLayoutBinding implements ViewBinding {

    public final LinearLayout root;
    public final ImageView image;
    public final CurvedView curvedView;
    /**
     * The RecyclerView is exposed as-is, with no adapter or layout manager set here.
     */
    public final RecyclerView list;
    public final TextView titleText;

    public RecyclerLayoutBinding(LinearLayout root, ImageView image, CurvedView curvedView,
                                  RecyclerView list, TextView titleText) {
        this.root = root;
        this.image = image;
        this.curvedView = curvedView;
        this.list = list;
        this.titleText = titleText;
    }

    /**
     * The order is header image, curved view, recycler view, header title, and id always holds the
     * ID being checked. For example, if the layout has the image and the curved view but no
     * recyclerView, id ends as ViewIds.recyclerView and the title is never looked up.
     */
    public static RecyclerLayoutBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.headerImage;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = ViewIds.curvedView;
                // findChildViewById is generic, so the CurvedView type is taken from the
                // assignment; a view of another type under this ID throws ClassCastException.
                CurvedView curvedView = ViewBindings.findChildViewById(rootView, id);
                if (curvedView != null) {
                    id = ViewIds.recyclerView;
                    RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                    if (list != null) {
                        id = ViewIds.headerTitle;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            // The layout root must be a LinearLayout.
                            return new RecyclerLayoutBinding((LinearLayout) rootView, image,
                                    curvedView, list, titleText);
                        }
                    }
                }
            }
            // Only reached when a lookup returned null.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RecyclerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the returned view is the layout root; parent still supplies layout
        // params, and addView runs only when attachToParent is true.
        View root = inflater.inflate(LayoutIds.recyclerLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
