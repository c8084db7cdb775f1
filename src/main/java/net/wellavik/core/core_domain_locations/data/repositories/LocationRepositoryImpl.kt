/*
 * Turns the remote data source's location results into domain entities for the repository
 * contract. Each method maps the Single's Result: a Failure is passed on as is, and a Success list
 * is converted item by item, dropping any item whose conversion throws. Both methods have the same
 * shape and differ only in the source call and the target type.
 */
package net.wellavik.core.core_domain_locations.data.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import net.wellavik.core.core_domain_locations.data.datasources.remotelocations.RemoteLocationsDataSource
import net.wellavik.core.core_domain_locations.domain.entities.CityEntity
import net.wellavik.core.core_domain_locations.domain.entities.CountryEntity
import net.wellavik.core.core_domain_locations.domain.repositories.LocationRepository

class LocationRepositoryImpl(
    private val remoteDataSource: RemoteLocationsDataSource
) : LocationRepository, Converter {

    override fun getCountries(): Single<Result<List<CountryEntity>, CustomError>> {
        // The Failure branch returns the same Result object, so the data source's error reaches
        // callers unchanged and nothing here retries.
        return remoteDataSource.fetchCountries().map { response ->
            when (response) {
                is Failure -> response
                is Success -> {
                    // Entries that fail to convert are skipped
                    val entities = response.value.mapNotNull { remote ->
                        try {
                            remote.convert(CountryEntity::class)
                        } catch (e: Exception) {
                            // The exception is swallowed, so if all three of three countries fail
                            // to convert, the result is Success with an empty list rather than a
                            // Failure.
                            null
                        }
                    }
                    Success(entities)
                }
            }
        }
    }

    override fun searchCities(
        searchText: String,
        countryId: String
    ): Single<Result<List<CityEntity>, CustomError>> {
        // searchText and countryId go to the data source untouched, with no trimming or empty
        // check here.
        return remoteDataSource.searchCities(searchText, countryId).map { response ->
            when (response) {
                is Failure -> response
                is Success -> {
                    // Entries that fail to convert are skipped
                    val entities = response.value.mapNotNull { remote ->
                        try {
                            remote.convert(CityEntity::class)
                        } catch (e: Exception) {
                            // A failed conversion drops only that city, and the others keep their
                            // order.
                            null
                        }
                    }
                    Success(entities)
                }
            }
        }
    }
}
