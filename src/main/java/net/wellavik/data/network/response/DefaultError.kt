/*
 * Immutable value pairing a numeric error code with its message text.
 */
package net.wellavik.data.network.response

data class DefaultError(val code: Int, val message: String)
