/*
 * Nullable message is the sole property and the basis of equality.
 */
package net.wellavik.launcher.tracking.nonfatalerrors

data class GuestlistAPIGetEventException(override val message: String?) : NonFatalException()
