/*
 * Pairs a title with a price that is kept as text, not as a number.
 */
package net.wellavik.planner.multi.checklist.presentation.commons.models

import androidx.annotation.Keep

@Keep
data class TitleAndPrice(
    val title: String,
    val price: String,
)
