/*
 * Builds a Koin module that supplies the login, registration and reset-password view models. Each
 * factory gets use cases and helpers from other Koin definitions with get. Each one is also bound
 * to its interface, so callers can ask for LoginViewModel, RegisterViewModel or
 * ResetPasswordActions. The source argument is captured by the returned module and passed as
 * callerAppName to the login and registration view models.
 */
package net.wellavik.planner.multi.auth.di

import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import net.wellavik.core.core_domain_auth.usecases.authenticateuser.AuthenticateUserUseCase
import net.wellavik.core.core_domain_auth.usecases.checkpassword.CheckPasswordUseCase
import net.wellavik.core.core_domain_auth.usecases.recoverpass.RecoverPasswordUseCase
import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserUseCase
import net.wellavik.core.core_domain_auth.usecases.validateemail.EmailValidationUseCase
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.UserRegistrationUseCase
import net.wellavik.core.core_domain_locations.usecases.getcountrylist.GetCountryListUseCase
import net.wellavik.core.core_domain_tracking.usecases.sendinternaltracking.SendInternalTrackingUseCase
import net.wellavik.core.core_domain_user.usecases.getrolelist.GetRoleListUseCase
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthManager
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import net.wellavik.planner.multi.auth.activities.auth.login.viewmodel.LoginViewModel
import net.wellavik.planner.multi.auth.activities.auth.login.viewmodel.LoginViewModelImpl
import net.wellavik.planner.multi.auth.activities.auth.model.AuthType
import net.wellavik.planner.multi.auth.activities.auth.register.viewmodel.RegisterViewModel
import net.wellavik.planner.multi.auth.activities.auth.register.viewmodel.RegisterViewModelImpl
import net.wellavik.planner.multi.auth.activities.resetpassword.viewmodel.ResetPasswordActions
import net.wellavik.planner.multi.auth.activities.resetpassword.viewmodel.ResetPasswordViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Each call builds a new module that captures its own source; a null source is passed through
 * unchanged.
 */
fun createAuthModule(source: String?) = module {
    // Both lambda parameters are destructured from the parameters given at injection time. The
    // caller must supply a FacebookAuthManager and a GoogleAuthenticator, in that order.
    viewModel { (
        facebookAuthManager: FacebookAuthManager,
        googleAuthenticator: GoogleAuthenticator
    ) ->
        LoginViewModelImpl(
            facebookAuthManager = facebookAuthManager,
            googleAuthenticator = googleAuthenticator,
            authenticateUserUseCase = get<AuthenticateUserUseCase>(),
            checkPasswordUseCase = get<CheckPasswordUseCase>(),
            callerAppName = source,
            analyticsUtils = get<AnalyticsUtils>()
        )
    } bind LoginViewModel::class

    // Callers must pass four parameters in this order: the AuthType, then the Facebook token,
    // Facebook id and Google token. Any of the last three may be null.
    viewModel { (
        authType: AuthType,
        facebookToken: String?,
        facebookId: String?,
        googleToken: String?
    ) ->
        RegisterViewModelImpl(
            getRoleListUseCase = get<GetRoleListUseCase>(),
            countryListUseCase = get<GetCountryListUseCase>(),
            emailValidationUseCase = get<EmailValidationUseCase>(),
            userRegistrationUseCase = get<UserRegistrationUseCase>(),
            registerUserUseCase = get<RegisterUserUseCase>(),
            sendInternalTrackingUseCase = get<SendInternalTrackingUseCase>(),
            checkPasswordUseCase = get<CheckPasswordUseCase>(),
            analyticsUtils = get<AnalyticsUtils>(),
            callerAppName = source,
            featureFlags = get<FeatureFlags>(),
            authType = authType,
            facebookToken = facebookToken,
            facebookId = facebookId,
            googleToken = googleToken
        )
    } bind RegisterViewModel::class

    // This one needs no injection parameters. Only the recovery use case is resolved, and source
    // is not used.
    viewModel {
        ResetPasswordViewModel(get<RecoverPasswordUseCase>())
    } bind ResetPasswordActions::class
}
