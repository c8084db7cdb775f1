/*
 * Data class over NonFatalException whose state is one nullable message.
 */
package net.wellavik.launcher.tracking.nonfatalerrors

data class GuestlistAPIGetHomeException(override val message: String?) : NonFatalException()
