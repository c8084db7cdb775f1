/*
 * Content payload posted to viewState when a category is picked, including a null pick.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model

sealed class ExpenseAction {
  data class ExpenseCategorySelected(val expenseCategory: ExpenseCategory?) : ExpenseAction()
}
