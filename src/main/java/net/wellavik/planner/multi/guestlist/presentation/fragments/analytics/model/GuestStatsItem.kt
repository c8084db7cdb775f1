/*
 * Titled count with an icon URL string; it is the item type of guestStatsInfo.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.model

import androidx.annotation.Keep

@Keep
data class GuestStatsItem(
    val title: String,
    val count: Int,
    val iconUrl: String
)
