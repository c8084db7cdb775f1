/*
 * Data class carrying a nullable message, extending the sealed base.
 */
package net.wellavik.launcher.tracking.nonfatalerrors

data class HomeDirectoryAPIGetHomeException(override val message: String?) : NonFatalException()
