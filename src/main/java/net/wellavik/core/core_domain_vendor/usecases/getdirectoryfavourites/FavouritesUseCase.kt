/*
 * Fetches the favourite group from the vendor repository and reshapes it into a Result of the
 * caller's requested type. Stream errors from the repository Single are first turned into
 * Failure(Unexpected), so they pass through the same map step as ordinary failures. In that step,
 * repository failures are remapped by toErrorResponse and successes are converted with the
 * Converter's convert. A throw during conversion becomes ErrorResponse.Unexpected.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectoryfavourites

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

import net.wellavik.core.core_domain_vendor.domain.repositories.VendorRepository

class FavouritesUseCase(private val repository: VendorRepository) : FavouritesFetcher, Converter {

    /**
     * Example: a NotFound failure from the repository comes out as
     * FavouritesError.ThrowableFailure wrapping that NotFound. A NoInternet failure becomes
     * ErrorResponse.NoInternet, and a stream error becomes ErrorResponse.Unexpected.
     */
    override fun <T : Any> fetch(type: KClass<T>): Single<Result<T, ErrorResponse>> =
        repository
            .getFavouriteGroup()
            .onErrorReturn { exception -> Failure(Unexpected(cause = exception)) }
            .map { result ->
                when (result) {
                    is Failure -> Failure(result.error.toErrorResponse())
                    is Success -> {
                        try {
                            val convertedValue = result.value.convert(type)
                            Success(convertedValue)
                        } catch (error: Exception) {
                            // Conversion errors skip toErrorResponse and are wrapped directly, so
                            // they never become FavouritesError.
                            Failure(ErrorResponse.Unexpected(error))
                        }
                    }
                }
            }

    // Not found and bad request errors become this use case's own error
    private fun CustomError.toErrorResponse(): ErrorResponse =
        when (this) {
            is NotFound, is BadRequest -> FavouritesError.ThrowableFailure(this)
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
}
