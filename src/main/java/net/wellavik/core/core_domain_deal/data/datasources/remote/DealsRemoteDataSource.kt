package net.wellavik.core.core_domain_deal.data.datasources.remote

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import net.wellavik.core.core_domain_deal.data.datasources.remote.model.RemoteDealsResponse

interface DealsRemoteDataSource {
    /**
     * findAll yields the payload without its PojoResponse wrapper. optInDeals yields the raw body
     * as Any.
     */
    fun findAll(): Single<Result<RemoteDealsResponse, CustomError>>

    fun optInDeals(dealIds: List<Int>): Single<Result<Any, CustomError>>
}
