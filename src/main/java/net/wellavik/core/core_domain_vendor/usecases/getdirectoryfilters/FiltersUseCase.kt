/*
 * Fetches directory filters from the vendor repository for a given input and converts them to the
 * caller's requested type as a Result. The input is first converted to DirectoryFiltersInput.
 * Stream errors from the repository Single are then turned into Failure(Unexpected) before the map
 * step. Each failure path, including conversion throws and throws raised before the Single exists,
 * is routed through toErrorResponse.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectoryfilters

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

import net.wellavik.core.core_domain_vendor.domain.inputs.DirectoryFiltersInput
import net.wellavik.core.core_domain_vendor.domain.repositories.VendorRepository

class FiltersUseCase(private val repository: VendorRepository) : FiltersFetcher, Converter {

    override fun <T : Any> fetch(input: FiltersInput, type: KClass<T>): Single<Result<T, ErrorResponse>> {
        // The outer try covers synchronous throws before any Single exists. Input conversion and
        // the getFilters call itself are both caught here.
        return try {
            // Because onErrorReturn sits before map, it handles only errors from the repository
            // Single. Throws inside the map body rely on the inner try.
            repository
                .getFilters(input.convert(DirectoryFiltersInput::class))
                .onErrorReturn { exception -> Failure(Unexpected(cause = exception)) }
                .map { result ->
                    when (result) {
                        is Failure -> Failure(result.error.toErrorResponse())
                        is Success -> {
                            try {
                                val convertedValue = result.value.convert(type)
                                Success(convertedValue)
                            } catch (error: Exception) {
                                // A conversion throw lands in the else branch, giving
                                // ErrorResponse.Unexpected around an Unexpected that holds the
                                // original exception.
                                Failure(Unexpected(cause = error).toErrorResponse())
                            }
                        }
                    }
                }
        } catch (error: Exception) {
            // Wrapping the error as BadRequest means a failed input conversion surfaces as
            // FiltersError.ThrowableFailure. It is returned inside a successful Single rather than
            // as a stream error.
            Single.just(Failure(BadRequest(cause = error).toErrorResponse()))
        }
    }

    // Not found and bad request errors become this use case's own error
    private fun CustomError.toErrorResponse(): ErrorResponse =
        when (this) {
            is NotFound, is BadRequest -> FiltersError.ThrowableFailure(this)
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
}
