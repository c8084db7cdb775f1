/*
 * Binds the onboarding header layout, whose root is a RelativeLayout. inflate builds the tree from
 * the header layout resource and passes its root to bind. bind looks up an icon, a title, an
 * actions container and a subtitle by id, in that order, and builds the binding only when all four
 * exist. Otherwise it throws NullPointerException naming the first absent id.
 */
package net.wellavik.planner.multi.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.onboarding.OnBoardingIds;
import net.wellavik.planner.multi.onboarding.OnboardingLayoutIds;

public final class OnboardingHeaderBinding implements ViewBinding {

    @androidx.annotation.NonNull
    public final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView iconImage;

    /**
     * Typed as AppCompatTextView, so the view behind headerTitle must be that class or a subclass,
     * or the lookup in bind throws ClassCastException.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView titleText;

    @androidx.annotation.NonNull
    public final LinearLayout actionsLayout;

    @androidx.annotation.NonNull
    public final TextView subtitleText;

    public OnboardingHeaderBinding(@androidx.annotation.NonNull RelativeLayout rootView,
                                   @androidx.annotation.NonNull ImageView iconImage, @androidx.annotation.NonNull AppCompatTextView titleText,
                                   @androidx.annotation.NonNull LinearLayout actionsLayout,
                                   @androidx.annotation.NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.actionsLayout = actionsLayout;
        this.subtitleText = subtitleText;
    }

    @androidx.annotation.NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static OnboardingHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                  @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the header's own root; parent,
        // when given, only supplies layout params.
        View root = inflater.inflate(OnboardingLayoutIds.onboardingHeader, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; the root is added before
            // bind, so it remains attached if bind throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static OnboardingHeaderBinding bind(@androidx.annotation.NonNull View rootView) {
        // Any missing required child breaks out to the error below.
        int id;
        missingId: {
            id = OnBoardingIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // The titleText field comes from the headerTitle id, not from an id named titleText.
            id = OnBoardingIds.headerTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = OnBoardingIds.actionsLayout;
            LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }

            id = OnBoardingIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The RelativeLayout cast is checked only after all four children are found.
            return new OnboardingHeaderBinding((RelativeLayout) rootView, iconImage, titleText,
                    actionsLayout, subtitleText);
        }
        // getResourceName expands id, which holds the first failed lookup, into a full resource
        // name; an id with no resource entry throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
