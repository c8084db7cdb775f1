/*
 * Message-only NonFatalException subtype; copy and equality follow the message.
 */
package net.wellavik.launcher.tracking.nonfatalerrors

data class GuestlistAPIGetGuestException(override val message: String?) : NonFatalException()
