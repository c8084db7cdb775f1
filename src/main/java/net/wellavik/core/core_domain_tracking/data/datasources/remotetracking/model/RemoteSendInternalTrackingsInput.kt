/*
 * Gson model for the internal tracking payload: one SingleTrack holding category, action and name
 * plus nested ExtraData and Fields objects. Each @SerializedName sets the JSON key Gson writes,
 * while the alternate names are only accepted when reading JSON. Every String defaults to "" and
 * both Int fields to null, and none has a public setter, so values other than those defaults come
 * only from Gson filling the fields.
 */
package net.wellavik.core.core_domain_tracking.data.datasources.remotetracking.model

import com.google.gson.annotations.SerializedName

class RemoteSendInternalTrackingsInput {
    val singleTrack: SingleTrack = SingleTrack()

    /**
     * Groups the category and action ids with the name and owns the ExtraData and Fields
     * instances, which are declared as sibling classes but nested in JSON under singleTrack.
     */
    class SingleTrack {
        // Written as idCategory; reading also accepts categoryId, the property's own name.
        @SerializedName(Key.categoryId, alternate = ["categoryId"])
        val categoryId: String = ""
        @SerializedName(Key.actionId, alternate = ["actionId"])
        val actionId: String = ""
        @SerializedName(Key.name)
        val name: String = ""
        val extraData: ExtraData = ExtraData()
        val fields: Fields = Fields()

        // Each class has its own private Key companion so the same constant names, such as url or
        // name, never clash, and the annotations can use them as compile-time constants.
        private companion object Key {
            const val categoryId = "idCategory"
            const val actionId = "idAction"
            const val name = "name"
        }
    }

    /**
     * Page and request context for one track; the error property is written under the key message.
     */
    class ExtraData {
        @SerializedName(Key.insertZone, alternate = ["insertZone"])
        val insertZone: String = ""
        @SerializedName(Key.pageGuid, alternate = ["pageGuid"])
        val pageGuid: String = ""
        @SerializedName(Key.url)
        val url: String = ""
        @SerializedName(Key.referrer)
        val referrer: String = ""
        @SerializedName(Key.reduced)
        val reduced: String = ""
        /**
         * Example: written as message, while input using either message or error fills this
         * property.
         */
        @SerializedName(Key.error, alternate = ["error"])
        val error: String = ""

        private companion object Key {
            const val insertZone = "zona-insert"
            const val pageGuid = "pageGUID"
            const val url = "url"
            const val referrer = "referrer"
            const val reduced = "reduced"
            const val error = "message"
        }
    }

    /**
     * Form data attached to a track, mostly written under the keys listed in Key, such as email
     * under Mail and fullName under NombreCompleto.
     */
    class Fields {
        /**
         * Nullable Int, unlike the String fields, so an unset value stays null rather than a
         * default number.
         */
        @SerializedName(Key.newsletter, alternate = ["newsletter"])
        var newsletter: Int? = null
            /**
             * Private setter: outside code cannot change it, so only Gson reflection sets a value.
             */
            private set
        @SerializedName(Key.offers, alternate = ["offers"])
        var offers: Int? = null
            private set
        @SerializedName(Key.itPageGuid2, alternate = ["itPageGuid2"])
        val itPageGuid2: String = ""
        @SerializedName(Key.countryType, alternate = ["countryType"])
        val countryType: String = ""
        /**
         * No alternate here, since the key already equals the property name; the same holds for
         * sToken, legalTerms, name, url, referrer and reduced.
         */
        @SerializedName(Key.hiddenUserDataUrls)
        val hiddenUserDataUrls: String = ""
        @SerializedName(Key.section, alternate = ["section"])
        val section: String = ""
        @SerializedName(Key.sToken)
        val sToken: String = ""
        @SerializedName(Key.fullName, alternate = ["fullName"])
        val fullName: String = ""
        @SerializedName(Key.email, alternate = ["email"])
        val email: String = ""
        @SerializedName(Key.password, alternate = ["password"])
        val password: String = ""
        @SerializedName(Key.province, alternate = ["province"])
        val province: String = ""
        @SerializedName(Key.townId, alternate = ["townId"])
        val townId: String = ""
        @SerializedName(Key.townText, alternate = ["townText"])
        val townText: String = ""
        @SerializedName(Key.countryId, alternate = ["countryId"])
        val countryId: String = ""
        @SerializedName(Key.weddingDate, alternate = ["weddingDate"])
        val weddingDate: String = ""
        @SerializedName(Key.phone, alternate = ["phone"])
        val phone: String = ""
        @SerializedName(Key.role, alternate = ["role"])
        val role: String = ""
        @SerializedName(Key.legalTerms)
        val legalTerms: String = ""

        /**
         * Maps each property to its form key; reading accepts both these keys and the property
         * names given as alternates.
         */
        private companion object Key {
            const val sToken = "sToken"
            const val hiddenUserDataUrls = "hiddenUserDataUrls"
            const val legalTerms = "legalTerms"
            const val email = "Mail"
            const val password = "Password"
            const val fullName = "NombreCompleto"
            const val section = "Section"
            const val province = "Provincia"
            const val townId = "Poblacion"
            const val townText = "txtStrPoblacion"
            const val countryId = "Pais"
            const val countryType = "tipoPais"
            const val phone = "Telefono"
            const val newsletter = "Boletin"
            const val offers = "Ofertas"
            const val weddingDate = "Fecha"
            const val role = "Rol"
            const val itPageGuid2 = "it-page-guid-2"
        }
    }
}
