/*
 * Declares a use case that loads deals and logs an impression for a single deal id.
 */
package net.wellavik.domain.homescreen.deals.usecase

import io.reactivex.Single
import net.wellavik.domain.UseCase
import net.wellavik.domain.homescreen.deals.DealsEntity

interface LogDealImpressionUseCase : UseCase<DealsEntity> {
    fun logDealImpression(dealId: Int): Single<Boolean>
}
