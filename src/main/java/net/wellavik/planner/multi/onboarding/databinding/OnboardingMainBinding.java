package net.wellavik.planner.multi.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.multi.onboarding.OnBoardingIds;
import net.wellavik.planner.multi.onboarding.OnboardingLayoutIds;
import net.wellavik.planner.multi.onboarding.presentation.views.HomeView;
import net.wellavik.planner.multi.onboarding.presentation.views.LoginView;
import net.wellavik.planner.multi.onboarding.presentation.views.RegisterStep1View;
import net.wellavik.planner.multi.onboarding.presentation.views.RegisterStep2View;
import net.wellavik.planner.multi.onboarding.presentation.views.ResetPasswordView;
import net.wellavik.planner.multi.onboarding.presentation.views.signupsteps.SignupStepsHomeView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

/**
 * Binding for the onboarding main layout. The home, login, both register steps, reset-password and
 * signup-steps views sit side by side under one ConstraintLayout root, and all thirteen children
 * are required.
 */
public final class OnboardingMainBinding implements ViewBinding {

    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final View backgroundView;

    @androidx.annotation.NonNull
    public final HomeView homeView;

    @androidx.annotation.NonNull
    public final FrameLayout overlayLayout;

    @androidx.annotation.NonNull
    public final MaterialCardView cardView;

    @androidx.annotation.NonNull
    public final CorporateLoadingView loadingView;

    @androidx.annotation.NonNull
    public final LoginView loginView;

    @androidx.annotation.NonNull
    public final ImageView logoImage;

    @androidx.annotation.NonNull
    public final ViewPager stepPager;

    @androidx.annotation.NonNull
    public final RegisterStep1View registerStep1View;

    @androidx.annotation.NonNull
    public final RegisterStep2View registerStep2View;

    @androidx.annotation.NonNull
    public final ResetPasswordView resetPasswordView;

    @androidx.annotation.NonNull
    public final SignupStepsHomeView signupStepsView;

    @androidx.annotation.NonNull
    public final TextView footerText;

    public OnboardingMainBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                                 @androidx.annotation.NonNull View backgroundView, @androidx.annotation.NonNull HomeView homeView,
                                 @androidx.annotation.NonNull FrameLayout overlayLayout, @androidx.annotation.NonNull MaterialCardView cardView,
                                 @androidx.annotation.NonNull CorporateLoadingView loadingView, @androidx.annotation.NonNull LoginView loginView,
                                 @androidx.annotation.NonNull ImageView logoImage, @androidx.annotation.NonNull ViewPager stepPager,
                                 @androidx.annotation.NonNull RegisterStep1View registerStep1View,
                                 @androidx.annotation.NonNull RegisterStep2View registerStep2View,
                                 @androidx.annotation.NonNull ResetPasswordView resetPasswordView,
                                 @androidx.annotation.NonNull SignupStepsHomeView signupStepsView, @androidx.annotation.NonNull TextView footerText) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.homeView = homeView;
        this.overlayLayout = overlayLayout;
        this.cardView = cardView;
        this.loadingView = loadingView;
        this.loginView = loginView;
        this.logoImage = logoImage;
        this.stepPager = stepPager;
        this.registerStep1View = registerStep1View;
        this.registerStep2View = registerStep2View;
        this.resetPasswordView = resetPasswordView;
        this.signupStepsView = signupStepsView;
        this.footerText = footerText;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static OnboardingMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater
    ) {
        // With a null parent the root gets no LayoutParams from its layout_ attributes. The caller
        // must attach it with params of its own.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static OnboardingMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view as the ConstraintLayout root that bind
        // casts. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(OnboardingLayoutIds.onboardingMain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static OnboardingMainBinding bind(@androidx.annotation.NonNull View rootView) {
        // Any missing required child breaks out to the error below.
        int id;
        // Lookups run in field order. The first absent view stops the chain, and its id is the one
        // reported.
        missingId: {
            id = OnBoardingIds.backgroundView;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = OnBoardingIds.homeView;
            HomeView homeView = ViewBindings.findChildViewById(rootView, id);
            if (homeView == null) {
                break missingId;
            }

            id = OnBoardingIds.overlayLayout;
            FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            id = OnBoardingIds.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = OnBoardingIds.loadingView;
            CorporateLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = OnBoardingIds.loginView;
            LoginView loginView = ViewBindings.findChildViewById(rootView, id);
            if (loginView == null) {
                break missingId;
            }

            id = OnBoardingIds.logoImage;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            // The stepPager field is filled from the onboardingPager id, so renaming that id in
            // the layout breaks this lookup.
            id = OnBoardingIds.onboardingPager;
            ViewPager stepPager = ViewBindings.findChildViewById(rootView, id);
            if (stepPager == null) {
                break missingId;
            }

            id = OnBoardingIds.registerStep1View;
            RegisterStep1View registerStep1View = ViewBindings.findChildViewById(rootView, id);
            if (registerStep1View == null) {
                break missingId;
            }

            id = OnBoardingIds.registerStep2View;
            RegisterStep2View registerStep2View = ViewBindings.findChildViewById(rootView, id);
            if (registerStep2View == null) {
                break missingId;
            }

            id = OnBoardingIds.resetPasswordView;
            ResetPasswordView resetPasswordView = ViewBindings.findChildViewById(rootView, id);
            if (resetPasswordView == null) {
                break missingId;
            }

            id = OnBoardingIds.signupStepsView;
            SignupStepsHomeView signupStepsView = ViewBindings.findChildViewById(rootView, id);
            if (signupStepsView == null) {
                break missingId;
            }

            id = OnBoardingIds.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new OnboardingMainBinding((ConstraintLayout) rootView, backgroundView, homeView,
                    overlayLayout, cardView, loadingView, loginView, logoImage, stepPager,
                    registerStep1View, registerStep2View, resetPasswordView, signupStepsView,
                    footerText);
        }
        // Converts the last attempted id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
