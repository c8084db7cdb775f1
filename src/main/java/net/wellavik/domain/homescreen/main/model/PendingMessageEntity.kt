/*
 * Holds a pending message as a required title and link.
 */
package net.wellavik.domain.homescreen.main.model

data class PendingMessageEntity(
    val title: String,
    val link: String,
)
