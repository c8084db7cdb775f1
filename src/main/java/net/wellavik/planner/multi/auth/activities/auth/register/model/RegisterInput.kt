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
     * Fields do not map by name: countryId goes to townId, townId to groupName, regionId to
     * zipcode, postalCode to zona, customerId to calendarHash, photoName to photoUrl. Keep these
     * pairings when editing. A null role or photoId is sent as an empty string. photo and
     * acceptNewsletter are not passed on.
     */
    fun toRegisterUserInput(photoId: String?): RegisterUserInput {
        return RegisterUserInput(
            name = name,
            email = email,
            password = password,
            birthday = date,
            townId = countryId,
            groupName = townId,
            zipcode = regionId,
            userRole = role?.id ?: "",
            phone = phone,
            photo = photoId ?: "",
            terms = acceptTerms,
            calendarHash = customerId,
            address = address,
            zona = postalCode,
            origin = type.value,
            photoUrl = photoName,
            language = language,
            channel = channel,
            campaign = campaign
        )
    }
}
