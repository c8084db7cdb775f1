/*
 * Pairs a request-form message with wedding info; its defaults are an empty message and a default
 * WeddingInfoEntity.
 */
package net.wellavik.core.domain.guest.domain.entities

import net.wellavik.core.domain.guest.domain.entities.invitations.WeddingInfoEntity

data class RequestFormEntity(
    val message: String = "",
    val weddingInfo: WeddingInfoEntity = WeddingInfoEntity()
)
