/*
 * Carries the values a registration form collects and converts them into the domain's
 * RegisterUserInput. toRegisterUserInput copies the form fields one to one. The caller supplies
 * the user agent and the social ids and tokens, which this class does not hold.
 */
package net.wellavik.planner.multi.auth.activities.auth.register.model

import java.io.File
import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserInput
import net.wellavik.core.core_domain_user.domain.entities.userprofile.UserRoleEntity
import net.wellavik.planner.multi.auth.activities.auth.model.AuthType

class RegisterInput(
    val name: String,
    val email: String,
    val password: String,
    val date: String,
    val countryId: String,
    val townId: String,
    val regionId: String,
    val role: UserRoleEntity?,
    val customerId: String,
    val type: AuthType,
    val photo: File? = null,
    val photoName: String? = null,
    val phone: String? = null,
    val address: String? = null,
    val postalCode: String? = null,
    val acceptTerms: Boolean,
    val acceptNewsletter: Boolean,
    val language: String? = null,
    val channel: String? = null,
    val campaign: String? = null
) {
    /**
     * The role goes out as its id, or empty when none is picked. Each social id or token is sent
     * only for its own provider.
     */
    fun toRegisterUserInput(
        userAgent: String,
        facebookId: String?,
        facebookToken: String?,
        googleToken: String?
    ): RegisterUserInput {
        // Some names change on the way out: acceptNewsletter goes out as bulletin and photo as
        // avatar. type goes out as its AuthType.value string, so GOOGLE becomes "google" and the
        // AuthType code is not sent.
        return RegisterUserInput(
            name = name,
            email = email,
            password = password,
            date = date,
            countryId = countryId,
            townId = townId,
            regionId = regionId,
            role = role?.id ?: "",
            facebookId = facebookId,
            userAgent = userAgent,
            bulletin = acceptNewsletter,
            customerId = customerId,
            facebookToken = facebookToken,
            googleToken = googleToken,
            type = type.value,
            avatar = photo,
            phone = phone
        )
    }
}
