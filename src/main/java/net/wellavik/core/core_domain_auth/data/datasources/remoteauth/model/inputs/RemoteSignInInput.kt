/*
 * Gson model of sign-in data (mail, password, user agent, Facebook or Google token and type) that
 * toFieldMap flattens into form fields. Its vals get values only through deserialization, which
 * also reads camel-case keys such as "email" or "googleToken".
 */
package net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.inputs

import com.google.gson.annotations.SerializedName

class RemoteSignInInput {
    @SerializedName(alternate = ["email"], value = "mail")
    val mail: String = ""

    @SerializedName(Key.password)
    val password: String = ""

    @SerializedName(Key.userAgent)
    val userAgent: String = ""

    @SerializedName(alternate = ["facebookToken"], value = Key.facebookToken)
    val access_token_fb: String = ""

    @SerializedName(alternate = ["googleToken"], value = Key.googleToken)
    val access_token_google: String = ""

    @SerializedName(Key.type)
    val type: String = ""

    /**
     * Always six entries in this order, empties included; JSON {"email":"a@b"} yields "mail" to
     * "a@b" and "" for the other five.
     */
    fun toFieldMap(): Map<String, String> = mapOf(
        email to mail,
        Key.password to password,
        Key.userAgent to userAgent,
        facebookToken to access_token_fb,
        googleToken to access_token_google,
        Key.type to type
    )

    private companion object Key {
        const val email = "mail"
        const val password = "password"
        const val userAgent = "userAgent"
        const val facebookToken = "access_token_fb"
        const val googleToken = "access_token_google"
        const val type = "type"
    }
}
