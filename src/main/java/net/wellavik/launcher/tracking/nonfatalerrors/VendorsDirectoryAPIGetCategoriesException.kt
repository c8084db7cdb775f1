/*
 * Data class carrying a nullable message as a NonFatalException subtype.
 */
package net.wellavik.launcher.tracking.nonfatalerrors

data class VendorsDirectoryAPIGetCategoriesException(override val message: String?) : NonFatalException()
