/*
 * Holds a banner title and the number of pending guests it reports.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.model

import androidx.annotation.Keep

@Keep
data class PendingGuestsBanner(val title: String, val pendingNumber: Int)
