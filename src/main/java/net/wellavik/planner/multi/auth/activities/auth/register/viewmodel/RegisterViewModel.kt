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
 * operations only. The picked role, date, country and city and the social credentials are held
 * here between the steps.
 */
internal interface RegisterViewModel {
    val viewState: LiveData<ViewState>
    var authType: AuthType
    var facebookToken: String?
    var facebookId: String?
    var googleToken: String?
    var role: UserRoleEntity?
    var birthDate: Calendar?
    var country: Country?
    var city: City?

    fun getRoles(): List<UserRoleEntity>

    /**
     * With no field list every RegisterField is checked.
     */
    fun validateFields(
        fieldsToCheck: Array<RegisterField> = RegisterField.values(),
        name: String,
        email: String,
        password: String
    ): List<RegisterResult>

    fun validateEmail(email: String)

    /**
     * Takes a prepared validation input rather than reading the stored fields.
     */
    fun validate(input: ValidateUserRegistrationInput)

    fun register(formData: RegisterInput, signUpForm: String?)

    fun setCountries(setDefaultCountry: Boolean)

    fun trackRegister(
        formData: RegisterInput,
        insertZone: String,
        referrer: String,
        referrerUrl: String,
        referrerReduced: String,
        guid: String,
        subjectId: String?,
        callback: (() -> Unit)?
    )
}
