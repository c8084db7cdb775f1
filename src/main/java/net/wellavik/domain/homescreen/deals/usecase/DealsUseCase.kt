/*
 * Declares a use case that loads the deals entity and opts into deals by id.
 */
package net.wellavik.domain.homescreen.deals.usecase

import io.reactivex.Single
import net.wellavik.domain.UseCase
import net.wellavik.domain.homescreen.deals.DealsEntity

interface DealsUseCase : UseCase<DealsEntity> {
    fun optInDeals(vararg dealId: Int): Single<Boolean>
}
