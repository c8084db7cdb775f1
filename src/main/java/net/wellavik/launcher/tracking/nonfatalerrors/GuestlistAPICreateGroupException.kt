/*
 * Message-only data class extending the sealed NonFatalException base.
 */
package net.wellavik.launcher.tracking.nonfatalerrors

data class GuestlistAPICreateGroupException(override val message: String?) : NonFatalException()
