/*
 * Carries just a nullable message; equality and hashCode come from it.
 */
package net.wellavik.launcher.tracking.nonfatalerrors

data class GenericException(override val message: String?) : NonFatalException()
