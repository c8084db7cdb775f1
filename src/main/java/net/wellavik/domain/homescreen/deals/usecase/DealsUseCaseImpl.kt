/*
 * Wraps the deals API as a use case. Each request subscribes on one lazily created IO scheduler
 * and maps the response to a domain value.
 */
package net.wellavik.domain.homescreen.deals.usecase

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.DealsApi
import net.wellavik.domain.homescreen.deals.DealsEntity
import net.wellavik.domain.homescreen.deals.toDealsEntity

class DealsUseCaseImpl(private val dealsService: DealsApi) : DealsUseCase {

    /**
     * Created on first use and then reused by both calls.
     */
    private val ioScheduler: Scheduler by lazy {
        Schedulers.io()
    }

    /**
     * All ids go in one request as a list; for example, optInDeals(3, 7) sends [3, 7]. The result
     * is true only when the response's error is null.
     */
    override fun optInDeals(vararg dealId: Int) =
        dealsService.optInDeal(dealId.toList())
            .subscribeOn(getScheduler())
            .map { response -> response.error == null }

    override fun execute(): Single<DealsEntity> {
        return dealsService.fetchDeals()
            .subscribeOn(getScheduler())
            .map { it.toDealsEntity() }
    }

    fun getScheduler(): Scheduler {
        return ioScheduler
    }
}
