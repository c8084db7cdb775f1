/*
 * Registers two Koin definitions: the search view model and a factory for the adapter. The view
 * model is also bound as CitySearchViewModelApi and is built from a caller-supplied country id
 * plus a resolved SearchCityListUseCase.
 */
package net.wellavik.planner.features.city_search.di

import net.wellavik.planner.features.city_search.adapter.CitySearchAdapter
import net.wellavik.planner.features.city_search.viewmodel.CitySearchViewModelApi
import net.wellavik.planner.features.city_search.viewmodel.CitySearchViewModelImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val module: Module = module {
    // The country id is supplied by the caller as a definition parameter
    viewModel { (countryId: String) ->
        CitySearchViewModelImpl(countryId, get())
    } bind CitySearchViewModelApi::class

    // factory builds a new adapter on each request, so screens never share item lists or click
    // listeners.
    factory {
        CitySearchAdapter()
    }
}
