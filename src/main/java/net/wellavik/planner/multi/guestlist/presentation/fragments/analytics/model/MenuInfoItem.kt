/*
 * Title and count pair; it is the item type of the response's menuInfo section.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.model

import androidx.annotation.Keep

@Keep
data class MenuInfoItem(
    val title: String,
    val count: Int
)
