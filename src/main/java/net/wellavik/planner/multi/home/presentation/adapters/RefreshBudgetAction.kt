/*
 * Zero-argument function object that forwards each invocation to the budget card contract's get().
 */
package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.planner.multi.home.presentation.adapters.cards.budget.viewmodel.BudgetCardContract

internal class RefreshBudgetAction(private val viewModel: BudgetCardContract) : () -> Unit {
    override fun invoke() = viewModel.get()
}
