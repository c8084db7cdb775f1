/*
 * Gives typed access to a layout whose root is a MaterialCardView holding two ImageViews, an
 * AppCompatTextView and a ProgressBar. inflate creates the card unattached, adds it to parent if
 * asked, then calls bind, which resolves the children by id in order and throws on the first one
 * missing.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.ui.ViewIds;
import net.wellavik.planner.ui.LayoutIds;

public final class CardItemBinding implements ViewBinding {

    public final MaterialCardView rootView;

    /**
     * Resolved from the id ViewIds.iconImage.
     */
    public final ImageView leftImage;

    /**
     * Resolved from the id ViewIds.pictureImage.
     */
    public final ImageView rightImage;

    /**
     * Resolved from the id ViewIds.cardTitle.
     */
    public final AppCompatTextView titleText;

    public final ProgressBar progressBar;

    public CardItemBinding(
            MaterialCardView rootView,
            ImageView leftImage,
            ImageView rightImage,
            AppCompatTextView titleText,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleText = titleText;
        this.progressBar = progressBar;
    }

    /**
     * The lookups are nested so each runs only if the previous view was found; id always holds the
     * id of the lookup last tried, which is what the error reports.
     */
    public static CardItemBinding bind(View rootView) {
        int id = ViewIds.iconImage;
        ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (leftImage != null) {
            id = ViewIds.pictureImage;
            ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightImage != null) {
                id = ViewIds.cardTitle;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = ViewIds.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                    if (progressBar != null) {
                        // Casting the root means a layout whose root is not a MaterialCardView
                        // fails here, after the lookups succeed.
                        return new CardItemBinding((MaterialCardView) rootView, leftImage, rightImage, titleText, progressBar);
                    }
                }
            }
        }
        // If, say, the progress bar is the only missing view, id is ViewIds.progressBar when this
        // line runs and its resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root gets layout params from parent but is not added to it yet; the check below
        // decides that.
        View root = inflater.inflate(LayoutIds.cardItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }
}
