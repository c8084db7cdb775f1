/*
 * Wraps a ConstraintLayout-rooted layout that holds an action button, a frame and two text views.
 * inflate creates the tree detached, attaches it on request, and calls bind. bind finds each
 * required child in order and throws with the resource name of the first one missing. The title
 * and subtitle fields come from the views with IDs fifthText and sixthText, so those IDs must be
 * present in this layout.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.launcher.presentation.LayoutIds;
import net.wellavik.launcher.presentation.ViewIds;

public final class ConstraintButtonBinding implements ViewBinding {
    
    public final AppCompatButton button;
    public final FrameLayout frame;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * The root is stored apart from the children and is the same view that bind was given.
     */
    public final ConstraintLayout root;
    
    public ConstraintButtonBinding(ConstraintLayout root, AppCompatButton button, FrameLayout frame,
                                    TextView titleText, TextView subtitleText) {
        this.root = root;
        this.button = button;
        this.frame = frame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    
    /**
     * id is reassigned before every lookup, so once the nested checks fall through it still holds
     * the failing ID. For example, with a button but no frame, id ends as ViewIds.frame and
     * neither text lookup runs.
     */
    public static ConstraintButtonBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.actionButton;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = ViewIds.frame;
                FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
                if (frame != null) {
                    id = ViewIds.fifthText;
                    // titleText is read from the view whose ID is fifthText, not from a
                    // title-named ID.
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = ViewIds.sixthText;
                        // subtitleText likewise comes from the view with ID sixthText.
                        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            // The cast requires the layout root to be a ConstraintLayout.
                            return new ConstraintButtonBinding((ConstraintLayout) rootView, button,
                                    frame, titleText, subtitleText);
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
    
    public static ConstraintButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; the optional addView below keeps the returned view equal to
        // the layout root. Passing true requires a non-null parent.
        View root = inflater.inflate(LayoutIds.constraintButton, parent, false);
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
