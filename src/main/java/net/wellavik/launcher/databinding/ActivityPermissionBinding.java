/*
 * View binding for the activity_permission layout: bind finds five required children (two buttons,
 * a GIF view and two text views) under a ConstraintLayout root and stores them in final fields.
 * The lookups are chained, so the first missing id stops the rest; id is set before each lookup,
 * so the NullPointerException names that view.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.com.matrimonio.launcher.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityPermissionBinding implements ViewBinding {
    public final AppCompatButton dismiss;
    public final AppCompatButton enable;
    public final GifImageView gifImageView;
    public final ConstraintLayout rootView;
    public final TextView subtitle;
    public final TextView title;

    /**
     * dismiss and enable are both AppCompatButton, and subtitle and title are both TextView, so
     * the order of the arguments passed from bind is the only thing tying each field to its id.
     */
    public ActivityPermissionBinding(ConstraintLayout rootView2, AppCompatButton dismiss2, AppCompatButton enable2, GifImageView gifImageView2, TextView subtitle2, TextView title2) {
        this.rootView = rootView2;
        this.dismiss = dismiss2;
        this.enable = enable2;
        this.gifImageView = gifImageView2;
        this.subtitle = subtitle2;
        this.title = title2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so that the inflated root, not parent, reaches bind; parent must be
     * non-null if attachToParent is true.
     */
    public static ActivityPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPermissionBinding bind(View rootView2) {
        int id = R.id.dismiss;
        AppCompatButton dismiss2 = (AppCompatButton) ViewBindings.findChildViewById(rootView2, R.id.dismiss);
        if (dismiss2 != null) {
            id = R.id.enable;
            AppCompatButton enable2 = (AppCompatButton) ViewBindings.findChildViewById(rootView2, R.id.enable);
            if (enable2 != null) {
                id = R.id.gifImageView;
                GifImageView gifImageView2 = (GifImageView) ViewBindings.findChildViewById(rootView2, R.id.gifImageView);
                if (gifImageView2 != null) {
                    id = R.id.subtitle;
                    TextView subtitle2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.subtitle);
                    if (subtitle2 != null) {
                        id = R.id.title;
                        TextView title2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.title);
                        if (title2 != null) {
                            // The cast requires the layout's top view to be a ConstraintLayout.
                            return new ActivityPermissionBinding((ConstraintLayout) rootView2, dismiss2, enable2, gifImageView2, subtitle2, title2);
                        }
                    }
                }
            }
        }
        // getResourceName expands the int in id into the resource's full name for the message; for
        // example, a missing title view is reported by R.id.title.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
