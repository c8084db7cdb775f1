/*
 * Binds the review input layout, a ConstraintLayout root with an EditText and three TextViews,
 * into typed final fields. inflate creates the tree from ReviewsLayouts.reviewsInputLayout,
 * optionally attaches it to a parent, and passes it to bind. bind resolves each child by id in
 * order and throws at the first one missing. Callers get either a fully populated binding or an
 * exception naming the absent resource.
 */
package net.wellavik.planner.features.reviews.databinding;

import net.wellavik.planner.features.reviews.ReviewsIds;
import net.wellavik.planner.features.reviews.ReviewsLayouts;

@SuppressWarnings("unused")
public final class ReviewsInputBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    @androidx.annotation.NonNull
    public final android.widget.EditText commentInput;

    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    @androidx.annotation.NonNull
    public final android.widget.TextView counterText;

    @androidx.annotation.NonNull
    public final android.widget.TextView submitText;

    /**
     * Assigns in parameter order; the three TextView parameters are interchangeable to the
     * compiler, so argument order must match each field's meaning.
     */
    public ReviewsInputBinding(
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout root,
            @androidx.annotation.NonNull android.widget.EditText commentInput,
            @androidx.annotation.NonNull android.widget.TextView titleText,
            @androidx.annotation.NonNull android.widget.TextView counterText,
            @androidx.annotation.NonNull android.widget.TextView submitText) {
        this.root = root;
        this.commentInput = commentInput;
        this.titleText = titleText;
        this.counterText = counterText;
        this.submitText = submitText;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ReviewsInputBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Each lookup runs only if the previous one succeeded, and resId is updated first so that
        // a failure reports the view being sought.
        int resId = ReviewsIds.commentInput;
        android.widget.EditText commentInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (commentInput != null) {
            resId = ReviewsIds.inputTitleText;
            android.widget.TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
            if (titleText != null) {
                resId = ReviewsIds.counterText;
                android.widget.TextView counterText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
                if (counterText != null) {
                    resId = ReviewsIds.bodyText;
                    android.widget.TextView submitText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
                    if (submitText != null) {
                        // The cast requires the inflated root to be a ConstraintLayout; any other
                        // root class throws ClassCastException.
                        return new ReviewsInputBinding(
                                (androidx.constraintlayout.widget.ConstraintLayout) rootView,
                                commentInput,
                                titleText,
                                counterText,
                                submitText);
                    }
                }
            }
        }

        // For example, if counterText is missing, resId holds ReviewsIds.counterText, and
        // getResourceName turns it into the resource's full name for the message.
        String missingId = rootView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @androidx.annotation.NonNull
    public static ReviewsInputBinding inflate(
            @androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout's root, which bind needs; the
        // optional addView below does the attaching, and it fails with NullPointerException if
        // parent is null.
        android.view.View rootView = inflater.inflate(ReviewsLayouts.reviewsInputLayout, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
