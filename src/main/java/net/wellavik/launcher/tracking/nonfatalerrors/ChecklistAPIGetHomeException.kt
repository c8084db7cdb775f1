/*
 * Data class holding a nullable message; two instances with equal messages are equal.
 */
package net.wellavik.launcher.tracking.nonfatalerrors

data class ChecklistAPIGetHomeException(override val message: String?) : NonFatalException()
