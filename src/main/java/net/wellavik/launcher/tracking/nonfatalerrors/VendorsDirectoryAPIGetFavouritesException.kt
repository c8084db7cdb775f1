/*
 * Non-fatal exception type whose only state is a nullable message.
 */
package net.wellavik.launcher.tracking.nonfatalerrors

data class VendorsDirectoryAPIGetFavouritesException(override val message: String?) : NonFatalException()
