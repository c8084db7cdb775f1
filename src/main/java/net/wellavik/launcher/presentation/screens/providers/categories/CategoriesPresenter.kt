/*
 * Drives a provider-directory search screen: it loads category groups through a use case on the IO
 * scheduler, maps them to list items on the main scheduler and hands the view a list framed by
 * search-box rows. For a typed query it fetches suggestions and forwards them to the last
 * registered SuggestionsView. Most ProvidersView callbacks pass straight through to the
 * ProviderSearchView or flip local flags. Every subscription lands in one CompositeDisposable
 * owned by rxDisposable and cleared in onCleared. Geolocation is requested once at construction,
 * and chat starts only when the user passes the chat status check.
 */
package net.wellavik.launcher.presentation.screens.providers.categories

import android.app.Activity
import android.content.Context
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.interfaces.Converter
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import net.wellavik.core.core_domain_chat.managers.ChatUiCallbacks
import net.wellavik.core.core_domain_chat.managers.ChatWidgetManager
import net.wellavik.core.core_domain_tracking.domain.entities.events.NativeDataTracking
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.core_domain_vendor.usecases.getdirectorycategories.GetDirectoryCategoriesUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectorysuggests.DirectorySuggestsUseCase
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.launcher.presentation.core.BasePresenter
import net.wellavik.launcher.presentation.core.ViewModelScreen
import net.wellavik.launcher.presentation.core.view.InstantAutoComplete
import net.wellavik.launcher.presentation.screens.main.chat.ChatView
import net.wellavik.launcher.presentation.screens.providers.ProviderSearchView
import net.wellavik.launcher.presentation.screens.providers.ProvidersView
import net.wellavik.launcher.presentation.screens.providers.SuggestionsView
import net.wellavik.launcher.presentation.screens.providers.categories.model.ProvidersCategoryItem
import net.wellavik.launcher.presentation.screens.providers.categories.model.ProvidersSubcategoryItem
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.webview.LocationPermissionHelper
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.ui.views.connectionerror.RetryListener
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList

