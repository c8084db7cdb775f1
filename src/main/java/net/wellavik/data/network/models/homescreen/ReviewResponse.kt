/*
 * Describes a review card as a CardData subclass: an optional ReviewResume plus optional strings
 * for titles, vendor, image, links and legend. Every field is nullable, so code reading this card
 * must handle any of them being missing.
 */
package net.wellavik.data.network.models.homescreen

data class ReviewResponse(
    val resume: ReviewResume?,
    val title: String?,
    val vendor: String?,
    val reviewTitle: String?,
    val image: String?,
    val link: String?,
    val legendTitle: String?,
    val legend: String?,
    val moreVendorsURL: String?,
    val mainTitle: String?,
    val moreVendorsTitle: String?
) : CardData()
