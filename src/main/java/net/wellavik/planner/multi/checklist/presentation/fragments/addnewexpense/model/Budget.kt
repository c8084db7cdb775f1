/*
 * Typed result of a successful save, passed as Budget::class to the add-expense call.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model

import androidx.annotation.Keep

@Keep
data class Budget(val budgetId: Int)
