/*
 * Data class subtype of NonFatalException holding just a nullable message.
 */
package net.wellavik.launcher.tracking.nonfatalerrors

data class VendorsDirectoryAPIGetMessagesException(override val message: String?) : NonFatalException()
