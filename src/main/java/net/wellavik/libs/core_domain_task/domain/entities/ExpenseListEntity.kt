/*
 * Immutable value for an expense list: text headings plus categories that each group budgets, with
 * defaults allowing ExpenseListEntity() with no arguments.
 */
package net.wellavik.libs.core_domain_task.domain.entities

data class ExpenseListEntity(
    val title: String = "",
    val subtitle: String = "",
    val linkTitle: String = "",
    val categories: List<Category> = emptyList()
) {
    data class Category(
        val title: String,
        val budgets: List<Budget>
    )

    data class Budget(
        val budgetId: Int,
        val title: String
    )
}
