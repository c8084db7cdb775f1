/*
 * Counted, titled entry whose color is kept as an unparsed hex string.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.model

import androidx.annotation.Keep

@Keep
data class GenderInfoItem(
    val count: Int,
    val title: String,
    val colorHex: String
)
