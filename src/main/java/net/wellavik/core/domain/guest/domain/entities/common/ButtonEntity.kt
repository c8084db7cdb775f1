/*
 * Pairs a button title with a URL; both default to empty.
 */
package net.wellavik.core.domain.guest.domain.entities.common

data class ButtonEntity(
    val title: String = "",
    val url: String = ""
)
