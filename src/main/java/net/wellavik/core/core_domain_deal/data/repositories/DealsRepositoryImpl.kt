/*
 * Turns the remote data source's nullable response into the domain deals entity and forwards
 * opt-in requests unchanged. fetchDeals maps each emitted Result: a Failure is returned as is,
 * while a Success has its payload rebuilt by convertResponse, which uses the two private toEntity
 * extensions. Null fields become empty strings, an empty list, a default Link or the id -1, so the
 * built entity holds no nulls.
 */
package net.wellavik.core.core_domain_deal.data.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Link
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import io.reactivex.Single
import net.wellavik.core.core_domain_deal.data.datasources.remote.DealsRemoteDataSource
import net.wellavik.core.core_domain_deal.data.datasources.remote.model.EmptyRemoteModel
import net.wellavik.core.core_domain_deal.data.datasources.remote.model.RemoteDealsResponseEntity
import net.wellavik.core.core_domain_deal.domain.entities.DealsResponseEntity
import net.wellavik.core.core_domain_deal.domain.repositories.DealsRepository

class DealsRepositoryImpl(private val remoteDS: DealsRemoteDataSource) : DealsRepository {
    override fun fetchDeals(): Single<Result<DealsResponseEntity, CustomError>> {
        return remoteDS.findAll().map { result ->
            when(result) {
                is Failure -> result
                is Success -> Success(convertResponse(result.value))
            }
        }
    }

    /**
     * The id list goes straight to the data source; an empty list is passed along unchanged.
     */
    override fun optInDeals(dealIds: List<Int>): Single<Result<Any, CustomError>> {
        return remoteDS.optInDeals(dealIds)
    }

    private fun convertResponse(response: RemoteDealsResponseEntity) : DealsResponseEntity {
        return DealsResponseEntity(
            title = response.title ?: "",
            description = response.description ?: "",
            link = response.link?.toEntity() ?: Link(),
            deals = response.deals?.map { it.toEntity() } ?: listOf()
        )
    }

    private fun EmptyRemoteModel.toEntity() : Link {
        return Link()
    }

    /**
     * A missing id becomes -1, so {"id": null, "name": "X"} yields dealId -1, name X and empty
     * title, description and imageUrl.
     */
    private fun RemoteDealsResponseEntity.Item.toEntity() : DealsResponseEntity.Item {
        return DealsResponseEntity.Item(
            dealId = this.id?: -1,
            name = this.name?:"",
            title = this.title?:"",
            description = this.description?:"",
            imageUrl = this.imageUrl?:""
        )
    }
}
