/*
 * Category loaded for the expense form; toString returns only the title, so anything rendering it
 * by toString shows that title.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model

import androidx.annotation.Keep

@Keep
data class ExpenseCategory(
  val budgetId: Int,
  val title: String
) {
  override fun toString() = title
}
