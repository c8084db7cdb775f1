/*
 * Declares the remote deals source: fetching all deals and opting into deals by id, each emitting
 * a Result that holds either the payload or a CustomError.
 */
package net.wellavik.core.core_domain_deal.data.datasources.remote

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import net.wellavik.core.core_domain_deal.data.datasources.remote.model.RemoteDealsResponseEntity

interface DealsRemoteDataSource {
    fun findAll(): Single<Result<RemoteDealsResponseEntity, CustomError>>

    fun optInDeals(dealIds: List<Int>): Single<Result<Any, CustomError>>
}
