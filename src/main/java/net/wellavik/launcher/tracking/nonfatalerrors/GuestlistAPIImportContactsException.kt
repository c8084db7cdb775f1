/*
 * Holds an optional message; equal messages make equal instances.
 */
package net.wellavik.launcher.tracking.nonfatalerrors

data class GuestlistAPIImportContactsException(override val message: String?) : NonFatalException()
