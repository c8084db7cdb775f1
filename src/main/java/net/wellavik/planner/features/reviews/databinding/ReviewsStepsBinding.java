/*
 * Binds the review steps layout, a FrameLayout holding two custom step views, into typed fields.
 * inflate loads ReviewsLayouts.reviewsStepsLayout, optionally attaches it, and calls bind. bind
 * finds step1View and then step2View by id, and throws NullPointerException naming the first one
 * that is absent.
 */
package net.wellavik.planner.features.reviews.databinding;

import net.wellavik.planner.features.reviews.ReviewsIds;
import net.wellavik.planner.features.reviews.ReviewsLayouts;

@SuppressWarnings("unused")
public final class ReviewsStepsBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout root;

    @androidx.annotation.NonNull
    public final net.wellavik.planner.features.reviews.views.ReviewsStep1View step1View;

    @androidx.annotation.NonNull
    public final net.wellavik.planner.features.reviews.views.ReviewsStep2View step2View;

    /**
     * Stores the root and both step views; bind has already checked that both step views are
     * non-null before calling this.
     */
    public ReviewsStepsBinding(
            @androidx.annotation.NonNull android.widget.FrameLayout root,
            @androidx.annotation.NonNull net.wellavik.planner.features.reviews.views.ReviewsStep1View step1View,
            @androidx.annotation.NonNull net.wellavik.planner.features.reviews.views.ReviewsStep2View step2View) {
        this.root = root;
        this.step1View = step1View;
        this.step2View = step2View;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.FrameLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ReviewsStepsBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int resId = ReviewsIds.step1View;
        // The explicit cast to ReviewsStep1View means a different view class under this id fails
        // with ClassCastException instead of giving a null result.
        net.wellavik.planner.features.reviews.views.ReviewsStep1View step1View = (net.wellavik.planner.features.reviews.views.ReviewsStep1View)
                androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (step1View != null) {
            resId = ReviewsIds.step2View;
            net.wellavik.planner.features.reviews.views.ReviewsStep2View step2View = (net.wellavik.planner.features.reviews.views.ReviewsStep2View)
                    androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
            if (step2View != null) {
                // step2View is searched only after step1View is found; the root must itself be a
                // FrameLayout for this cast.
                return new ReviewsStepsBinding((android.widget.FrameLayout) rootView, step1View, step2View);
            }
        }

        // If step1View is absent, resId still holds ReviewsIds.step1View, so the message names it
        // and step2View is never checked.
        String missingId = rootView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @androidx.annotation.NonNull
    public static ReviewsStepsBinding inflate(
            @androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent,
            boolean attachToParent) {
        android.view.View rootView = inflater.inflate(ReviewsLayouts.reviewsStepsLayout, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
