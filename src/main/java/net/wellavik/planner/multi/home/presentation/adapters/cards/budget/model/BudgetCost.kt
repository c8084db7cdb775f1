/*
 * A label/value pair for one budget section; both parts may be null.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.budget.model

data class BudgetCost(val label: String?,val value: String?)
