package net.wellavik.core.core_domain_locations.data.datasources.remotelocations.model

/**
 * Body that may carry a server error inside a 2xx response: `{"error": null | {"code", "message"}}`.
 */
open class RemoteResponse(val error: Error? = null) {
    class Error(val code: Int?, val message: String?)
}
