/*
 * Holds the expense list data: header texts plus categories, each with budgets identified by an
 * integer id, and every top-level field defaults to empty.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense

import androidx.annotation.Keep

@Keep
data class ExpenseList(
    val title: String = "",
    val subtitle: String = "",
    val linkTitle: String = "",
    val categories: List<Category> = listOf()
) {
    @Keep
    data class Category(
        val title: String,
        val budgets: List<Budget>
    )

    @Keep
    data class Budget(
        val budgetId: Int,
        val title: String
    )
}
