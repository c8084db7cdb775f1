/*
 * Fetches the budget from the API and maps the result into a BudgetEntity, delivered as a Single.
 */
package net.wellavik.domain.homescreen.budget.usecase

import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import net.wellavik.data.network.service.homescreen.BudgetApi
import net.wellavik.domain.homescreen.budget.BudgetEntity
import net.wellavik.domain.homescreen.budget.toEntity

class BudgetUseCaseImpl(
    private val service: BudgetApi
) : BudgetUseCase {

    /**
     * subscribeOn puts the network fetch and the map that follows it on the IO scheduler.
     */
    override fun execute(): Single<BudgetEntity> = service.fetchBudget()
        .subscribeOn(Schedulers.io())
        .map { it.toEntity() }
}
