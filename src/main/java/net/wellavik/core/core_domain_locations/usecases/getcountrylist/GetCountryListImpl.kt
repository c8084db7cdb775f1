/*
 * Fetches countries from the repository and converts each one, separately, into the class the
 * caller passes as type. A repository error can arrive as a Failure or be thrown through the
 * Single. Both become Failure values, and toErrorResponse then turns their CustomError into an
 * ErrorResponse. So subscribers get Success or Failure instead of the repository's error signal.
 */
package net.wellavik.core.core_domain_locations.usecases.getcountrylist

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

import net.wellavik.core.core_domain_locations.domain.entities.CountryEntity
import net.wellavik.core.core_domain_locations.domain.repositories.LocationRepository

internal class GetCountryListImpl(
        private val locationRepository: LocationRepository
    ) :
        GetCountryListUseCase,
        Converter {

    override fun <T : Any> getCountryList(type: KClass<T>): Single<Result<List<T>, ErrorResponse>> = locationRepository
        .getCountries()
        .onErrorReturn { exception -> Failure(Unexpected(cause = exception)) }
        .map { result ->
            when (result) {
                is Failure -> Failure(toErrorResponse(result.error))
                is Success -> {
                    // Items that fail to convert are skipped; later items are still tried.
                    val convertedList = buildList {
                        // Example: if the third of five countries fails, Success holds the other
                        // four.
                        result.value.forEach { country: CountryEntity ->
                            try {
                                add(country.convert(type))
                            } catch (ex: Exception) {
                            }
                        }
                    }
                    Success(convertedList)
                }
            }
        }

    /**
     * BadRequest and NotFound become the country-specific CauseError, NoInternet keeps its own
     * kind, and anything else becomes Unexpected. For example, Failure(NotFound) leaves as
     * Failure(GetCountryListError.CauseError(notFound)).
     */
    private fun toErrorResponse(e: CustomError): ErrorResponse = when (e) {
        is BadRequest, is NotFound -> GetCountryListError.CauseError(e)
        is NoInternet -> ErrorResponse.NoInternet(e)
        else -> ErrorResponse.Unexpected(e)
    }
}
