/*
 * Holds one discussion type's label text, URL, color string and tracking value.
 */
package net.wellavik.launcher.presentation.community.creatediscussion.model

data class DiscussionType(
    val text: String,
    val url: String,
    val color: String,
    val tracking: String
)
