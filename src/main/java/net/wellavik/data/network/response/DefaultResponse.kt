package net.wellavik.data.network.response

/**
 * A null error means the call succeeded.
 */
open class DefaultResponse(val error: DefaultError? = null)
