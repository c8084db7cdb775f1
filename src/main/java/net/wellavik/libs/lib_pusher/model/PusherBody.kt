/*
 * Gson-mapped event message in which each field binds to the JSON key named in its SerializedName;
 * all fields have defaults, so keys missing from the JSON leave null, or zero for counter.
 */
package net.wellavik.libs.lib_pusher.model

import com.google.gson.annotations.SerializedName

class PusherBody(
    @SerializedName("eventType") val eventType: String? = null,
    @SerializedName("counter") val counter: Int = 0,
    @SerializedName("callback") val callback: String? = null,
    @SerializedName("body") private val body: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("published") private val published: String? = null,
    @SerializedName("idLead") val idLead: String? = null
) {

    /**
     * Prints all eight fields, including the private body and published, each value in quotes; a
     * null value prints as null.
     */
    override fun toString(): String {
        return "PusherBody{" +
                "eventType='" + eventType + "'" +
                ", counter='" + counter + "'" +
                ", callback='" + callback + "'" +
                ", body='" + body + "'" +
                ", text='" + text + "'" +
                ", url='" + url + "'" +
                ", published='" + published + "'" +
                ", idLead='" + idLead + "'" +
                '}'
    }
}
