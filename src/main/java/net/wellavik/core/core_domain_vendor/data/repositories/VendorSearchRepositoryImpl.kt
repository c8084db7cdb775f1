/*
 * Exposes vendor search, vendor categories and adding a vendor to a search by calling the remote
 * data source and turning its results into domain entities. Each public method follows the same
 * path: a thrown error from the remote call is turned into a Failure holding Unexpected, and a
 * Success value is rebuilt through the private mapping extensions. A Failure from the data source
 * passes through unchanged. The only shared state is remoteDS, and the methods need no call order.
 */
package net.wellavik.core.core_domain_vendor.data.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single

import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.RemoteVendorDataSource
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteLinkEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteSearchVendorAddedEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteSearchVendorItemEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteSearchVendorResponseEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteVendorCategoryEntity
import net.wellavik.core.core_domain_vendor.domain.entities.LinkEntity
import net.wellavik.core.core_domain_vendor.domain.entities.SearchVendorAddedEntity
import net.wellavik.core.core_domain_vendor.domain.entities.SearchVendorItemEntity
import net.wellavik.core.core_domain_vendor.domain.entities.SearchVendorResponseEntity
import net.wellavik.core.core_domain_vendor.domain.entities.VendorCategoryEntity
import net.wellavik.core.core_domain_vendor.domain.repositories.VendorSearchRepository

class VendorSearchRepositoryImpl(
    val remoteDS: RemoteVendorDataSource
) : VendorSearchRepository {

    override fun searchVendor(
        text: String,
        category: String
    ): Single<Result<SearchVendorResponseEntity, CustomError>> {
        // onErrorResumeNext comes before map, so a thrown error becomes a Failure that map then
        // passes through untouched. Without it, subscribers would get an error signal instead of a
        // Result.
        return remoteDS.searchVendors(
            text,
            category
        )
                .onErrorResumeNext { error: Throwable ->
                    Single.just(Failure(Unexpected(cause = error)))
                }
                .map { result ->
                    when (result) {
                        is Success -> Success(result.value.toResponseEntity())
                        is Failure -> result
                    }
                }
    }

    /**
     * Same flow as searchVendor, but through wrapUnexpectedError. Each category is mapped on its
     * own, so an empty remote list gives an empty Success list.
     */
    override fun getVendorCategories(): Single<Result<List<VendorCategoryEntity>, CustomError>> =
            remoteDS.getVendorCategories()
                    .onErrorResumeNext { wrapUnexpectedError(it) }
                    .map { result ->
                        when (result) {
                            is Success -> Success(result.value.map { item -> item.toCategoryEntity() })
                            is Failure -> result
                        }
                    }

    override fun addVendor(
        vendorId: String,
        categoryId: String,
        lastView: Boolean
    ): Single<Result<SearchVendorAddedEntity, CustomError>> {
        // vendorId, categoryId and lastView are passed on unchanged. Only the returned entity is
        // converted.
        return remoteDS.addVendorToSearch(vendorId, categoryId, lastView)
                .onErrorResumeNext { error: Throwable ->
                    Single.just(Failure(Unexpected(cause = error)))
                }
                .map { result ->
                    when (result) {
                        is Success -> Success(result.value.toAddedEntity())
                        is Failure -> result
                    }
                }
    }

    /**
     * A null title or url becomes an empty string, so the domain link never holds nulls.
     */
    private fun RemoteLinkEntity.toLinkEntity(): LinkEntity {
        return LinkEntity(
                title = title ?: "",
                url = url ?: ""
        )
    }

    private fun RemoteSearchVendorAddedEntity.toAddedEntity(): SearchVendorAddedEntity {
        return SearchVendorAddedEntity(
            url ?: ""
        )
    }

    /**
     * Each missing field becomes an empty string, so an item with a null name still maps.
     */
    private fun RemoteSearchVendorItemEntity.toItemEntity(): SearchVendorItemEntity {
        return SearchVendorItemEntity(
            companyId = companyId ?: "",
            name = name ?: "",
            location = location ?: ""
        )
    }

    /**
     * A null items list becomes an empty list. A null link becomes LinkEntity() with its own
     * default values, so the response always has both fields.
     */
    private fun RemoteSearchVendorResponseEntity.toResponseEntity(): SearchVendorResponseEntity {
        return SearchVendorResponseEntity(
                items = items?.map {
                    it.toItemEntity()
                } ?: emptyList(),
                link = link?.toLinkEntity() ?: LinkEntity()
        )
    }

    /**
     * A null categoryId becomes -1 and other null fields become empty strings. For example, a
     * remote category with no id and a title of "Food" maps to categoryId -1 and title "Food".
     */
    private fun RemoteVendorCategoryEntity.toCategoryEntity(): VendorCategoryEntity {
        return VendorCategoryEntity(
                categoryId = categoryId ?: -1,
                title = title ?: "",
                iconName = iconName ?: ""
        )
    }

    /**
     * Having Nothing as the success type lets this helper stand in for the result type that
     * getVendorCategories expects.
     */
    private fun wrapUnexpectedError(
        error: Throwable
    ): Single<Result<Nothing, CustomError>> {
        val result = Failure(Unexpected(cause = error))
        return Single.just(result)
    }
}
