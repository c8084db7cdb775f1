package net.wellavik.planner.multi.auth.activities.auth.register.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import java.util.Calendar
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.ValidateUserRegistrationInput
import net.wellavik.core.core_domain_user.domain.entities.userprofile.UserRoleEntity
import net.wellavik.planner.features.city_search.models.City
import net.wellavik.planner.multi.auth.activities.auth.model.AuthType
import net.wellavik.planner.multi.auth.activities.auth.register.model.Country
import net.wellavik.planner.multi.auth.activities.auth.register.model.RegisterField
import net.wellavik.planner.multi.auth.activities.auth.register.model.RegisterInput
import net.wellavik.planner.multi.auth.activities.auth.register.model.RegisterResult

/**
 * Screen state and input for registration, exposed as an interface so callers depend on these
 * operations only.
 */
interface RegisterViewModel {
    fun getRoles(): List<UserRoleEntity>
    fun getViewState(): LiveData<ViewState>
    fun setViewLoading(loading: Boolean)
    /**
     * With no arguments every RegisterField is checked, and email and both passwords count as
     * empty strings.
     */
    fun checkData(
        allFields: Array<RegisterField> = RegisterField.values(),
        email: String = "",
        password: String = "",
        confirmPassword: String = ""
    ): List<RegisterResult>

    fun setRegisterField(registerInput: RegisterInput, text: String)

    fun getFirstName(): String
    fun setFirstName(text: String)
    fun getLastName(): String
    fun setLastName(text: String)
    fun getEmail(): String
    fun setEmail(text: String)
    fun setPassword(text: String)
    fun getCountry(): Country
    fun setCountry(country: Country)
    fun getBirthDate(): Calendar
    fun setBirthDate(calendar: Calendar)
    fun getCity(): City
    fun setCity(city: City)
    fun getProfile(): AuthType
    fun setProfile(authType: AuthType)
    fun getRole(): UserRoleEntity
    fun setRole(role: UserRoleEntity)

    /**
     * Takes a prepared validation input rather than reading the stored fields.
     */
    fun postValidate(validateInput: ValidateUserRegistrationInput)

    /**
     * Name, email, password, phone and address are passed in directly, alongside the stored
     * registerInput.
     */
    fun register(
        registerInput: RegisterInput,
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        phone: String,
        address: String,
        action: () -> Unit
    )
}
