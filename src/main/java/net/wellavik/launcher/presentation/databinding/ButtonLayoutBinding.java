/*
 * Wraps a layout whose root is a RelativeLayout holding one required MaterialButton. inflate
 * creates the tree and optionally attaches it, then bind looks up the button and throws, naming
 * the resource, if the button is absent.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.wellavik.launcher.presentation.LayoutIds;
import net.wellavik.launcher.presentation.ViewIds;

public final class ButtonLayoutBinding implements ViewBinding {

    public final RelativeLayout root;
    public final MaterialButton button;

    public ButtonLayoutBinding(RelativeLayout root, MaterialButton button) {
        this.root = root;
        this.button = button;
    }

    public static ButtonLayoutBinding bind(View rootView) {
        int id = ViewIds.layoutButton;
        MaterialButton button = ViewBindings.findChildViewById(rootView, id);
        // A missing button is reported as a NullPointerException that carries the resource name,
        // so a layout mismatch fails at bind time rather than at first use of the field.
        if (button == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout root to be a RelativeLayout.
        return new ButtonLayoutBinding((RelativeLayout) rootView, button);
    }

    public static ButtonLayoutBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout params are not resolved against any container
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ButtonLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added afterwards, so the returned root is the layout itself even
        // when it is attached.
        View root = inflater.inflate(LayoutIds.buttonLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
