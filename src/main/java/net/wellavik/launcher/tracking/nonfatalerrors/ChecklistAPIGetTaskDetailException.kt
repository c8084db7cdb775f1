/*
 * NonFatalException subtype carrying only a nullable message, compared by value.
 */
package net.wellavik.launcher.tracking.nonfatalerrors

data class ChecklistAPIGetTaskDetailException(override val message: String?) : NonFatalException()
