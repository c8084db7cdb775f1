/*
 * Runs a vendor search by text and category through the repository and converts the single
 * response to the caller's type. Repository errors are mapped to no-internet, not-found or
 * unexpected responses. A thrown stream error first becomes an Unexpected failure through the
 * mapper and then falls into the generic branch.
 */
package net.wellavik.core.core_domain_vendor.usecases.searchvendorbyname

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.core.core_domain_vendor.domain.repositories.VendorSearchRepository

class SearchVendorByNameUseCaseImpl(
    private val repository: VendorSearchRepository
): SearchVendorByNameUseCase, Converter {

    override fun <T: Any> searchVendors(text: String, categoryId: String, type: KClass<T>): Single<Result<T, ErrorResponse>> {
        return repository.searchVendor(text, categoryId)
            .onErrorResumeNext(SearchVendorUnexpectedErrorMapper)
            .map {
                when (it) {
                    is Failure -> Failure(it.error.toError())
                    is Success -> {
                        try {
                            // An exception during conversion is reported as Unexpected rather than
                            // NotFound, unlike the categories use case.
                            val converted = it.value.convert(type)
                            Success(converted)
                        } catch (exc: Exception) {
                            Failure(ErrorResponse.Unexpected(exc))
                        }
                    }
                }
            }
    }

    /**
     * Only NoInternet and NotFound keep a specific meaning. Anything else, such as the mapper's
     * Unexpected, becomes ErrorResponse.Unexpected with the original error as its cause.
     */
    private fun CustomError.toError(): ErrorResponse = when (this) {
        is NoInternet -> ErrorResponse.NoInternet(this)
        is NotFound -> SearchVendorByNameError.NotFound(this)
        else -> ErrorResponse.Unexpected(this)
    }
}
