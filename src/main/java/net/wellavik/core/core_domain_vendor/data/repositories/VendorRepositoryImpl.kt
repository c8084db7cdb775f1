/*
 * Adapts the remote vendor data source to the domain VendorRepository: each method forwards its
 * arguments to one remote call and maps the emitted Result inside the Single. A Failure from the
 * data source passes through untouched. A Success has its raw results converted into domain
 * entities by one of two private helpers, either item by item into a list or as one whole object.
 * The response's trackingInfo is turned into a JSON element and attached to the converted groups
 * and entities. An Exception thrown while converting is caught and returned as Failure(Unexpected)
 * instead of erroring the Single.
 */
package net.wellavik.core.core_domain_vendor.data.repositories

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.extensions.toInt
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.RemoteVendorDataSource
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemotePojoTrackingResponse
import net.wellavik.core.core_domain_vendor.domain.entities.FilterGroupEntity
import net.wellavik.core.core_domain_vendor.domain.entities.ProviderEntity
import net.wellavik.core.core_domain_vendor.domain.entities.VendorMetadataEntity
import net.wellavik.core.core_domain_vendor.domain.inputs.CityQueryInput
import net.wellavik.core.core_domain_vendor.domain.inputs.DirectoryFiltersInput
import net.wellavik.core.core_domain_vendor.domain.inputs.VendorMetadataInput
import net.wellavik.core.core_domain_vendor.domain.repositories.VendorRepository
import kotlin.reflect.KClass

/**
 * Holds no state besides remoteDS and caches nothing, so every call goes through to the data
 * source.
 */
class VendorRepositoryImpl(private val remoteDS: RemoteVendorDataSource) : VendorRepository, Converter {

    /**
     * For a response with three results the group holds three converted Vendor items plus the
     * tracking element; if one item fails to convert, the whole call becomes a Failure rather than
     * a shorter list.
     */
    override fun getVendorGroup(categoryId: String?, searchText: String?): Single<Result<ProviderEntity.VendorGroup, CustomError>> = remoteDS.getVendors(categoryId, searchText).map { responseResult ->
        when (responseResult) {
            is Failure -> responseResult
            is Success -> try {
                // response may be null; the safe calls below then hand null to convertResultList,
                // which throws NotFound and lands in the catch, so a body without results is a
                // failure rather than an empty group.
                val results = responseResult.value.response

                Success(
                    value = (
                        ProviderEntity.VendorGroup(
                            convertResultList(results?.results, ProviderEntity.Vendor::class),
                            results?.trackingInfo?.toJsonElement
                        )
                        )
                )
            } catch (e: Exception) {
                // NotFound or BadRequest thrown by the helpers is caught here too and survives
                // only as the cause of Unexpected, so callers see one failure type for every
                // conversion problem.
                Failure(Unexpected(cause = e))
            }
        }
    }

    /**
     * Suggestions depend only on city; a null city is forwarded to the data source as is.
     */
    override fun getSuggestGroup(city: String?): Single<Result<ProviderEntity.SuggestGroup, CustomError>> = remoteDS.getSuggestions(city).map { responseResult ->
        when (responseResult) {
            is Failure -> responseResult
            is Success -> try {
                val results = responseResult.value.response

                Success(
                    value = ProviderEntity.SuggestGroup(
                        convertResultList(results?.results, ProviderEntity.Suggest::class),
                        results?.trackingInfo?.toJsonElement
                    )
                )
            } catch (e: Exception) {
                Failure(Unexpected(cause = e))
            }
        }
    }

    /**
     * Unpacks CityQueryInput into the three arguments getCities takes, in the order categoryId,
     * searchTerm, locale.
     */
    override fun getCityGroup(input: CityQueryInput): Single<Result<ProviderEntity.CityGroup, CustomError>> = remoteDS.getCities(input.categoryId, input.searchTerm, input.locale).map { responseResult ->
        when (responseResult) {
            is Failure -> responseResult
            is Success -> try {
                val results = responseResult.value.response

                Success(
                    value = ProviderEntity.CityGroup(
                        convertResultList(results?.results, ProviderEntity.City::class),
                        results?.trackingInfo?.toJsonElement
                    )
                )
            } catch (e: Exception) {
                Failure(Unexpected(cause = e))
            }
        }
    }

    /**
     * Unlike the list-based groups, the message group arrives as one results object converted
     * whole by convertResponseResults, and a null results there throws BadRequest instead of
     * NotFound.
     */
    override fun getMessageGroup(): Single<Result<ProviderEntity.MessageGroup, CustomError>> = remoteDS.getMessageGroups().map { responseResult ->
        when (responseResult) {
            is Failure -> responseResult
            is Success -> try {
                Success(
                    value = convertResponseResults(responseResult.value, ProviderEntity.MessageGroup::class).apply {
                        // Assigned after conversion, so the tracking element from the response
                        // replaces any value the converter left in this field.
                        trackingInfo = responseResult.value.response?.trackingInfo?.toJsonElement
                    }
                )
            } catch (e: Exception) {
                Failure(Unexpected(cause = e))
            }
        }
    }

    /**
     * Metadata looked up by URL, by query map, or by filters all share the same conversion and
     * tracking handling.
     */
    override fun fetchVendorMetadata(input: VendorMetadataInput): Single<Result<VendorMetadataEntity, CustomError>> = remoteDS.getVendorMetadataByUrl(input.page, input.category, input.query).map { responseResult ->
        when (responseResult) {
            is Failure -> responseResult
            is Success -> try {
                // Same single-object path as getMessageGroup, using page, category and query from
                // the input.
                Success(value = convertResponseResults(responseResult.value, VendorMetadataEntity::class).apply {
                    trackingInfo = responseResult.value.response?.trackingInfo?.toJsonElement
                })
            } catch (e: Exception) {
                Failure(Unexpected(cause = e))
            }
        }
    }

