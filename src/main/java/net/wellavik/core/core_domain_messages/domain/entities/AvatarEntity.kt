/*
 * Holds what is needed to draw an avatar: optional image, colour and initial.
 */
package net.wellavik.core.core_domain_messages.domain.entities

class AvatarEntity(
    val imageUrl: String? = null,
    val colorHex: String,
    val initial: String,
)