class CategoriesPresenter(
    private val view: ProviderSearchView,
    analyticsUtils: AnalyticsUtils,
    private val geolocationManager: LocationPermissionHelper,
    private val chatView: ChatView?,
    private val userProvider: UserSession,
    private val nativeChatManager: ChatUiCallbacks,
    private val chatStatusManager: ChatWidgetManager,
    private val flagSystemManager: FeatureFlags
) : BasePresenter(analyticsUtils), ProvidersView, RetryListener, Converter, RxDisposable {

    /**
     * Resolved from Koin on first access, which happens in loadCategories or showSuggestions
     * rather than at construction.
     */
    private val suggestsUseCase: DirectorySuggestsUseCase by lazy {
        getKoin().get<DirectorySuggestsUseCase>()
    }
    private val categoriesUseCase: GetDirectoryCategoriesUseCase by lazy {
        getKoin().get<GetDirectoryCategoriesUseCase>()
    }
    /**
     * Also resolved lazily; showError uses it to tell connection failures from other errors.
     */
    val networkManager: NetworkManager by lazy {
        getKoin().get<NetworkManager>()
    }
    /**
     * Null until the first successful load, then replaced by a new list on each load.
     */
    private var categories: CopyOnWriteArrayList<ProvidersCategoryItem>? = null
    private var query: String? = null
    /**
     * Only setSwipeEnabled writes this; loadCategories sets it to true before each request, and
     * isLoading and isListVisible read it.
     */
    private var loading = false
    private var searchInput: InstantAutoComplete? = null
    /**
     * Read by hasSuggestions and written by setRefreshing; starts as true.
     */
    private var enabled = true
    /**
     * The last SuggestionsView given to showSuggestions; results and loading calls are dropped
     * while it is null.
     */
    private var listener: SuggestionsView? = null
    private val rxDisposable = RxDisposableImpl()
    /**
     * Handle of the latest suggestion request, kept so the next query can remove it from the
     * composite before a new one starts.
     */
    private var suggestsDisposable: Disposable? = null

    /**
     * Runs once per presenter instance, so the location request happens as soon as the presenter
     * is built.
     */
    init {
        attachGeolocation()
    }

    override fun getActivity(): Activity = view.provideActivity()

    val context: Context?
        get() = view.provideActivity()

    override fun hasSuggestions(): Boolean = enabled

    /**
     * Loads without force, so the search input is kept, then checks whether chat should start.
     */
    override fun showProgress() {
        loadCategories(force = false)
        showNativeChat()
    }

    override fun setRefreshing(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun showNativeChat() {
        val context = context
        // Chat counts as enabled only when userType is exactly "user", case-sensitive; the literal
        // on the left keeps a null userType from throwing.
        if (context !== null && chatStatusManager.isUserIdAvailable(
                context = context,
                userId = userProvider.user.userId,
                hasChatEnabled = "user" == userProvider.user.userType
            )
        ) {
            // With no chatView the chat manager is never initialized, even for an eligible user.
            chatView?.let { initChatManager(it, nativeChatManager) }
        }
    }

    /**
     * Falls back to NORMAL when the view has no category set.
     */
    override fun getSelectedCategory(): CategoriesFragment.BottomPadding =
        view.getCategory() ?: CategoriesFragment.BottomPadding.NORMAL

    override fun setLoading(visible: Boolean) {
        showNativeChat()
    }

    override fun clearSearch() {
        query = null
    }

    override fun setCategory(type: CategoriesFragment.BottomPadding?) {
        view.setCategory(type)
    }

    fun isLoading(): Boolean = loading

    override fun setSwipeEnabled(enabled: Boolean) {
        loading = enabled
    }

    /**
     * A null error or one without a localized message gives an empty message string.
     */
    private fun showError(error: Throwable?) {
        error?.printStackTrace()
        showNativeError(
            connectionError = networkManager.isConnectionException(error),
            message = error?.localizedMessage ?: ""
        )
    }

    override fun dismissDialog() {
        view.hideProgress()
    }

    override fun hideSuggestions() {
        listener?.hideLoading()
    }

    override fun getQuery(): String? = query

    override fun showError() {
        view.showError()
    }

    override fun showMessage(text: String?) {
        view.showMessage(text)
    }

    /**
     * GROUP and SECTOR suggestions are matched case-insensitively and only tracked, and the return
     * stops the URL branch. Any other type opens its URL when one is present. A null suggestion,
     * or one with neither a matching type nor a URL, does nothing.
     */
    override fun selectSuggestion(suggest: Provider.Suggest?) {
        if (suggest !== null) {
            if (!suggest.type.isNullOrEmpty() &&
                (suggest.type.equals(Provider.Suggest.Type.GROUP.value, true) ||
                        suggest.type.equals(Provider.Suggest.Type.SECTOR.value, true))
            ) {
                view.trackSearch(
                    suggest.display,
                    suggest.id,
                    suggest.groupId,
                    suggest.sectorId
                )
                return
            }
            if (!suggest.url.isNullOrEmpty()) {
                view.showQuery(suggest.url.toString())
            }
        }
    }

    /**
     * The request is made only when the view also implements ViewModelScreen; otherwise nothing
     * happens.
     */
    fun attachGeolocation() {
        if (view is ViewModelScreen) {
            geolocationManager.requestLocationIfNeeded(
                view = (view as ViewModelScreen)
            )
        }
    }

    /**
     * The formatter receives the inverse of connectionError, and the view is then switched back
     * through onRetry.
     */
    private fun showNativeError(connectionError: Boolean, message: String) {
        view.setFilterEnabled(
            connectionError,
            DonutWorryTrackingFormatter().formatNativeErrorMessage(
                !connectionError,
                "CategoriesPresenter",
                message
            )
        )
        view.onRetry()
    }

    fun showLoadingState() {
        view.clearInput()
    }

    /**
     * The tracking title becomes the search-box hint, so a null tracking leaves the hint null.
     */
    private fun onCategoriesReady(tracking: NativeDataTracking?, categories: List<ProvidersCategoryItem>) {
        // Mostrar las categorias
        showCategories(
            title = tracking?.title,
            categories = categories
        )
    }

    /**
     * Layout rule: with 3 categories and the flag on the list holds 5 rows (top box, 3 categories,
     * bottom box). With null or empty categories it holds only the top box, and the bottom box is
     * skipped whatever the flag says.
     */
    private fun showCategories(title: String?, categories: List<ProvidersCategoryItem>?) {
        // Creación de la lista en memoria
        this.categories = CopyOnWriteArrayList<ProvidersCategoryItem>()
        // Mostrar la caja para buscar arriba del rv
        this.categories?.add(
            element = ProvidersCategoryItem(
                type = ProvidersCategoryItem.ItemType.TOP_SEARCH_BOX
            )
        )
        if (!categories.isNullOrEmpty()) {
            // Añadiendo categorias
            this.categories?.addAll(categories)

            // Mostrar la caja para buscar abajo del rv
            if (flagSystemManager.isBottomSearchBoxEnabled()) {
                this.categories?.add(
                    element = ProvidersCategoryItem(
                        type = ProvidersCategoryItem.ItemType.BOTTOM_SEARCH_BOX
                    )
                )
            }
        }
        // Mostrar la vista
        view.onRetry()
        // Cambiar el text del titulo del search box
        view.showHint(title)
        // Indica a la vista que limpie los resultados
        view.clearResults()
        // Indica a la vista que regrese el modo de error por defecto
        view.onRetry()
    }

    /**
     * Returns the stored list itself rather than a copy, or an empty list before the first load.
     */
    override fun getCategories(): List<ProvidersCategoryItem> = categories ?: listOf()

    /**
     * nativeDataTracking must be set before trackWebViewEvent so the event carries this data; null
     * tracking skips the event.
     */
    private fun trackResults(tracking: NativeDataTracking?) {
        if (tracking !== null) {
            nativeDataTracking = tracking
            trackWebViewEvent()
        }
    }

    /**
     * Keeps the field reference and also hands the same widget to the view for autocomplete
     * binding.
     */
    override fun bindSearchField(editText: InstantAutoComplete?) {
        searchInput = editText
        view.bindAutoComplete(editText)
    }

    override fun trackSearch(query: String?, id: String?, groupId: String?, sectorId: String?) {
        view.trackSearch(query, id, groupId, sectorId)
    }

    override fun showEmptyState() {
        view.showEmptyState()
    }

    override fun isListVisible(): Boolean = isLoading()

    /**
     * A retry forces the reload, which also clears the search input through showLoadingState.
     */
    override fun onRetry() {
        loadCategories(force = true)
    }

    /**
     * Goes through setEmptyVisible(false), which always calls showLoading on the listener if one
     * is set.
     */
    override fun onChangeTab() {
        setEmptyVisible(visible = false)
    }

    /**
     * All category and suggestion subscriptions live in the same composite, so this also drops any
     * pending request.
     */
    override fun onCleared() {
        clearDisposables()
    }

    /**
     * Order matters: mark loading, hide content, clear input only when forced, then subscribe. The
     * work runs on the IO scheduler and results arrive on the main scheduler, so view calls happen
     * on the main thread.
     */
    private fun loadCategories(force: Boolean) {
        setSwipeEnabled(true)
        view.hideContent()
        if (force) {
            showLoadingState()
        }
        disposables.add(
            categoriesUseCase.getCategories(Provider.VendorCategoryGroup::class)
                .subscribeOn(getIoScheduler()).observeOn(getMainScheduler())
                .subscribe { result ->
                    when (result) {
                        is Success -> {
                            // trackingInfo is parsed from JSON into NativeDataTracking; it is null
                            // when the response has none.
                            val tracking = result.value.trackingInfo?.let {
                                it.jsonTo(NativeDataTracking::class)
                            }
                            // Every item gets the same tracking object, and a null subCategories
                            // list stays null rather than becoming empty.
                            val categories = result.value.items.map { category ->
                                ProvidersCategoryItem(
                                    id = category.id,
                                    groupId = category.groupId,
                                    sectorId = category.sectorId,
                                    thumb = category.thumb,
                                    categoryTitle = category.title,
                                    descSector = category.descSector,
                                    subCategories = category.subCategories?.map { subCategory ->
                                        ProvidersSubcategoryItem(
                                            groupId = subCategory.groupId,
                                            sectorId = subCategory.sectorId,
                                            categoryTitle = subCategory.title,
                                            highlighted = subCategory.highlighted
                                        )
                                    },
                                    highlighted = category.highlighted,
                                    trackingInfo = tracking

                                )
                            }
                            // The list is shown before the tracking event fires, and chat is
                            // hidden only on success; a Failure goes to showError instead.
                            onCategoriesReady(tracking, categories)
                            trackResults(tracking)
                            nativeChatManager.hideChat()
                        }

                        is Failure -> showError(result.error)
                    }
                }
        )
    }


    /**
     * Each call replaces the listener, so results of later requests go only to the newest one.
     */
    override fun showSuggestions(query: String?, listener: SuggestionsView?) {
        // Registrar la instancia del listener
        this.listener = listener
        // Removing the previous handle first means at most one suggestion request sits in the
        // composite, and the older one cannot deliver stale results.
        suggestsDisposable?.let { disposables.remove(it) }
        disposables.add(
            suggestsUseCase.fetchSuggests(query, Provider.SuggestGroup::class)
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe { result ->
                    when (result) {
                        is Success -> showSuggestResults(result.value.items, query)
                        is Failure -> onSuggestsError(result.error)
                    }
                }.also { suggestsDisposable = it }
        )
    }

    /**
     * Failures are only logged at debug level; sending nulls to the listener lets it treat the
     * failure as no results.
     */
    private fun onSuggestsError(error: Throwable?) {
        Timber.d(error)
        // Sin sugerencias, la vista las oculta
        listener?.showResults(null, null)
    }

    private fun showSuggestResults(suggests: List<Provider.Suggest>?, query: String?) {
        // Mostrar las sugerencias recibidas
        listener?.showResults(suggests, query)
    }

    /**
     * visible=true shows loading only when the listener is empty, while visible=false always shows
     * loading. Without a listener, nothing happens.
     */
    override fun setEmptyVisible(visible: Boolean) {
        listener?.let {
            if (visible) {
                if (it.isEmpty()) {
                    it.showLoading()
                }
            } else {
                it.showLoading()
            }
        }
    }

    /**
     * Backed by rxDisposable, so disposables.add and clearDisposables act on the same set.
     */
    override val disposables: CompositeDisposable
        get() = rxDisposable.disposables

    override fun clearDisposables() {
        rxDisposable.clearDisposables()
    }

    /**
     * Delegates to rxDisposable with the schedulers passed in; subscribeScheduler may be null.
     */
    override fun <T> subscribe(
        observable: Observable<T>,
        observeScheduler: Scheduler,
        subscribeScheduler: Scheduler?,
        action: (T) -> Unit
    ) {
        rxDisposable.subscribe(observable, observeScheduler, subscribeScheduler, action)
    }
}
