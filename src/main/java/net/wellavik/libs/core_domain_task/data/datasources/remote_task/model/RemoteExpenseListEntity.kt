/*
 * The expense-list box: its texts and the categories, each holding the budgets filed under it.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model

data class RemoteExpenseListEntity(
    val title: String?,
    val subtitle: String?,
    val linkTitle: String?,
    val categories: List<Category>?
) {
    data class Category(val title: String?, val budgets: List<Budget>?)

    /**
     * Holds only id and title, while RemoteBudgetEntity carries the prices.
     */
    data class Budget(val budgetId: Int?, val title: String?)
}
