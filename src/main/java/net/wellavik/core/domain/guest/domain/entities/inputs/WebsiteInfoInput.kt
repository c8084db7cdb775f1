package net.wellavik.core.domain.guest.domain.entities.inputs

/**
 * weddingDate is in epoch seconds; path is the slug of the website.
 */
data class WebsiteInfoInput(
    val userName: String,
    val partnerName: String,
    val weddingDate: Long,
    val path: String
)
