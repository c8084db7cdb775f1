/*
 * Runs city searches for one fixed country and publishes each outcome as a ViewState. search posts
 * Loading first. An empty query then posts empty Content straight away. Any other query subscribes
 * to the use case on the IO scheduler, turns a Success into Content and a Failure into Error, and
 * sets the result on the main scheduler. Subscriptions are kept in the disposables set from
 * RxDisposableImpl, which onCleared empties.
 */
package net.wellavik.planner.features.city_search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.core_domain_locations.usecases.getcountrylist.GetCountryListError
import net.wellavik.core.core_domain_locations.usecases.searchcitylist.SearchCityListUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.features.city_search.models.City

class CitySearchViewModelImpl(
    private val countryId: String,
    private val searchCityListUC: SearchCityListUseCase
) : ViewModel(), CitySearchViewModelApi, RxDisposable by RxDisposableImpl() {

    /**
     * Holds Waiting until the first search call.
     */
    override val viewState: MutableLiveData<ViewState> by lazy {
        MutableLiveData<ViewState>(ViewState.Waiting())
    }

    private var searchDisposable: Disposable? = null

    override fun search(query: String) {
        // Removing from a CompositeDisposable also disposes the subscription, so a slow earlier
        // query cannot overwrite the result of a newer one.
        searchDisposable?.let { disposables.remove(it) }
        searchDisposable = null
        postLoading()
        // Both Loading and the empty Content go through postValue, so when they coalesce,
        // observers may see only the final empty Content.
        if (query.isEmpty()) {
            viewState.postValue(ViewState.Content(listOf<City>()))
        } else {
            // SearchErrorMapper turns stream errors into a Failure value, so the map below handles
            // both outcomes and the subscriber needs no error callback.
            searchDisposable = searchCityListUC.searchCityList(query, countryId, City::class)
                .onErrorResumeNext(SearchErrorMapper)
                .subscribeOn(getIoScheduler())
                .map { result: Result<List<City>, ErrorResponse> ->
                    when (result) {
                        is Failure -> ViewState.Error(mapFailure(result.error))
                        is Success -> ViewState.Content(result.value)
                    }
                }
                .observeOn(getMainScheduler())
                .subscribe { state: ViewState -> viewState.value = state }
                .addTo(disposables)
        }
    }

    /**
     * postValue lets search be called from any thread.
     */
    private fun postLoading() {
        viewState.postValue(ViewState.Loading)
    }

    override fun onCleared() {
        // Disposes every pending search so that no result is set after the view model is cleared.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Returns the error unchanged; failures pass through here before they are wrapped in
     * ViewState.Error.
     */
    private fun mapFailure(response: ErrorResponse): ErrorResponse {
        return response
    }

    /**
     * Wraps any throwable in GetCountryListError.CauseError and emits it as a Failure value
     * instead of an error signal.
     */
    private object SearchErrorMapper : (Throwable) -> Single<Result<List<City>, ErrorResponse>> {
        override fun invoke(exception: Throwable): Single<Result<List<City>, ErrorResponse>> {
            val cause = GetCountryListError.CauseError(exception)
            return Single.just(Failure(cause))
        }
    }
}
