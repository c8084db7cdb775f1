/*
 * Binds a ConstraintLayout-rooted layout holding a button, a RecyclerView, a header TextView, an
 * icon and two more TextViews. inflateWithParent inflates LayoutIds.buttonList and hands its root
 * to bind. bind looks up the six views by their ViewIds constants and stores them in final fields,
 * and getRoot returns the root it was given.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;

public final class ButtonListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton button;
    public final RecyclerView buttonRecycler;
    public final TextView headerText;
    public final ImageView icon;
    public final TextView primaryText;
    public final TextView secondaryText;

    public ButtonListBinding(
            ConstraintLayout rootView,
            MaterialButton button,
            RecyclerView buttonRecycler,
            TextView headerText,
            ImageView icon,
            TextView primaryText,
            TextView secondaryText
    ) {
        this.rootView = rootView;
        this.button = button;
        this.buttonRecycler = buttonRecycler;
        this.headerText = headerText;
        this.icon = icon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Always inflates with attachToParent false, so the parent only supplies layout params, then
     * adds the root itself when asked; passing true with a null parent fails at addView.
     */
    public static ButtonListBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.buttonList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonListBinding bind(View rootView) {
        int id;
        // Every lookup breaks out of this labeled block on null, skipping the constructor and
        // reaching the throw; the block ends only by return or break.
        missingId:
        {
            id = ViewIds.button;
            // ViewBindings.findChildViewById searches the root's descendants, skipping the root
            // itself, and returns null when none has the id.
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ViewIds.buttonRecycler;
            RecyclerView buttonRecycler = ViewBindings.findChildViewById(rootView, id);
            if (buttonRecycler == null) {
                break missingId;
            }

            id = ViewIds.headerText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            // Example: if button, buttonRecycler and headerText are found but no icon is, id still
            // holds ViewIds.icon at the break, so the message names the icon resource.
            id = ViewIds.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.primaryText;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = ViewIds.secondaryText;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            // The root is cast only after all six views are found; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ButtonListBinding(
                    (ConstraintLayout) rootView,
                    button,
                    buttonRecycler,
                    headerText,
                    icon,
                    primaryText,
                    secondaryText
            );
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id)
        );
    }
}
