/*
 * Binds a photo card: a CardView root containing an ImageView, a FrameLayout, and title and
 * subtitle TextViews, each looked up by its photo id. bind resolves the four children in order and
 * throws on the first absent one. inflate creates the checklistPhoto layout and passes its root to
 * bind.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.checklist.LayoutIds;

public final class ChecklistPhotoBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final CardView root;

    public ChecklistPhotoBinding(@NonNull CardView root, @NonNull ImageView imageView, @NonNull FrameLayout frame, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = root;
        this.imageView = imageView;
        this.frame = frame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static ChecklistPhotoBinding bind(@NonNull View root) {
        int id = net.wellavik.planner.multi.checklist.ViewIds.photoImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, id);
        if (imageView != null) {
            id = net.wellavik.planner.multi.checklist.ViewIds.photoFrame;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(root, id);
            if (frame != null) {
                id = net.wellavik.planner.multi.checklist.ViewIds.photoTitle;
                TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
                if (titleText != null) {
                    id = net.wellavik.planner.multi.checklist.ViewIds.photoSubtitle;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, id);
                    if (subtitleText != null) {
                        // The CardView cast comes after every child is found, so a missing child
                        // is reported ahead of a root of the wrong class.
                        return new ChecklistPhotoBinding((CardView) root, imageView, frame, titleText, subtitleText);
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChecklistPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.checklistPhoto, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.root;
    }
}
