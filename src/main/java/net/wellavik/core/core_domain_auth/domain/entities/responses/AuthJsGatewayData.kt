package net.wellavik.core.core_domain_auth.domain.entities.responses

import java.io.Serializable

/**
 * Auth gateway data holding an optional [Response] with the callback,
 * the GUID and the referrer data.
 */
data class AuthJsGatewayData(
    val response: Response?
) : Serializable {

    /**
     * Represents the inner response block containing callback, guid, and referrer.
     */
    data class Response(
        val callback: String?,
        val referrer: Referrer?,
        val guid: String?
    ) : Serializable

    /**
     * Referrer data; all fields are optional.
     */
    data class Referrer(
        val section: String?,
        val title: String?,
        val url: String?,
        val reduced: String?,
        val customDimensions: Map<String, String>?,
        val originZone: Int?
    ) : Serializable
}
