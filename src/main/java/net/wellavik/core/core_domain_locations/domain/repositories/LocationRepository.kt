package net.wellavik.core.core_domain_locations.domain.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.t

import net.wellavik.core.core_domain_locations.domain.entities.CityEntity
import net.wellavik.core.core_domain_locations.domain.entities.CountryEntity

/**
 * Results come wrapped in Result with a CustomError on failure, which the use cases map to
 * ErrorResponse.
 */
interface LocationRepository {
    fun getCountries(): t<Result<List<CountryEntity>, CustomError>>
    fun searchCities(searchText: String, countryId: String): t<Result<List<CityEntity>, CustomError>>
}
