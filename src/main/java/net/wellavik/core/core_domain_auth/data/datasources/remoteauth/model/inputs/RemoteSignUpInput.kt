/*
 * Gson model of a sign-up form that toPartMap turns into named OkHttp RequestBody parts for a
 * multipart request. Values come only from deserialization: the vals have no setters and the vars
 * only private ones, which no shown code calls, so anything missing from the JSON keeps its
 * default. Reading accepts the Key names and camel-case alternates such as "countryId", while part
 * names are always the Key constants, such as "idPais".
 */
package net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.inputs

import com.google.gson.annotations.SerializedName
import com.bravatec.android.lib.http_client.interfaces.RequestBodyManager
import java.io.File
import okhttp3.RequestBody

class RemoteSignUpInput : RequestBodyManager {
    @SerializedName(Key.avatar)
    var avatar: File? = null
        private set

    /**
     * Boolean rather than String, so toPartMap hands it to getToRequestBody as a Boolean; it
     * defaults to false and reads from "boletin" or "bulletin".
     */
    @SerializedName(alternate = ["bulletin"], value = Key.bulletin)
    var boletin = false
        private set

    /**
     * Stays null unless the JSON has "budget"; toPartMap sends null as an empty value and 15000 as
     * "15000".
     */
    @SerializedName(Key.budget)
    var budget: Int? = null
        private set

    /**
     * Same null handling as budget; JSON may say "guests" or "guestCount", but the part is always
     * "guests".
     */
    @SerializedName(alternate = ["guestCount"], value = Key.guests)
    var guests: Int? = null
        private set

    @SerializedName(Key.name)
    val name: String = ""

    @SerializedName(alternate = ["partnerName"], value = Key.coupleName)
    val coupleName: String = ""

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

    @SerializedName(Key.userAgent)
    val userAgent: String = ""

    @SerializedName(alternate = ["customerId"], value = Key.customerId)
    val id_custom_user: String = ""

    @SerializedName(alternate = ["facebookToken"], value = Key.facebookToken)
    val access_token_fb: String = ""

    @SerializedName(alternate = ["googleToken"], value = Key.googleToken)
    val access_token_google: String = ""

    @SerializedName(Key.type)
    val type: String = ""

    @SerializedName(Key.phone)
    val phone: String = ""

    @SerializedName(Key.insertZone)
    val insertZone: String = ""

    @SerializedName(Key.originZone)
    val originZone: String = ""

    @SerializedName(Key.reduced)
    val reduced: String = ""

    /**
     * Unlike the other Strings it defaults to "1", kept unless the JSON supplies "usp", and it is
     * sent under that short key.
     */
    @SerializedName(Key.useSecurePassword)
    val useSecurePassword: String = "1"

    /**
     * A computed property, so each read builds a new map of 23 parts and fresh RequestBody
     * objects, each value going through getToRequestBody from RequestBodyManager; every part is
     * sent, empty or not, in this order.
     */
    val toPartMap: Map<String, RequestBody>
        get() = mapOf(
            Key.name to getToRequestBody(name),
            Key.coupleName to getToRequestBody(coupleName),
            Key.email to getToRequestBody(mail),
            Key.password to getToRequestBody(password),
            Key.date to getToRequestBody(date),
            Key.countryId to getToRequestBody(idPais),
            Key.townId to getToRequestBody(idPoblacion),
            Key.regionId to getToRequestBody(idProvincia),
            Key.budget to getToRequestBody(budget?.toString() ?: ""),
            Key.guests to getToRequestBody(guests?.toString() ?: ""),
            Key.role to getToRequestBody(role),
            Key.facebookId to getToRequestBody(fcb_id),
            Key.userAgent to getToRequestBody(userAgent),
            Key.bulletin to getToRequestBody(boletin),
            Key.customerId to getToRequestBody(id_custom_user),
            Key.facebookToken to getToRequestBody(access_token_fb),
            Key.googleToken to getToRequestBody(access_token_google),
            Key.type to getToRequestBody(type),
            Key.phone to getToRequestBody(phone),
            Key.insertZone to getToRequestBody(insertZone),
            Key.originZone to getToRequestBody(originZone),
            Key.reduced to getToRequestBody(reduced),
            Key.useSecurePassword to getToRequestBody(useSecurePassword)
        )

    /**
     * Being the companion, its constants are also in scope unqualified; private, so they serve
     * only this class's annotations and toPartMap.
     */
    private companion object Key {
        const val email = "mail"
        const val regionId = "idProvincia"
        const val countryId = "idPais"
        const val townId = "idPoblacion"
        const val date = "date"
        const val budget = "budget"
        const val name = "name"
        const val coupleName = "coupleName"
        const val facebookId = "fcb_id"
        const val password = "password"
        const val role = "role"
        const val userAgent = "userAgent"
        const val avatar = "avatar"
        const val bulletin = "boletin"
        const val customerId = "id_custom_user"
        const val facebookToken = "access_token_fb"
        const val googleToken = "access_token_google"
        const val guests = "guests"
        const val type = "type"
        const val phone = "phone"
        const val insertZone = "insertZone"
        const val originZone = "originZone"
        const val reduced = "reduced"
        const val useSecurePassword = "usp"
    }
}
