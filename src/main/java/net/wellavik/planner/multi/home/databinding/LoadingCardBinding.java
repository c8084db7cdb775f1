/*
 * Binds an already inflated loading card, a LinearLayout root with an image, a progress bar, a
 * card and a text view, to typed fields. Callers pass in a view they inflated themselves, and bind
 * resolves the four children and builds the binding from them.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.multi.home.ViewIds;

public final class LoadingCardBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ImageView image;
    public final ProgressBar progress;
    public final MaterialCardView card;
    public final TextView text;

    public LoadingCardBinding(
        LinearLayout rootView,
        ImageView image,
        ProgressBar progress,
        MaterialCardView card,
        TextView text
    ) {
        this.rootView = rootView;
        this.image = image;
        this.progress = progress;
        this.card = card;
        this.text = text;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up loadingImage, loadingProgress, loadingCard and loadingText in that order and stops
     * at the first null; the root must be a LinearLayout or the final cast throws
     * ClassCastException.
     */
    public static LoadingCardBinding bind(View rootView) {
        int index = ViewIds.loadingImage;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, index);
        if (image != null) {
            index = ViewIds.loadingProgress;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, index);
            if (progress != null) {
                index = ViewIds.loadingCard;
                MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, index);
                if (card != null) {
                    index = ViewIds.loadingText;
                    TextView text = (TextView) ViewBindings.findChildViewById(rootView, index);
                    if (text != null) {
                        return new LoadingCardBinding((LinearLayout) rootView, image, progress, card, text);
                    }
                }
            }
        }
        // Because index was set before the failed lookup, the message names that view; for
        // example, a root with the image and progress bar but no card reports ViewIds.loadingCard.
        String missingId = rootView.getResources().getResourceName(index);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
