/*
 * Alert values whose text fields default to empty strings and whose delay and image default to
 * null.
 */
package net.wellavik.launcher.presentation.homescreen.model.alert

data class Alert(
    val type: String = "",
    val title: String = "",
    val subtitle: String = "",
    val url: String = "",
    val appearanceDelay: Long? = null,
    val imageUrl: String? = null
)
