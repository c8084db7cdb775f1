/*
 * NonFatalException subtype defined entirely by its nullable message.
 */
package net.wellavik.launcher.tracking.nonfatalerrors

data class GuestlistAPIModifyEventException(override val message: String?) : NonFatalException()
