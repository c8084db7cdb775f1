/*
 * Declares the contract between the onboarding views and their view model. Views push input
 * through setters and actions such as login, register, validateRegistration and registerUser, then
 * observe viewState for the outcome, while properties like email, password and errorMessage expose
 * the current values back to them.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserInput
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.ValidateUserRegistrationInput
import net.wellavik.core.core_domain_user.domain.entities.userprofile.UserRoleEntity
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.AuthError
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.Country
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.SocialProvider

interface HomeViewModel {

    val viewState: LiveData<ViewState>

    var authType: SocialProvider

    /**
     * Returns problems as a Set, so each AuthError appears at most once; notEmail defaults to
     * false, so callers pass it only when they need the other behaviour.
     */
    fun checkData(email: String, password: String, notEmail: Boolean = false): Set<AuthError>
    fun startSignup()
    fun completeSignup()
    val errorMessage: String
    fun getCountryAt(pos: Int): Country
    val password: String
    val email: String
    /**
     * The return type is MutableList, so callers can change the list they receive.
     */
    fun getUserRoles(): MutableList<UserRoleEntity>
    val isLoggedIn: Boolean

    fun login(email: String, password: String)
    fun register(email: String, password: String)
    fun validateEmail(email: String)
    fun validateRegistration(registrationForm: ValidateUserRegistrationInput)
    fun registerUser(registrationForm: RegisterUserInput)
    fun goBack()
    fun clearState()
    fun setCurrentStepPage(step: Int?)
    fun setLoading(loading: Boolean)

    fun setEmail(email: String?)

    /**
     * currentPage is nullable, matching setCurrentStepPage, which also accepts null.
     */
    var currentPage: Int?
    fun setTermsAccepted(value: Boolean)
    fun setNewsletterOptIn(value: Boolean)
}
