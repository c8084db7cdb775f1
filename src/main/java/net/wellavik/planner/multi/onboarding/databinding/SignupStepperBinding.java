/*
 * Binds the signup stepper layout, whose root is a CoordinatorLayout. inflate builds the tree from
 * its layout resource and hands the root to bind. bind resolves six children by id, in order: a
 * back image, a connection error view, a loading view, a stepper, a title and a pager. All six
 * must exist and match their declared types; the first absent id ends the search with a
 * NullPointerException naming it.
 */
package net.wellavik.planner.multi.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.views.gpstepper.GPStepper;

import net.wellavik.planner.multi.onboarding.OnBoardingIds;
import net.wellavik.planner.multi.onboarding.OnboardingLayoutIds;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;
import net.wellavik.planner.ui.views.viewpager.NonSwipeableViewPager;

public final class SignupStepperBinding implements ViewBinding {

    @androidx.annotation.NonNull
    public final CoordinatorLayout rootView;

    /**
     * The back field is read from the closeImage id.
     */
    @androidx.annotation.NonNull
    public final ImageView back;

    @androidx.annotation.NonNull
    public final ConnectionErrorView errorView;

    /**
     * Read from the stepperLoadingView id rather than the loadingView id that the other onboarding
     * bindings use.
     */
    @androidx.annotation.NonNull
    public final CorporateLoadingView loadingView;

    @androidx.annotation.NonNull
    public final GPStepper stepper;

    @androidx.annotation.NonNull
    public final TextView titleText;

    /**
     * Typed as NonSwipeableViewPager, so the layout's stepPager view must be that class or a
     * subclass.
     */
    @androidx.annotation.NonNull
    public final NonSwipeableViewPager viewPager;

    public SignupStepperBinding(@androidx.annotation.NonNull CoordinatorLayout rootView,
                                @androidx.annotation.NonNull ImageView back, @androidx.annotation.NonNull ConnectionErrorView errorView,
                                @androidx.annotation.NonNull CorporateLoadingView loadingView, @androidx.annotation.NonNull GPStepper stepper,
                                @androidx.annotation.NonNull TextView titleText,
                                @androidx.annotation.NonNull NonSwipeableViewPager viewPager) {
        this.rootView = rootView;
        this.back = back;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.stepper = stepper;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @androidx.annotation.NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SignupStepperBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                               @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the stepper's own root; parent, when non-null,
        // only provides layout params.
        View root = inflater.inflate(OnboardingLayoutIds.signupStepper, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; adding happens before bind, so
            // a failed bind leaves the root attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SignupStepperBinding bind(@androidx.annotation.NonNull View rootView) {
        // Any missing required child breaks out to the error below.
        int id;
        missingId: {
            id = OnBoardingIds.closeImage;
            // The generic lookup's result is cast to ImageView at this assignment; a view of
            // another class under closeImage throws ClassCastException rather than reaching the
            // missing-view error.
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = OnBoardingIds.errorView;
            ConnectionErrorView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = OnBoardingIds.stepperLoadingView;
            CorporateLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = OnBoardingIds.stepper;
            GPStepper stepper = ViewBindings.findChildViewById(rootView, id);
            if (stepper == null) {
                break missingId;
            }

            // The titleText field comes from the stepperTitle id, and viewPager below from
            // stepPager, so renaming those ids in the layout means updating these lookups.
            id = OnBoardingIds.stepperTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = OnBoardingIds.stepPager;
            NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The CoordinatorLayout cast runs only after all six children are found.
            return new SignupStepperBinding((CoordinatorLayout) rootView, back, errorView,
                    loadingView, stepper, titleText, viewPager);
        }
        // getResourceName expands the failed id to its full resource name, or throws
        // Resources.NotFoundException if no resource has that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
