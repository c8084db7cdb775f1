/*
 * Wraps a ConstraintLayout-rooted details layout with six text views, a frame and a nested
 * ConstraintLayout container. inflate creates the tree, attaches it if asked, and calls bind. bind
 * resolves all eight children in a fixed order and throws with the resource name of the first
 * missing one. The constructor takes its arguments in lookup order (first, second, third, frame,
 * container, fourth, fifth, sixth), which differs from the field declaration order, so callers of
 * the constructor must follow the parameter list, not the field list.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.launcher.presentation.LayoutIds;
import net.wellavik.launcher.presentation.ViewIds;

public final class VendorDetailsBinding implements ViewBinding {
    
    /**
     * The outer layout root, a different view from container, which is a child found by ID.
     */
    public final ConstraintLayout root;
    public final TextView fifthText;
    public final TextView firstText;
    public final FrameLayout frame;
    public final TextView fourthText;
    public final TextView secondText;
    public final TextView sixthText;
    public final TextView thirdText;
    /**
     * A nested ConstraintLayout looked up by ViewIds.container, not the root itself.
     */
    public final ConstraintLayout container;
    
    /**
     * Parameter order matches the lookup order in bind; the fields are assigned by name, so their
     * declaration order does not matter.
     */
    public VendorDetailsBinding(ConstraintLayout root, TextView firstText, TextView secondText,
                                 TextView thirdText, FrameLayout frame, ConstraintLayout container, TextView fourthText,
                                 TextView fifthText, TextView sixthText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.frame = frame;
        this.container = container;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }
    
    /**
     * Eight lookups nest in order: firstText, secondText, thirdText, frame, container, fourthText,
     * fifthText, sixthText. id is set before each one, so a null result leaves id naming that
     * view. For example, if everything through the frame exists but container does not, id ends as
     * ViewIds.container and the three later text lookups never run.
     */
    public static VendorDetailsBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.firstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText != null) {
                id = ViewIds.secondText;
                TextView secondText = ViewBindings.findChildViewById(rootView, id);
                if (secondText != null) {
                    id = ViewIds.thirdText;
                    TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                    if (thirdText != null) {
                        id = ViewIds.frame;
                        FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
                        if (frame != null) {
                            id = ViewIds.container;
                            // The container must be a ConstraintLayout; a view of another type
                            // under this ID throws ClassCastException.
                            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
                            if (container != null) {
                                id = ViewIds.fourthText;
                                TextView fourthText = ViewBindings.findChildViewById(rootView, id);
                                if (fourthText != null) {
                                    id = ViewIds.fifthText;
                                    TextView fifthText = ViewBindings.findChildViewById(rootView, id);
                                    if (fifthText != null) {
                                        id = ViewIds.sixthText;
                                        TextView sixthText = ViewBindings.findChildViewById(rootView, id);
                                        if (sixthText != null) {
                                            // The root must also be a ConstraintLayout; arguments
                                            // are passed in constructor order, not field order.
                                            return new VendorDetailsBinding((ConstraintLayout) rootView,
                                                    firstText, secondText, thirdText,
                                                    frame, container, fourthText, fifthText,
                                                    sixthText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The labelled break skips the successful return and reaches the error path only after
            // a null lookup.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    public static VendorDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the returned view is the layout root; a true attachToParent
        // requires a non-null parent.
        View root = inflater.inflate(LayoutIds.vendorDetails, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
