/*
 * Data holder for one deal; isChecked is its only mutable field.
 */
package net.wellavik.planner.multi.checklist.presentation.commons.models

import androidx.annotation.Keep

@Keep
data class Deal(
    val dealId: Int,
    val title: String,
    val description: String,
    val imageUrl: String,
    var isChecked: Boolean
)
