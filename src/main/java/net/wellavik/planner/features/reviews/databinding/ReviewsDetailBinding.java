/*
 * Binds the review detail layout, a ScrollView root with six required child views, into typed
 * final fields. inflate builds the view tree from ReviewsLayouts.reviewsDetailLayout, optionally
 * adds it to a parent, and hands the new root to bind. bind looks up each child by id in a fixed
 * order and stops at the first one it cannot find. On success the constructor stores every
 * reference. On failure bind throws a NullPointerException naming the missing id, so callers never
 * receive a half-filled binding.
 */
package net.wellavik.planner.features.reviews.databinding;

import net.wellavik.planner.features.reviews.ReviewsIds;
import net.wellavik.planner.features.reviews.ReviewsLayouts;

@SuppressWarnings("unused")
public final class ReviewsDetailBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The view passed to bind, kept as the ScrollView it was cast to; getRoot returns this same
     * reference.
     */
    @androidx.annotation.NonNull
    public final android.widget.ScrollView root;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView iconView;

    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;

    @androidx.annotation.NonNull
    public final android.widget.TextView ratingText;

    @androidx.annotation.NonNull
    public final android.widget.TextView bodyText;

    /**
     * Stores references in parameter order; the four TextView parameters share a type, so swapped
     * arguments compile but bind the wrong views.
     */
    public ReviewsDetailBinding(
            @androidx.annotation.NonNull android.widget.ScrollView root,
            @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView imageView,
            @androidx.annotation.NonNull android.widget.ImageView iconView,
            @androidx.annotation.NonNull android.widget.TextView titleText,
            @androidx.annotation.NonNull android.widget.TextView subtitleText,
            @androidx.annotation.NonNull android.widget.TextView ratingText,
            @androidx.annotation.NonNull android.widget.TextView bodyText) {
        this.root = root;
        this.imageView = imageView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.ratingText = ratingText;
        this.bodyText = bodyText;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.ScrollView getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ReviewsDetailBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // resId is overwritten just before each lookup, so when a lookup returns null it still
        // holds that view's id for the error message.
        int resId = ReviewsIds.detailImageView;
        // Assigning to a typed local makes the generic lookup cast its result, so a view of
        // another class under this id throws ClassCastException here rather than returning null.
        androidx.appcompat.widget.AppCompatImageView imageView =
                androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (imageView != null) {
            resId = ReviewsIds.iconView;
            android.widget.ImageView iconView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
            if (iconView != null) {
                resId = ReviewsIds.detailTitleText;
                android.widget.TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
                if (titleText != null) {
                    resId = ReviewsIds.detailSubtitleText;
                    android.widget.TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
                    if (subtitleText != null) {
                        resId = ReviewsIds.ratingText;
                        android.widget.TextView ratingText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
                        if (ratingText != null) {
                            resId = ReviewsIds.bodyText;
                            android.widget.TextView bodyText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
                            if (bodyText != null) {
                                // Reached only when all six lookups found a view; the cast also
                                // requires the root itself to be a ScrollView.
                                return new ReviewsDetailBinding(
                                        (android.widget.ScrollView) rootView,
                                        imageView,
                                        iconView,
                                        titleText,
                                        subtitleText,
                                        ratingText,
                                        bodyText);
                            }
                        }
                    }
                }
            }
        }

        // Reached only after some lookup returned null; for example, if titleText is absent, resId
        // still holds ReviewsIds.detailTitleText, the message names that resource, and the
        // subtitle, rating and body lookups never run.
        String missingId = rootView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @androidx.annotation.NonNull
    public static ReviewsDetailBinding inflate(
            @androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root, which bind needs; with
        // true it would return the parent. The parent still supplies layout parameters, and
        // attaching is done by hand below.
        android.view.View rootView = inflater.inflate(ReviewsLayouts.reviewsDetailLayout, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
