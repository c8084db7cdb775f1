/*
 * Holds banner title, subtitle, image URL and a default empty button.
 */
package net.wellavik.core.domain.guest.domain.entities.common

data class BannerEntity(
    val button: ButtonEntity = ButtonEntity(),
    val imageUrl: String = "",
    val subtitle: String = "",
    val title: String = ""
)
