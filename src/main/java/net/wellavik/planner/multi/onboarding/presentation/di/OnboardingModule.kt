/*
 * Builds the Koin module for onboarding from the activity class to open afterwards and an optional
 * client id. The view model gets the Facebook and Google auth objects as injection-time
 * parameters. Every other dependency it needs is resolved from the Koin graph. The destination
 * class and a cookie holder are registered so other onboarding code can look them up.
 */
package net.wellavik.planner.multi.onboarding.presentation.di

import android.app.Activity
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthManager
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.CookieHolder
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.InMemoryCookieHolder
import net.wellavik.planner.multi.onboarding.presentation.activities.home.viewmodel.HomeViewModel
import net.wellavik.planner.multi.onboarding.presentation.activities.home.viewmodel.OnBoardingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

fun createOnboardingModule(destinationActivity: Class<out Activity>, clientId: String?) = module {
    // Callers must pass the parameters in this order, FacebookAuthManager first and then
    // GoogleAuthenticator. The bind below lets the same definition also be requested as
    // HomeViewModel.
    viewModel { (facebookAuthManager: FacebookAuthManager, googleAuthenticator: GoogleAuthenticator) ->
        OnBoardingViewModel(
            facebookAuthManager = facebookAuthManager,
            googleAuthenticator = googleAuthenticator,
            authenticateUserUseCase = get(),
            recoverPasswordUseCase = get(),
            emailValidationUseCase = get(),
            getRoleListUseCase = get(),
            countryListUseCase = get(),
            validateUserRegistrationUseCase = get(),
            registerUserUseCase = get(),
            checkPasswordUseCase = get(),
            preferencesProvider = get(),
            clientId = clientId,
            analyticsUtils = get(),
            consentManager = get(),
            featureFlags = get(),
        )
    } bind HomeViewModel::class

    // Destination activity class, provided under a named qualifier
    factory<Class<out Activity>>(named("onboardingDestinationActivity")) {
        // Returns the class captured when the module was built, the same one on every lookup.
        destinationActivity
    }

    // One InMemoryCookieHolder for the module's lifetime, handed to everyone who asks for a
    // CookieHolder.
    single { InMemoryCookieHolder() } bind CookieHolder::class
}
