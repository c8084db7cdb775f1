/*
 * Deals data source contract: fetch the whole deals response, or opt in given deal ids, each
 * returning a Result inside a Single.
 */
package net.wellavik.core.core_domain_deal.domain.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.core.core_domain_deal.domain.entities.DealsResponseEntity

interface DealsRepository {
    fun fetchDeals(): Single<Result<DealsResponseEntity, CustomError>>

    fun optInDeals(dealIds: List<Int>): Single<Result<Any, CustomError>>
}
