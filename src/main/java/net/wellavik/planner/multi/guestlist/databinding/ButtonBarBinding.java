/*
 * Wraps a LinearLayout root holding one MaterialButton that bind finds by GuestlistIds.barButton.
 * If the button is absent, bind throws a NullPointerException naming the missing ID instead of
 * returning a partial binding.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.wellavik.planner.multi.guestlist.GuestlistIds;

public final class ButtonBarBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final MaterialButton button;

    public ButtonBarBinding(LinearLayout rootView, MaterialButton materialButton) {
        this.rootView = rootView;
        this.button = materialButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ButtonBarBinding bind(View view) {
        int i = GuestlistIds.barButton;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, i);
        if (materialButton != null) {
            // The root cast happens only after the button is found, so a wrong root type shows up
            // here as a ClassCastException.
            return new ButtonBarBinding((LinearLayout) view, materialButton);
        } else {
            // getResourceName converts the numeric ID into its resource name, so the message says
            // which view was missing.
            String missingId = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
