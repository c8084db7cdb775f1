/*
 * Logs deal impressions through the deals API, and also fetches the deals list, since
 * UseCase<DealsEntity> requires execute. Both requests subscribe on one lazily created IO
 * scheduler.
 */
package net.wellavik.domain.homescreen.deals.usecase

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.DealsApi
import net.wellavik.domain.homescreen.deals.DealsEntity
import net.wellavik.domain.homescreen.deals.toDealsEntity

class LogDealImpressionUseCaseImpl(private val dealsService: DealsApi) : LogDealImpressionUseCase {

    private val ioScheduler: Scheduler by lazy {
        Schedulers.io()
    }

    /**
     * Emits true when the response's error field is null, and false when it is set.
     */
    override fun logDealImpression(dealId: Int): Single<Boolean> {
        return dealsService.logDealImpression(dealId)
            .subscribeOn(getScheduler())
            .map { response -> response.error == null }
    }

    /**
     * Same fetch-and-map as DealsUseCaseImpl.execute, turning the raw response into a DealsEntity.
     */
    override fun execute(): Single<DealsEntity> =
        dealsService.fetchDeals().subscribeOn(getScheduler()).map { it.toDealsEntity() }

    fun getScheduler(): Scheduler {
        return ioScheduler
    }
}
