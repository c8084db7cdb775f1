/*
 * Holds a user name, an optional partner name that defaults to empty, and a wedding date as a
 * Long; @Keep stops shrinking from stripping or renaming it.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.model

import androidx.annotation.Keep

@Keep
data class WebsiteCreationResponse(
    val userName: String,
    val partnerName: String? = "",
    val weddingDate: Long
)
