/*
 * Contract between the add-expense screen and its view model: loading, selecting and saving are
 * requested by calls, and outcomes arrive as ViewState values on viewState.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.viewmodel

import androidx.lifecycle.LiveData

import com.bravatec.android.lib.base.classes.ViewState

import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model.ExpenseCategory

interface AddExpenseView {
  val viewState: LiveData<ViewState>
  fun onCategorySelected(expenseCategory: ExpenseCategory?)
  fun saveExpense(title: String, estimatedCost: Float)
  fun loadCategories()
}
