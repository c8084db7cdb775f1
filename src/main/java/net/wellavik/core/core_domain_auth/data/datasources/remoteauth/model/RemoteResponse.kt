package net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model

/**
 * Base of the auth bodies: `{"error": null | {"code", "message"}}`; a non-null error fails the call.
 */
open class RemoteResponse(val error: Error? = null) {
    class Error(val code: Int?, val message: String?)
}
