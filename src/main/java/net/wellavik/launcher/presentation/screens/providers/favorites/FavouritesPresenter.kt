/*
 * Loads a favourites group off the main thread and flattens it into one list: a header entry, the
 * items, then a footer entry. The adapter reads that list by position through getCount and
 * getFavourite. refresh starts the load. A Success result goes through showGroup to populateList,
 * and a Failure goes through showError to showErrorState; both paths end by notifying the
 * StatusView. Subscriptions are gathered in the RxDisposableImpl composite and released by
 * onCleared.
 */
package net.wellavik.launcher.presentation.screens.providers.favorites

import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryfavourites.FavouritesFetcher
import net.wellavik.launcher.models.Link
import net.wellavik.launcher.presentation.core.BasePresenter
import net.wellavik.launcher.presentation.screens.providers.FavouritesView
import net.wellavik.launcher.presentation.screens.providers.StatusView
import net.wellavik.launcher.presentation.screens.providers.favorites.model.FavouriteGroup
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.ui.views.connectionerror.RetryListener
import org.koin.core.component.inject
import java.util.concurrent.CopyOnWriteArrayList

internal class FavouritesPresenter(
    private val view: StatusView?,
    analyticsUtils: AnalyticsUtils
) : BasePresenter(analyticsUtils), FavouritesView, RetryListener, RxDisposable {

    /**
     * Every RxDisposable member below delegates to this object, so the subscriptions added in
     * refresh land in the same disposables that clearDisposables empties.
     */
    private val composite = RxDisposableImpl()
    /**
     * Koin resolves both of these dependencies lazily, on first access.
     */
    val useCase: FavouritesFetcher by inject()

    val networkManager: NetworkManager by inject()
    /**
     * Null before the first valid response, so getCount reports 0 until then. Once built, index 0
     * is the header and the last index is the footer; for example, three items give a size of 5.
     */
    private var favourites: CopyOnWriteArrayList<FavouriteGroup.Favourite>? = null

    override fun getMainScheduler(): Scheduler = composite.getMainScheduler()

    override fun getIoScheduler(): Scheduler = composite.getIoScheduler()

    override fun <T> subscribe(
        observable: Observable<T>,
        observeScheduler: Scheduler,
        subscribeScheduler: Scheduler?,
        action: (T) -> Unit
    ) = composite.subscribe(observable, observeScheduler, subscribeScheduler, action)

    override fun clearDisposables() = composite.clearDisposables()

    override val disposables get() = composite.disposables

    private fun populateList(
        section: String?,
        total: Int?,
        button: Link?,
        items: List<FavouriteGroup.Favourite>
    ) {
        // A fresh list is made on each call, so repeated loads never keep entries from an earlier
        // response.
        favourites = CopyOnWriteArrayList()

        // Header entry
        favourites?.add(
            FavouriteGroup.Favourite(
                sectionTitle = section,
                sectionNumber = total
            )
        )

        // An empty item list still yields the header and footer, giving a size of 2.
        if (items.isNotEmpty()) {
            favourites?.addAll(items)
        }

        // Footer entry holding the "view all" button
        favourites?.add(
            FavouriteGroup.Favourite(
                buttonTitle = button?.title,
                buttonUrl = button?.url
            )
        )

        // The list is complete before the view is told to update, so any later getCount or
        // getFavourite call sees the new entries.
        view?.hideLoading()
        view?.clearResults()
        view?.onRetry()
    }

    override fun getFavourite(position: Int): FavouriteGroup.Favourite? {
        // Returns null for a negative index, for an index at or past the end, or before any load.
        // For example, with a size of 5, position 5 yields null.
        if (position < 0) return null
        favourites?.let {
            if (position <= it.size - 1) {
                return it[position]
            }
        }
        return null
    }

    override fun getCount(): Int = favourites?.size ?: 0

    private fun showErrorState(retry: Boolean, error: String) {
        view?.setFilterEnabled(retry, error)
        view?.onRetry()
    }

    override fun refresh() {
        view?.hideContent()
        // Fetching runs on the IO scheduler and the result is handled on the main scheduler.
        // Adding the subscription to disposables lets onCleared dispose of it.
        useCase.fetch(FavouriteGroup::class)
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe { result ->
                when (result) {
                    is Success -> showGroup(result.value)
                    is Failure -> showError(result.error)
                }
            }.addTo(disposables)
    }

    override fun showMessage(url: String?) {
        view?.showMessage(url)
    }

    /**
     * A retry repeats the full load, which hides the content first.
     */
    override fun onRetry() {
        refresh()
    }

    override fun onCleared() {
        this.clearDisposables()
    }

    private fun showError(error: Throwable?) {
        error?.printStackTrace()

        // A connection failure sets retry to true and passes false as the formatter's first flag;
        // any other failure does the opposite. A null error gives an empty message text.
        val connectionError = networkManager.isConnectionException(error)
        showErrorState(
            retry = connectionError,
            error = DonutWorryTrackingFormatter().formatNativeErrorMessage(
                !connectionError,
                "FavouritesPresenter",
                if (error != null) error.message else ""
            )
        )
    }

    private fun showGroup(value: FavouriteGroup) {
        // Only a valid response is shown. Absent items are treated as an empty list, so the header
        // and footer still appear.
        if (value.isValidResponse()) {
            view?.showLoading()
            populateList(
                section = value.sectionTitle,
                total = value.totalItems,
                button = value.button,
                items = value.items ?: emptyList()
            )
        } else {
            // This branch is reached only when the check failed, so the text always ends in false
            // and retry is false.
            showErrorState(retry = false, error = "Error: IsValidResponse: " + value.isValidResponse())
        }
    }
}