    /**
     * The seven directory values are passed positionally, so their order must match
     * getFilterGroups; isBroadSearch goes through the library toInt extension because an Int is
     * passed in that position, not a Boolean.
     */
    override fun getFilters(input: DirectoryFiltersInput): Single<Result<ProviderEntity.Filters, CustomError>> = remoteDS.getFilterGroups(
        input.sectorId,
        input.groupId,
        input.townId,
        input.regionId,
        input.provinceId,
        input.geoZoneId,
        input.isBroadSearch.toInt
    ).map { responseResult ->
        when (responseResult) {
            is Failure -> responseResult
            is Success -> try {
                val results = responseResult.value.response
                Success(
                    value = ProviderEntity.Filters(
                        convertResultList(results?.results, FilterGroupEntity::class),
                        results?.trackingInfo?.toJsonElement
                    )
                )
            } catch (e: Exception) {
                Failure(Unexpected(cause = e))
            }
        }
    }

    /**
     * Same list path as getVendorGroup, with no arguments sent to the data source.
     */
    override fun getVendorCategoryGroup(): Single<Result<ProviderEntity.VendorCategoryGroup, CustomError>> = remoteDS.getCategories().map { responseResult ->
        when (responseResult) {
            is Failure -> responseResult
            is Success -> try {
                val results = responseResult.value.response

                Success(
                    value = ProviderEntity.VendorCategoryGroup(
                        convertResultList(results?.results, ProviderEntity.VendorCategory::class),
                        results?.trackingInfo?.toJsonElement
                    )
                )
            } catch (e: Exception) {
                Failure(Unexpected(cause = e))
            }
        }
    }

    /**
     * Same single-object path as getMessageGroup; the favourite group is converted whole, then its
     * tracking field is set.
     */
    override fun getFavouriteGroup(): Single<Result<ProviderEntity.FavouriteGroup, CustomError>> = remoteDS.getFavouriteGroup().map { responseResult ->
        when (responseResult) {
            is Failure -> responseResult
            is Success -> try {
                Success(
                    value = convertResponseResults(responseResult.value, ProviderEntity.FavouriteGroup::class).apply {
                        trackingInfo = responseResult.value.response?.trackingInfo?.toJsonElement
                    }
                )
            } catch (e: Exception) {
                Failure(Unexpected(cause = e))
            }
        }
    }

    /**
     * Returns the data source's Single unchanged: no conversion, tracking handling or exception
     * wrapping happens here, so its result type is whatever markFavourite declares.
     */
    override fun setFavourite(vendorId: String, reducedUrl: String, categoryId: String?, type: String?) = remoteDS.markFavourite(vendorId, reducedUrl, categoryId, type)

    /**
     * The query map is passed to the data source without checks; an empty map is forwarded as is.
     */
    override fun searchVendorMetadata(query: Map<String, Any>): Single<Result<VendorMetadataEntity, CustomError>> = remoteDS.getVendorMetadataByMap(query).map { responseResult ->
        when (responseResult) {
            is Failure -> responseResult
            is Success -> try {
                Success(value = convertResponseResults(responseResult.value, VendorMetadataEntity::class).apply {
                    trackingInfo = responseResult.value.response?.trackingInfo?.toJsonElement
                })
            } catch (e: Exception) {
                Failure(Unexpected(cause = e))
            }
        }
    }

    /**
     * The five nullable iterables and the query map go to getFilteredVendorMetadata in the same
     * order, and nulls are not replaced here.
     */
    override fun searchVendorsWithFilters(
        faqs: Iterable<Any?>?,
        dates: Iterable<Any?>?,
        popularPriceRange: Iterable<Any?>?,
        capacityRange: Iterable<Any?>?,
        attributes: Iterable<Any?>?,
        query: Map<String, Any>
    ): Single<Result<VendorMetadataEntity, CustomError>> = remoteDS.getFilteredVendorMetadata(faqs, dates, popularPriceRange, capacityRange, attributes, query).map { responseResult ->
        when (responseResult) {
            is Failure -> responseResult
            is Success -> try {
                Success(value = convertResponseResults(responseResult.value, VendorMetadataEntity::class).apply {
                    trackingInfo = responseResult.value.response?.trackingInfo?.toJsonElement
                })
            } catch (e: Exception) {
                Failure(Unexpected(cause = e))
            }
        }
    }

    // Converts the single result of a tracked response; missing results are a bad request.
    private fun <T : Any> convertResponseResults(tracking: RemotePojoTrackingResponse<*>, aClass: KClass<T>) = when (val results = tracking.response?.results) {
        // Triggered both when response is null and when results is null, since the safe call above
        // yields null for either.
        null -> throw BadRequest(message = "Entity not found")

        else -> try {
            // The whole results object is converted to aClass in one step, not item by item.
            results.convert(aClass)
        } catch (e: Exception) {
            // The caller's catch wraps this Unexpected again, so the converter's original
            // exception ends up two causes deep in the returned Failure.
            throw Unexpected(cause = e)
        }
    }

    // Converts each item of a result list; a missing list is reported as not found.
    private fun <T : Any> convertResultList(entityResults: List<Any>?, entityClass: KClass<T>): List<T> = when (entityResults) {
        // Only a null list fails; an empty list maps to an empty List<T> and so to a Success with
        // an empty group.
        null -> throw NotFound(message = "items not found")

        else -> try {
            // map stops at the first item that fails to convert, so no partial list is ever
            // returned.
            entityResults.map { result -> result.convert(entityClass) }
        } catch (e: Exception) {
            // The original conversion exception is kept as the cause of BadRequest.
            throw BadRequest(cause = e)
        }
    }
}
