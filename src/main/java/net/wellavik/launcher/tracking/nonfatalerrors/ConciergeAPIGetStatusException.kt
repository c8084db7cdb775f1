/*
 * Data class over NonFatalException; its only state is the message.
 */
package net.wellavik.launcher.tracking.nonfatalerrors

data class ConciergeAPIGetStatusException(override val message: String?) : NonFatalException()
