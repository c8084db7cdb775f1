/*
 * Payload the view model places inside ViewState.Content; ExpensesReceived, its only case, carries
 * the header and the categories in the order the use case returned them.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.viewmodel

import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.bridge.CategoryBridge
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.bridge.HeaderBridge

internal sealed class ExpenseState {
    data class ExpensesReceived(
        val header: HeaderBridge,
        val categories: List<CategoryBridge>
    ) : ExpenseState()
}
