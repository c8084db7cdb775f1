/*
 * Budget card button handler: posts the budget's button URL through the adapter, doing nothing
 * when the budget or URL is null.
 */
package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.domain.homescreen.budget.BudgetEntity

internal class OpenBudgetAction(
    private val budget: BudgetEntity?,
    private val adapter: HomeCardsAdapter,
) : () -> Unit {
    override fun invoke() {
        budget?.buttonUrl?.let { adapter.postPrimaryEvent(it) }
    }
}
