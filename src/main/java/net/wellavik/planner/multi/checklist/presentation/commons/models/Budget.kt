/*
 * Holds one budget entry: its id, title, category, edit link, and paid and estimated amounts.
 */
package net.wellavik.planner.multi.checklist.presentation.commons.models

import androidx.annotation.Keep

@Keep
data class Budget(
    val budgetId: Int,
    val title: String,
    val category: String,
    val editLink: ImageOrButton,
    val paid: TitleAndPrice,
    val estimatedCost: TitleAndPrice,
)
