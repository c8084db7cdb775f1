/*
 * Searches vendor metadata in three ways and returns the result converted to a caller-chosen type.
 * Each fetch method only picks the repository call that builds the source Single. All three pass
 * that Single to mapResult, which shares the error handling. mapResult replaces a stream error
 * with an Unexpected failure, sends each failure through mapError and converts each success.
 * fetchVendorsByInput also converts its VendorsInput into a VendorMetadataInput before it calls
 * the repository.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendors

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.core.core_domain_vendor.domain.inputs.VendorMetadataInput
import net.wellavik.core.core_domain_vendor.domain.entities.VendorMetadataEntity
import net.wellavik.core.core_domain_vendor.domain.repositories.VendorRepository

class VendorsUseCaseImpl(
    private val repository: VendorRepository
) : VendorsUseCase, Converter {

    override fun <T : Any> fetchVendors(
        faqs: Iterable<Any?>?,
        dates: Iterable<Any?>?,
        popularPriceRange: Iterable<Any?>?,
        capacityRange: Iterable<Any?>?,
        attributes: Iterable<Any?>?,
        query: Map<String, Any>,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> =
        mapResult(repository.searchVendorsWithFilters(faqs, dates, popularPriceRange, capacityRange, attributes, query), type)

    override fun <T : Any> fetchVendorsByQuery(
        query: Map<String, Any>,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> =
        mapResult(repository.searchVendorMetadata(query), type)

    /**
     * The conversion and the repository call run eagerly inside try. A throw from either one is
     * returned as a Single holding ErrorResponse.Unexpected instead of propagating to the caller.
     */
    override fun <T : Any> fetchVendorsByInput(input: VendorsInput, type: KClass<T>): Single<Result<T, ErrorResponse>> =
        try {
            val vendorMetadataInput = input.convert(VendorMetadataInput::class)
            val single = repository.fetchVendorMetadata(vendorMetadataInput)
            mapResult(single, type)
        } catch (exception: Exception) {
            Single.just(Failure(ErrorResponse.Unexpected(exception)))
        }

    private fun <T : Any> mapResult(
        single: Single<Result<VendorMetadataEntity, CustomError>>,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        // onErrorReturn sits before map, so a stream error such as an IOException becomes
        // Failure(Unexpected), goes through mapError and falls to the else branch as
        // ErrorResponse.Unexpected.
        return single.onErrorReturn { exception -> Failure(Unexpected(cause = exception)) }
            .map { result ->
                when (result) {
                    is Failure -> Failure(mapError(result.error))
                    is Success -> try {
                        Success(result.value.convert(type))
                    } catch (exception: Exception) {
                        // A conversion exception is wrapped directly in ErrorResponse.Unexpected
                        // without passing through mapError. Its cause is therefore the exception
                        // itself, not a CustomError.
                        Failure(ErrorResponse.Unexpected(exception))
                    }
                }
            }
    }

    // Bad request and not found both become a use-case specific error
    private fun mapError(error: CustomError): ErrorResponse {
        return when (error) {
            is BadRequest, is NotFound -> VendorsError.VendorsCause(error)
            is NoInternet -> ErrorResponse.NoInternet(error)
            else -> ErrorResponse.Unexpected(error)
        }
    }
}
