/*
 * Errors the add-expense screen reports. Three come from form validation in the view model, and
 * two wrap failures from loading categories or saving. Each can carry an optional cause.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class ExpenseError : ErrorResponse() {
  data class InvalidDescription(override val cause: Throwable? = null) : ExpenseError()
  data class InvalidEstimatedCost(override val cause: Throwable? = null) : ExpenseError()
  data class CategoryNotSelected(override val cause: Throwable? = null) : ExpenseError()
  data class CategoriesNotFound(override val cause: Throwable? = null) : ExpenseError()
  data class NotSaved(override val cause: Throwable? = null) : ExpenseError()
}
