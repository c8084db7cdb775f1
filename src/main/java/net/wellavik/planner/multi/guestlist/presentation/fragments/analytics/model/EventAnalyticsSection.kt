package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.model

import androidx.annotation.Keep

/**
 * Represents a generic analytics section.
 *
 * @param T The type of items inside the section
 * @property title Section headline
 * @property itemList List of items to render inside the section
 */
@Keep
data class EventAnalyticsSection<T>(
    val title: String,
    val itemList: List<T>
)
