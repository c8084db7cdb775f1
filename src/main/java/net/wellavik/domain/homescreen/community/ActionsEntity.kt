/*
 * Domain model for one post action: text, target url and color, each nullable.
 */
package net.wellavik.domain.homescreen.community

data class ActionsEntity(
    val text: String?,
    val url: String?,
    val color: String?
)
