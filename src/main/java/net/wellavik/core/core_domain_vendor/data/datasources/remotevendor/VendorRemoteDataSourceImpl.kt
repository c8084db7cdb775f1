/*
 * Implements the remote vendor data source over three services created by HttpClient against the
 * core, tools and vendors base URLs. Each public method picks a service, makes one call and turns
 * its Single of Response into a Single of Result through private converters. Most vendors-service
 * calls take the tracking path, which checks connectivity and then rejects empty bodies, embedded
 * errors and missing payloads. The tools call unwraps a PojoResponse, markFavourite yields a
 * boolean, and the two core calls hand the response to the mapper objects.
 */
package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.PojoResponse
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.extensions.httpCodeToError
import com.bravatec.android.lib.http_client.client.HttpClient
import io.reactivex.Single
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteFilterGroupEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemotePojoTrackingResponse
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteProviderEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteSearchVendorAddedEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteSearchVendorResponseEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteVendorCategoryEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteVendorMetadataEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.services.VendorChecklistService
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.services.VendorDirectoryService
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.services.VendorSearchService
import retrofit2.Response

/**
 * The core and tools URLs are fixed strings, but the vendors URL is read only when the vendors
 * service is first needed; isInternetAvailable is queried each time a checked call is assembled.
 */
internal class VendorRemoteDataSourceImpl(
	private val httpClient: HttpClient,
	private val coreApiUrl: String,
	private val toolsApiUrl: String,
	private val vendorsApiUrl: Lazy<String>,
	private val isInternetAvailable: () -> Boolean
) : RemoteVendorDataSource {

	// Created on first use, as the vendors API URL is itself resolved lazily
	private val vendorsServiceLazy: Lazy<VendorDirectoryService> = lazy {
		httpClient.create(VendorDirectoryService::class.java, vendorsApiUrl.value)
	}

	/**
	 * Calls httpClient.create on every use, as getToolsService also does, whereas the vendors
	 * service is created once and then reused.
	 */
	private fun getCoreService() = httpClient.create(VendorSearchService::class.java, coreApiUrl)

	private fun getVendorsService() = vendorsServiceLazy.value

	private fun getToolsService() = httpClient.create(VendorChecklistService::class.java, toolsApiUrl)

	/**
	 * Any 2xx status maps to Success(true) without reading the body, which fits the Void type.
	 * Otherwise the status code goes through httpCodeToError, with the error body text wrapped in
	 * a Throwable.
	 */
	private fun Response<Void>.toBooleanResult(): Result<Boolean, CustomError> {
		return if (this.isSuccessful) {
			Success(true)
		} else {
			Failure(error = this.code().httpCodeToError(Throwable(this.errorBody()?.string())))
		}
	}

	/**
	 * Strips the PojoResponse wrapper from a success by taking its response field. A Failure is
	 * returned unchanged, so the error passes straight through.
	 */
	private fun <T> Result<PojoResponse<T>, CustomError>.toFinalResult(): Result<T, CustomError> =
		when (this) {
			is Success -> Success(this.value.response)
			is Failure -> this
		}

	// A successful response still fails when its body, its payload or an embedded error says so
	private fun <T> Response<RemotePojoTrackingResponse<T>>.toTrackingResult(): Result<RemotePojoTrackingResponse<T>, CustomError> {
		// Problems are signalled by throwing, and the catch turns what it catches into a Failure
		// built from the HTTP status code by httpCodeToError. So a 2xx response with a bad body
		// gets its error from a 2xx code, with the thrown exception passed along.
		return try {
			if (isSuccessful) {
				val response = body()
				when {
					response == null -> throw NotFound()
					// An error object in the body is checked before the payload. A null message
					// falls back to a fixed text.
					response.error != null -> throw Exception(response.error.message ?: "Unexpected error")
					response.response == null -> throw NotFound()
					else -> Success(response)
				}
			} else {
				// For a non-2xx status, the error body text, which may be null, becomes the
				// exception message.
				throw Exception(errorBody()?.string())
			}
		} catch (exception: Exception) {
			Failure(code().httpCodeToError(exception))
		}
	}

	/**
	 * The plain converter used by withInternetCheck: a 2xx response with a body becomes Success,
	 * an empty body becomes NotFound, and any other status becomes an error from httpCodeToError.
	 */
	private fun <T> Response<T>.toResult(): Result<T, CustomError> {
		return if (isSuccessful) {
			body()?.let { Success(it) } ?: Failure(NotFound())
		} else {
			Failure(error = code().httpCodeToError(Throwable(errorBody()?.string())))
		}
	}

	/**
	 * Connectivity is checked when this method is called, not when the Single is subscribed, so
	 * re-subscribing reuses that answer. When offline, the service Single is never subscribed and
	 * NoInternet is emitted at once.
	 */
	private fun <T> Single<Response<T>>.withInternetCheck(): Single<Result<T, CustomError>> {
		return if (isInternetAvailable()) {
			map { it.toResult() }
		} else {
			Single.just(Failure(NoInternet()))
		}
	}

	/**
	 * Same connectivity rule as withInternetCheck, applied to Void responses through
	 * toBooleanResult.
	 */
	private fun Single<Response<Void>>.withBooleanInternetCheck(): Single<Result<Boolean, CustomError>> {
		return if (isInternetAvailable()) {
			map { it.toBooleanResult() }
		} else {
			Single.just(Failure(NoInternet()))
		}
	}

	/**
	 * Same connectivity rule, feeding the tracking converter that most vendors-service calls use.
	 */
	private fun <T> Single<Response<RemotePojoTrackingResponse<T>>>.withTrackingInternetCheck(): Single<Result<RemotePojoTrackingResponse<T>, CustomError>> {
		return if (isInternetAvailable()) {
			map { it.toTrackingResult() }
		} else {
			Single.just(Failure(NoInternet()))
		}
	}

	override fun getVendors(
		categoryId: String?,
		searchText: String?
	): Single<Result<RemotePojoTrackingResponse<List<RemoteProviderEntity.Vendor>>, CustomError>> {
		return getVendorsService()
			.searchDirectory(categoryId, searchText)
			.withTrackingInternetCheck()
	}

	override fun getMessageGroups(): Single<Result<RemotePojoTrackingResponse<RemoteProviderEntity.MessageGroup>, CustomError>> {
		return getVendorsService()
			.getMessages()
			.withTrackingInternetCheck()
	}

	/**
	 * This is the only tools-service call. withInternetCheck yields the PojoResponse, and
	 * toFinalResult then unwraps it to the category list.
	 */
	override fun getVendorCategories(): Single<Result<List<RemoteVendorCategoryEntity>, CustomError>> {
		return getToolsService()
			.getVendorCategories()
			.withInternetCheck()
			.map { it.toFinalResult() }
	}

	override fun getCategories(): Single<Result<RemotePojoTrackingResponse<List<RemoteProviderEntity.VendorCategory>>, CustomError>> {
		return getVendorsService()
			.getCategories()
			.withTrackingInternetCheck()
	}

	override fun getFavouriteGroup(): Single<Result<RemotePojoTrackingResponse<RemoteProviderEntity.FavouriteGroup>, CustomError>> {
		return getVendorsService()
			.getFavourites()
			.withTrackingInternetCheck()
	}

	/**
	 * Reports only whether the call succeeded; no response body is read.
	 */
	override fun markFavourite(
		vendorId: String,
		reducedUrl: String,
		categoryId: String?,
		type: String?
	): Single<Result<Boolean, CustomError>> {
		return getVendorsService()
			.markFavourite(vendorId, reducedUrl, categoryId, type)
			.withBooleanInternetCheck()
	}

	override fun getVendorMetadataByMap(query: Map<String, Any>): Single<Result<RemotePojoTrackingResponse<RemoteVendorMetadataEntity>, CustomError>> {
		return getVendorsService()
			.searchWithParams(query)
			.withTrackingInternetCheck()
	}

	/**
	 * The filter iterables and the query map are forwarded untouched, so searchWithFilters decides
	 * how they become request parameters.
	 */
	override fun getFilteredVendorMetadata(
		faqs: Iterable<Any?>?,
		dates: Iterable<Any?>?,
		popularPriceRange: Iterable<Any?>?,
		capacityRange: Iterable<Any?>?,
		attributes: Iterable<Any?>?,
		query: Map<String, Any>
	): Single<Result<RemotePojoTrackingResponse<RemoteVendorMetadataEntity>, CustomError>> {
		return getVendorsService()
			.searchWithFilters(faqs, dates, popularPriceRange, capacityRange, attributes, query)
			.withTrackingInternetCheck()
	}

	/**
	 * isBroadSearch is an Int, not a Boolean, and is passed straight through.
	 */
	override fun getFilterGroups(
		sectorId: String?,
		groupId: String?,
		townId: String?,
		regionId: String?,
		provinceId: String?,
		geoZoneId: String?,
		isBroadSearch: Int
	): Single<Result<RemotePojoTrackingResponse<List<RemoteFilterGroupEntity>>, CustomError>> {
		return getVendorsService()
			.getFilters(
				sectorId,
				groupId,
				townId,
				regionId,
				provinceId,
				geoZoneId,
				isBroadSearch
			)
			.withTrackingInternetCheck()
	}

	override fun getCities(
		countryId: Int?,
		searchText: String?,
		idUser: String?
	): Single<Result<RemotePojoTrackingResponse<List<RemoteProviderEntity.City>>, CustomError>> {
		return getVendorsService()
			.getCities(countryId, searchText, idUser)
			.withTrackingInternetCheck()
	}

	override fun getSuggestions(q: String?): Single<Result<RemotePojoTrackingResponse<List<RemoteProviderEntity.Suggest>>, CustomError>> {
		return getVendorsService()
			.suggest(q)
			.withTrackingInternetCheck()
	}

	override fun addVendorToSearch(
		vendorId: String,
		categoryId: String,
		isAddingVendor: Boolean
	): Single<Result<RemoteSearchVendorAddedEntity, CustomError>> {
		// The flag is sent as a string, so true becomes "1" and false becomes "0".
		val isAdding = if (isAddingVendor) "1" else "0"
		// These core-service calls skip the connectivity check and rely on SearchVendorAddedMapper
		// alone to build the Result.
		return getCoreService()
			.addVendor(vendorId, categoryId, isAdding)
			.map(SearchVendorAddedMapper)
	}

	override fun searchVendors(
		searchText: String,
		categoryId: String
	): Single<Result<RemoteSearchVendorResponseEntity, CustomError>> {
		// SearchVendorResponseMapper likewise builds the Result, keeping only the results field of
		// the body.
		return getCoreService()
			.searchVendors(searchText, categoryId)
			.map(SearchVendorResponseMapper)
	}

	override fun getVendorMetadataByUrl(
		page: Int?,
		url: String?,
		prefGeoIpId: String?
	): Single<Result<RemotePojoTrackingResponse<RemoteVendorMetadataEntity>, CustomError>> {
		// searchByUrl takes url before page, unlike this method's parameter order.
		return getVendorsService()
			.searchByUrl(url, page, prefGeoIpId)
			.withTrackingInternetCheck()
	}
}
