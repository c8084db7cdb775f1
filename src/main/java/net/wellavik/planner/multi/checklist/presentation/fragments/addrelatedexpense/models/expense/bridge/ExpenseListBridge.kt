/*
 * Pairs the header texts with the category items of the expense list.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.bridge

data class ExpenseListBridge(
    val header: HeaderBridge,
    val categories: List<CategoryBridge>
)
