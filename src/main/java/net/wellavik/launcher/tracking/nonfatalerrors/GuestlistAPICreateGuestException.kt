/*
 * Wraps a nullable message; instances with equal messages compare equal.
 */
package net.wellavik.launcher.tracking.nonfatalerrors

data class GuestlistAPICreateGuestException(override val message: String?) : NonFatalException()
