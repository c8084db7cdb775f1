/*
 * Loads the message group through the fetcher off the main thread, then turns it into view calls
 * and a flat list that an adapter reads by position. A valid group with messages becomes a header
 * row, its items and a footer row. A valid empty group shows the empty state, while an invalid
 * group or a failed fetch takes the error path. Retrying and clearing both end in refresh, and the
 * Rx members delegate to one RxDisposableImpl.
 */
package net.wellavik.launcher.presentation.screens.providers.messages

import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.util.concurrent.CopyOnWriteArrayList

import net.wellavik.core.core_domain_vendor.usecases.getdirectorymessages.MessagesFetcher
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.models.Link
import net.wellavik.launcher.presentation.core.BasePresenter
import net.wellavik.launcher.presentation.screens.providers.ContentView
import net.wellavik.launcher.presentation.screens.providers.MessagesView
import net.wellavik.launcher.presentation.screens.providers.messages.model.MessageGroup
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.ui.views.connectionerror.RetryListener

import org.koin.core.component.inject

class MessagesPresenter(
    private val view: ContentView?,
    analyticsUtils: AnalyticsUtils,
    private val isDirectory: Boolean,
    private val isTabbed: Boolean
) : BasePresenter(analyticsUtils), MessagesView, RetryListener, RxDisposable {

    /**
     * Null until a group with messages arrives, and null again after clearMessages. Each
     * showMessages call replaces it with a new list rather than clearing it.
     */
    private var messages: CopyOnWriteArrayList<MessageGroup.Message>? = null
    private val composite = RxDisposableImpl()

    private val directoryMessagesUseCase: MessagesFetcher by inject()
    private val eventsBus: EventsStore by inject()
    private val deepNavigation: PlannerDeepNavigationController by inject()
    private val networkManager: NetworkManager by inject()

    override fun <T> subscribe(
        observable: Observable<T>,
        observeScheduler: Scheduler,
        subscribeOn: Scheduler?,
        action: (T) -> Unit
    ) = composite.subscribe(
        observable,
        observeScheduler,
        subscribeOn,
        action
    )

    /**
     * it.message may itself be null, so the text passed to the formatter can be null as well as
     * empty. The formatter's first argument is true only for non-connection errors.
     */
    private fun showError(it: Throwable?) {
        it?.printStackTrace()
        val isConnectionError = networkManager.isConnectionException(it)
        showErrorState(
            isConnectionError,
            DonutWorryTrackingFormatter().formatNativeErrorMessage(
                !isConnectionError,
                "MessagesPresenter",
                if (it != null) it.message else ""
            )
        )
    }

    private fun displayGroup(group: MessageGroup) {
        view?.showLoading()
        // An invalid group skips the pending-messages banner and reports a non-connection error
        // whose text records the validity result.
        group.takeIf { it.isValidResponse() }?.let {
            showPendingMessages(it)
            when {
                it.hasMessages -> showMessages(
                    sectionTitle = it.sectionTitle,
                    link = it.button,
                    items = it.items
                )
                !it.hasMessages -> showEmptyState()
            }
        } ?: showErrorState(false, "Error: IsValidResponse: ${group.isValidResponse()}")
    }

    override fun refresh() {
        view?.hideContent()

        // The fetch runs on the IO scheduler and results arrive on the main scheduler. The
        // subscription goes into the same composite that clearDisposables delegates to.
        directoryMessagesUseCase.fetch(MessageGroup::class)
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe {
                when (it) {
                    is Success -> displayGroup(it.value)
                    is Failure -> showError(it.error)
                }
            }
            .addTo(disposables)
    }

    override fun getMessage(position: Int): MessageGroup.Message? {
        return if (position < 0) {
            null
        } else {
            // A null list makes the elvis return null at once. Otherwise valid positions are 0 to
            // size-1: with 3 entries, position 2 returns the last and 3 returns null.
            if (position <= messages?.size?.minus(1) ?: return null) {
                messages?.get(position)
            } else {
                null
            }
        }
    }

    override val disposables: CompositeDisposable
        get() = composite.disposables

    /**
     * With a group of 4 items this is 6, counting the header and footer rows that showMessages
     * adds.
     */
    override fun getCount(): Int =
        messages?.size ?: 0

    override fun getIoScheduler(): Scheduler = composite.getIoScheduler()

    override fun getMainScheduler(): Scheduler = composite.getMainScheduler()

    private fun showPendingMessages(group: MessageGroup) {
        val pendingMessages = group.pendingMessages
        // A null hasPendingMessages counts as false, and null pendingMessages passes a null title
        // and link.
        view?.showBanner(
            group.hasPendingMessages ?: false,
            pendingMessages?.title,
            pendingMessages?.link
        )
    }

    override fun clearDisposables() = composite.clearDisposables()

    private fun showErrorState(isConnectionError: Boolean, errorMessage: String?) {
        view?.showWelcome()
        view?.setFilterEnabled(isConnectionError, errorMessage)
        view?.onRetry()
    }

    private fun showMessages(
        sectionTitle: String?,
        link: Link?,
        items: List<MessageGroup.Message>?
    ) {
        messages = CopyOnWriteArrayList()

        // The header row carries the section title plus the group's button. The footer row below
        // repeats the button without a title.
        messages?.add(
            MessageGroup.Message(
                sectionTitle = sectionTitle,
                buttonTitle = link?.title,
                buttonUrl = link?.url
            )
        )
        // Null or empty items still yield the two rows, so getCount is then 2.
        if (items?.isNotEmpty() == true) {
            messages?.addAll(items)
        }
        messages?.add(
            MessageGroup.Message(
                buttonTitle = link?.title,
                buttonUrl = link?.url
            )
        )

        view?.hideLoading()
        view?.showWelcome()
        view?.clearResults()
        view?.onRetry()
    }

    private fun showEmptyState() {
        view?.hideLoading()
        view?.reloadContent()
        view?.onRetry()
    }

    override fun clearMessages() {
        // The list is emptied before refresh, so getCount returns 0 and getMessage returns null
        // while the new fetch is pending.
        messages = null
        refresh()
    }

    override fun showMessage(title: String?) {
        title?.let {
            // isDirectory wins over isTabbed. A tabbed screen pairs the title with the current tab
            // index and any other screen pairs it with 1. A null title sends nothing.
            when {
                isDirectory -> eventsBus.subtitleText
                    .setValue(ConsumableEvent(it))
                isTabbed -> eventsBus.getFilterPair()
                    .setValue(ConsumableEvent(Pair(it, deepNavigation.getCurrentTabIndex())))
                else -> eventsBus.getFilterPair().setValue(ConsumableEvent(Pair(it, 1)))
            }
        }
    }

    override fun onRetry() {
        refresh()
    }

    override fun onCleared() {
        clearDisposables()
    }
}
