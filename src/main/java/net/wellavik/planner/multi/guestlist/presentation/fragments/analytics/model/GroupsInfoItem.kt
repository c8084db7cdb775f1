/*
 * Same shape as GenderInfoItem: count, title and an unparsed hex color string.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.model

import androidx.annotation.Keep

@Keep
data class GroupsInfoItem(
    val count: Int,
    val title: String,
    val colorHex: String
)
