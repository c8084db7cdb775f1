/*
 * View binding for the activity_splash_screen layout, with one required child, a TextView with id
 * text, held beside the ConstraintLayout root.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.com.matrimonio.launcher.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView text;

    public ActivitySplashScreenBinding(ConstraintLayout rootView2, TextView text2) {
        this.rootView = rootView2;
        this.text = text2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached and added to parent only on request, so bind always
     * receives the layout's own root; parent must be non-null when attachToParent is true.
     */
    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySplashScreenBinding bind(View rootView2) {
        // With a single lookup there is no id variable, so the exception below names R.id.text
        // directly.
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.text);
        if (textView != null) {
            // The root must be a ConstraintLayout, or the cast throws.
            return new ActivitySplashScreenBinding((ConstraintLayout) rootView2, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.text)));
    }
}
