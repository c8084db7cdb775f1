/*
 * Binds a toolbar layout, a CoordinatorLayout root with an app bar, a MaterialToolbar, a header
 * LinearLayout, an image, a title TextView and a MaterialButton. inflate builds it from
 * GuestlistLayouts.guestlistToolbar and calls bind, which finds the six children by id and stops
 * at the first one missing. It returns a binding that exposes them as public final fields.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import net.wellavik.planner.multi.guestlist.GuestlistIds;

public final class GuestlistToolbarBinding implements ViewBinding {
    public final AppBarLayout appBar;

    public final MaterialButton button;

    /**
     * layout is read from the id headerLayout, the same id that GuestlistMainBinding stores as
     * header.
     */
    public final LinearLayout layout;

    /**
     * image comes from the id toolbarImage.
     */
    public final ImageView image;

    public final MaterialToolbar toolbar;

    public final CoordinatorLayout root;

    public final TextView title;

    public GuestlistToolbarBinding(CoordinatorLayout root, MaterialButton button, AppBarLayout appBar, LinearLayout layout, ImageView image, TextView title, MaterialToolbar toolbar) {
        this.root = root;
        this.button = button;
        this.appBar = appBar;
        this.layout = layout;
        this.image = image;
        this.title = title;
        this.toolbar = toolbar;
    }

    public static GuestlistToolbarBinding bind(View view) {
        // The lookups start with the button rather than the app bar. id is reassigned before each
        // search, so a missing view is reported by its own resource name; for example, the
        // toolbarImage id is named when button, appBar and headerLayout exist but the image does
        // not.
        int id = GuestlistIds.button;
        MaterialButton button = ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = GuestlistIds.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
            if (appBar != null) {
                id = GuestlistIds.headerLayout;
                LinearLayout layout = ViewBindings.findChildViewById(view, id);
                if (layout != null) {
                    id = GuestlistIds.toolbarImage;
                    ImageView image = ViewBindings.findChildViewById(view, id);
                    if (image != null) {
                        id = GuestlistIds.title;
                        TextView title = ViewBindings.findChildViewById(view, id);
                        if (title != null) {
                            id = GuestlistIds.toolbar;
                            MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
                            if (toolbar != null) {
                                return new GuestlistToolbarBinding((CoordinatorLayout) view, button, appBar, layout, image, title, toolbar);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static GuestlistToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the return value the layout root that bind
        // expects rather than the parent, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(net.wellavik.planner.multi.guestlist.GuestlistLayouts.guestlistToolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
