package net.wellavik.domain.homescreen.budget.usecase

import io.reactivex.schedulers.Schedulers
import io.reactivex.t
import net.wellavik.data.network.service.homescreen.BudgetApi
import net.wellavik.domain.homescreen.budget.BudgetEntity
import net.wellavik.domain.homescreen.budget.toEntity

class BudgetUseCaseImpl(
    private val service: BudgetApi
) : BudgetUseCase {

    /**
     * Each fetched value passes through toEntity, so text fields missing from the response reach
     * callers as empty strings.
     */
    override fun load(): t<BudgetEntity> = service.fetchBudget()
        .s(Schedulers.b())
        .k { it.toEntity() }
}
