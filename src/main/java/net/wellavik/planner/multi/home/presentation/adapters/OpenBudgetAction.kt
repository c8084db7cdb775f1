package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.domain.homescreen.budget.BudgetCardEntity

internal class OpenBudgetAction(
    private val budget: BudgetCardEntity?,
    private val adapter: HomeCardsAdapter,
) : () -> Unit {
    override fun invoke() {
        // Opens the url directly, without dispatching any analytics event.
        budget?.buttonUrl?.let { adapter.openUrl(it) }
    }
}
