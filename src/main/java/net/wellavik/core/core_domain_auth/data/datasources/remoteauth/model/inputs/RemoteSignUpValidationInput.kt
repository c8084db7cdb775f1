/*
 * Gson model holding a subset of the sign-up fields (no avatar, budget, guests or tokens) that
 * toFieldMap flattens into a form-field map. Values come only from deserialization, camel-case
 * alternates are accepted when reading, and the map always uses the Key names.
 */
package net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.inputs

import com.google.gson.annotations.SerializedName

class RemoteSignUpValidationInput {
    @SerializedName(Key.name)
    val name: String = ""

    @SerializedName(alternate = ["email"], value = Key.email)
    val mail: String = ""

    @SerializedName(Key.password)
    val password: String = ""

    @SerializedName(Key.date)
    val date: String = ""

    @SerializedName(alternate = ["countryId"], value = Key.countryId)
    val idPais: String = ""

    @SerializedName(alternate = ["townId"], value = Key.townId)
    val idPoblacion: String = ""

    @SerializedName(alternate = ["regionId"], value = Key.regionId)
    val idProvincia: String = ""

    @SerializedName(Key.role)
    val role: String = ""

    @SerializedName(alternate = ["facebookId"], value = Key.facebookId)
    val fcb_id: String = ""

    /**
     * The only non-String value, which is why toFieldMap returns Map<String, Any>.
     */
    @SerializedName(alternate = ["bulletin"], value = Key.bulletin)
    var boletin = false
        private set

    @SerializedName(Key.userAgent)
    val userAgent: String = ""

    @SerializedName(Key.phone)
    val phone: String = ""

    /**
     * Twelve entries in declaration order; unset fields go out as "" and boletin as false.
     */
    fun toFieldMap(): Map<String, Any> = mapOf(
        Key.name to name,
        email to mail,
        Key.password to password,
        Key.date to date,
        countryId to idPais,
        townId to idPoblacion,
        regionId to idProvincia,
        Key.role to role,
        facebookId to fcb_id,
        bulletin to boletin,
        Key.userAgent to userAgent,
        Key.phone to phone
    )

    /**
     * Bare names such as countryId in toFieldMap resolve to these constants because the
     * companion's members are in scope.
     */
    private companion object Key {
        const val name = "name"
        const val email = "mail"
        const val password = "password"
        const val date = "date"
        const val countryId = "idPais"
        const val townId = "idPoblacion"
        const val regionId = "idProvincia"
        const val role = "role"
        const val facebookId = "fcb_id"
        const val type = "type"
        const val avatar = "avatar"
        const val bulletin = "boletin"
        const val customerId = "id_custom_user"
        const val facebookToken = "access_token_fb"
        const val googleToken = "access_token_google"
        const val userAgent = "userAgent"
        const val phone = "phone"
    }
}
