/*
 * Runs a city search for a text within one country and converts each match into the class the
 * caller passes as type. It works like the country use case. Thrown repository errors are folded
 * into Failure, CustomError is mapped to ErrorResponse, and cities whose conversion throws are
 * dropped, so subscribers see Success or Failure.
 */
package net.wellavik.core.core_domain_locations.usecases.searchcitylist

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

import net.wellavik.core.core_domain_locations.domain.entities.CityEntity
import net.wellavik.core.core_domain_locations.domain.repositories.LocationRepository

internal class SearchCityListImpl(
        private val locationRepository: LocationRepository
    ) : SearchCityListUseCase,
        Converter {

    override fun <T : Any> searchCityList(
        searchText: String,
        countryId: String,
        type: KClass<T>
    ): Single<Result<List<T>, ErrorResponse>> = locationRepository
        .searchCities(searchText, countryId)
        .onErrorReturn { exception -> Failure(Unexpected(cause = exception)) }
        .map { result ->
            when (result) {
                is Failure -> Failure(toErrorResponse(result.error))
                is Success -> {
                    // Items that fail to convert are skipped.
                    val convertedList = result.value.mapNotNull { city: CityEntity ->
                        try {
                            city.convert(type)
                        } catch (ex: Exception) {
                            // Null marks a failed conversion, and mapNotNull leaves it out. With
                            // four cities and one failing, Success holds three.
                            null
                        }
                    }
                    Success(convertedList)
                }
            }
        }

    /**
     * Same split as the country use case, except that BadRequest and NotFound yield
     * SearchCityListError.CauseError.
     */
    private fun toErrorResponse(e: CustomError): ErrorResponse = when (e) {
        is BadRequest, is NotFound -> SearchCityListError.CauseError(e)
        is NoInternet -> ErrorResponse.NoInternet(e)
        else -> ErrorResponse.Unexpected(e)
    }
}
