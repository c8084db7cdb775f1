/*
 * Wraps a MaterialCardView-rooted card layout with its image and two text views, resolved once by
 * bind from a view the caller has already inflated. The field names do not match the ids:
 * imageView comes from firstImageView, titleText from cardTitle and subtitleText from
 * subtitleView.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class ChecklistCardBinding implements ViewBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MaterialCardView root;

    public ChecklistCardBinding(@NonNull MaterialCardView root, @NonNull ImageView imageView, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = root;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static ChecklistCardBinding bind(@NonNull View root) {
        int id = net.wellavik.planner.multi.checklist.ViewIds.firstImageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, id);
        if (imageView != null) {
            id = net.wellavik.planner.multi.checklist.ViewIds.cardTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (titleText != null) {
                id = net.wellavik.planner.multi.checklist.ViewIds.subtitleView;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, id);
                if (subtitleText != null) {
                    return new ChecklistCardBinding((MaterialCardView) root, imageView, titleText, subtitleText);
                }
            }
        }
        // id names the first child that was not found.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return this.root;
    }
}
