/*
 * Describes one vendor category by its numeric id, title, icon name and link.
 */
package net.wellavik.planner.multi.checklist.presentation.commons.models.vendors

import androidx.annotation.Keep

@Keep
data class VendorCategory(
    val categoryId: Int,
    val title: String,
    val iconName: String,
    val url: String,
)
