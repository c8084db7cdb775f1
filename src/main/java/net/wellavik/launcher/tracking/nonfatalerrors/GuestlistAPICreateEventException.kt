/*
 * NonFatalException subtype whose single field, the message, defines its equality.
 */
package net.wellavik.launcher.tracking.nonfatalerrors

data class GuestlistAPICreateEventException(override val message: String?) : NonFatalException()
