/*
 * Open error hierarchy whose nested NoInternet and Unexpected are separate types from the
 * top-level classes of the same names.
 */
package com.bravatec.android.lib.base.classes

open class ErrorResponse : Throwable() {
    data class NoInternet(override val cause: Throwable? = null) : ErrorResponse()
    data class Unexpected(override val cause: Throwable? = null) : ErrorResponse()
}
