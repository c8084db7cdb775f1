/*
 * Wraps a single URL string, defaulting to empty when absent.
 */
package net.wellavik.core.domain.guest.domain.entities.common

data class UrlEntity(
    val url: String = ""
)
