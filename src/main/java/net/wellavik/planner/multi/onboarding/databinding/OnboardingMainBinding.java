/*
 * Binds the main onboarding layout, whose ConstraintLayout root must hold fifteen children. They
 * include views of types HomeView, LoginView, RegisterStep1View, RegisterStep2View,
 * ResetPasswordView and SignupStepsHomeView, plus a pager, a loading view, a logo, a card, an
 * overlay, a background, a footer and two buttons. inflate builds the tree, optionally adds it to
 * a parent, and hands the root to bind. bind resolves each child by id in a fixed order and
 * constructs the binding only when all are found. The first absent id stops the search and is
 * reported through a NullPointerException carrying its resource name.
 */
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

public final class OnboardingMainBinding implements ViewBinding {

    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final View backgroundView;

    @androidx.annotation.NonNull
    public final HomeView home;

    @androidx.annotation.NonNull
    public final FrameLayout overlayLayout;

    @androidx.annotation.NonNull
    public final MaterialCardView cardView;

    @androidx.annotation.NonNull
    public final CorporateLoadingView loading;

    @androidx.annotation.NonNull
    public final LoginView login;

    @androidx.annotation.NonNull
    public final ImageView logo;

    @androidx.annotation.NonNull
    public final ViewPager viewPager;

    @androidx.annotation.NonNull
    public final RegisterStep1View registerStep1;

    @androidx.annotation.NonNull
    public final RegisterStep2View registerStep2;

    @androidx.annotation.NonNull
    public final ResetPasswordView resetPassword;

    @androidx.annotation.NonNull
    public final SignupStepsHomeView signupStepsHome;

    @androidx.annotation.NonNull
    public final TextView footerText;

  public final com.google.android.material.button.MaterialButton ghostBack;

  /**
   * Same as ghostBack: it has no annotation, but bind requires a skip view to exist.
   */
  public final com.google.android.material.button.MaterialButton skip;

    /**
     * Arguments are stored in the order given, without checks. Several parameters share a type,
     * such as the two MaterialButtons, so swapping ghostBack and skip would still compile.
     */
    public OnboardingMainBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                                 @androidx.annotation.NonNull View backgroundView, @androidx.annotation.NonNull HomeView home,
                                 @androidx.annotation.NonNull FrameLayout overlayLayout, @androidx.annotation.NonNull MaterialCardView cardView,
                                 @androidx.annotation.NonNull CorporateLoadingView loading, @androidx.annotation.NonNull LoginView login,
                                 @androidx.annotation.NonNull ImageView logo, @androidx.annotation.NonNull ViewPager viewPager,
                                 @androidx.annotation.NonNull RegisterStep1View registerStep1,
                                 @androidx.annotation.NonNull RegisterStep2View registerStep2,
                                 @androidx.annotation.NonNull ResetPasswordView resetPassword,
                                 @androidx.annotation.NonNull SignupStepsHomeView signupStepsHome, @androidx.annotation.NonNull TextView footerText, com.google.android.material.button.MaterialButton ghostBack, com.google.android.material.button.MaterialButton skip) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.home = home;
        this.overlayLayout = overlayLayout;
        this.cardView = cardView;
        this.loading = loading;
        this.login = login;
        this.logo = logo;
        this.viewPager = viewPager;
        this.registerStep1 = registerStep1;
        this.registerStep2 = registerStep2;
        this.resetPassword = resetPassword;
        this.signupStepsHome = signupStepsHome;
        this.footerText = footerText;
    this.ghostBack = ghostBack;
    this.skip = skip;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static OnboardingMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater
    ) {
        // With a null parent the root gets no layout params from a parent, so LayoutInflater drops
        // the layout_ attributes on the layout's root; attachToParent must be false because there
        // is nothing to add to.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static OnboardingMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root itself comes back, which bind needs;
        // attaching, when asked for, is done by hand below.
        View root = inflater.inflate(OnboardingLayoutIds.onboardingMain, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true. Because the add happens
            // before bind, a bind failure leaves the root inside parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static OnboardingMainBinding bind(@androidx.annotation.NonNull View rootView) {
        // Any missing required child breaks out to the error below.
        int id;
        missingId: {
            id = OnBoardingIds.backgroundView;
            // Looked up as a plain View, so any view class with this id passes; the typed lookups
            // below throw ClassCastException instead when the class does not match.
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = OnBoardingIds.homeView;
            // The home field maps to the homeView id; likewise loading, login and logo below map
            // to loadingView, loginView and logoImage.
            HomeView home = ViewBindings.findChildViewById(rootView, id);
            if (home == null) {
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
            CorporateLoadingView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = OnBoardingIds.loginView;
            LoginView login = ViewBindings.findChildViewById(rootView, id);
            if (login == null) {
                break missingId;
            }

            id = OnBoardingIds.logoImage;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            // The viewPager field is filled from the onboardingPager id, so renaming that id in
            // the layout breaks this lookup.
            id = OnBoardingIds.onboardingPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = OnBoardingIds.registerStep1View;
            RegisterStep1View registerStep1 = ViewBindings.findChildViewById(rootView, id);
            if (registerStep1 == null) {
                break missingId;
            }

            id = OnBoardingIds.registerStep2View;
            RegisterStep2View registerStep2 = ViewBindings.findChildViewById(rootView, id);
            if (registerStep2 == null) {
                break missingId;
            }

            id = OnBoardingIds.resetPasswordView;
            ResetPasswordView resetPassword = ViewBindings.findChildViewById(rootView, id);
            if (resetPassword == null) {
                break missingId;
            }

            id = OnBoardingIds.signupStepsView;
            SignupStepsHomeView signupStepsHome = ViewBindings.findChildViewById(rootView, id);
            if (signupStepsHome == null) {
                break missingId;
            }

            id = OnBoardingIds.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // ghostBack and skip are checked last, so a layout missing one of them and also an
            // earlier child reports the earlier id.
            id = OnBoardingIds.ghostBack;
            com.google.android.material.button.MaterialButton ghostBack = ViewBindings.findChildViewById(rootView, id);
            if (ghostBack == null) {
              break missingId;
            }

            id = OnBoardingIds.skip;
            com.google.android.material.button.MaterialButton skip = ViewBindings.findChildViewById(rootView, id);
            if (skip == null) {
              break missingId;
            }

            // The ConstraintLayout cast happens only after all fifteen lookups succeed, and the
            // arguments must follow the constructor's parameter order.
            return new OnboardingMainBinding((ConstraintLayout) rootView, backgroundView, home,
                    overlayLayout, cardView, loading, login, logo, viewPager,
                    registerStep1, registerStep2, resetPassword, signupStepsHome,
                    footerText, ghostBack, skip);
        }
        // id still holds the failed lookup when control arrives here; getResourceName turns it
        // into the full resource name, or throws Resources.NotFoundException when no resource has
        // that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
