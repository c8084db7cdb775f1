/*
 * Data class extending NonFatalException, holding only an optional message.
 */
package net.wellavik.launcher.tracking.nonfatalerrors

data class GuestlistAPIDeleteEventException(override val message: String?) : NonFatalException()
