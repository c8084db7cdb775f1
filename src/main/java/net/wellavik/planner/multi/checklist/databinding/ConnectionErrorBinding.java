/*
 * Binds a layout with a ConstraintLayout root holding a retry button, a nested
 * ConnectionErrorView, a loading view, two images, a content container and title and subtitle
 * texts. bind looks up the eight children in that order and returns a binding only when all are
 * found; otherwise it throws a NullPointerException naming the first missing id. Callers pass an
 * already inflated root to bind.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.wellavik.planner.multi.checklist.ViewIds;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class ConnectionErrorBinding implements ViewBinding {

    /**
     * A ConnectionErrorView found inside this layout under ViewIds.connectionErrorView, distinct
     * from the root.
     */
    @NonNull
    public final ConnectionErrorView connectionErrorView;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView firstImageView;

    @NonNull
    public final CorporateLoadingView loadingView;

    /**
     * Found under ViewIds.materialButton.
     */
    @NonNull
    public final MaterialButton retryButton;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    /**
     * Takes views in bind's lookup order; the two ImageView and two TextView parameters sit side
     * by side, so swapping a pair would compile and bind the wrong views.
     */
    public ConnectionErrorBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton retryButton, @NonNull ConnectionErrorView connectionErrorView, @NonNull CorporateLoadingView loadingView, @NonNull ImageView firstImageView, @NonNull ImageView secondImageView, @NonNull LinearLayout contentLayout, @NonNull TextView titleView, @NonNull TextView subtitleView) {
        this.root = root;
        this.retryButton = retryButton;
        this.connectionErrorView = connectionErrorView;
        this.loadingView = loadingView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static ConnectionErrorBinding bind(@NonNull View view) {
        // Holds the id last tried, which the throw below reports.
        int id;
        missingId: {
            id = ViewIds.materialButton;
            // Returns null when no descendant has the id, and throws ClassCastException when the
            // view found is not a MaterialButton.
            MaterialButton retryButton = ViewBindings.findChildViewById(view, id);
            if (retryButton != null) {
                id = ViewIds.connectionErrorView;
                ConnectionErrorView connectionErrorView = ViewBindings.findChildViewById(view, id);
                if (connectionErrorView != null) {
                    id = ViewIds.loadingView;
                    CorporateLoadingView loadingView = ViewBindings.findChildViewById(view, id);
                    if (loadingView != null) {
                        id = ViewIds.firstImageView;
                        ImageView firstImageView = ViewBindings.findChildViewById(view, id);
                        if (firstImageView != null) {
                            id = ViewIds.secondImageView;
                            ImageView secondImageView = ViewBindings.findChildViewById(view, id);
                            if (secondImageView != null) {
                                id = ViewIds.contentLayout;
                                LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
                                if (contentLayout != null) {
                                    id = ViewIds.titleView;
                                    TextView titleView = ViewBindings.findChildViewById(view, id);
                                    if (titleView != null) {
                                        id = ViewIds.subtitleView;
                                        TextView subtitleView = ViewBindings.findChildViewById(view, id);
                                        if (subtitleView != null) {
                                            // A root that is not a ConstraintLayout throws
                                            // ClassCastException here, after all eight lookups
                                            // passed.
                                            return new ConnectionErrorBinding((ConstraintLayout) view, retryButton, connectionErrorView, loadingView, firstImageView, secondImageView, contentLayout, titleView, subtitleView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // If titleView and subtitleView are both absent, id still holds ViewIds.titleView when the
        // chain breaks, so the message names that resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
