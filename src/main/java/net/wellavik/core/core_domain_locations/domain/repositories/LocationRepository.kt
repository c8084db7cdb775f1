/*
 * Declares the two location reads the use cases depend on. Each returns an Rx Single that carries
 * either a list of entities or a CustomError inside a Result.
 */
package net.wellavik.core.core_domain_locations.domain.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.core.core_domain_locations.domain.entities.CityEntity
import net.wellavik.core.core_domain_locations.domain.entities.CountryEntity

interface LocationRepository {
    fun getCountries(): Single<Result<List<CountryEntity>, CustomError>>
    fun searchCities(searchText: String, countryId: String): Single<Result<List<CityEntity>, CustomError>>
}
