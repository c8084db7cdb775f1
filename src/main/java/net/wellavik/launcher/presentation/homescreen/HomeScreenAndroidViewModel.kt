/*
 * Runs the home screen. Construction starts a load through the main use case, and a successful
 * result is spread over the LiveData holders of the shared `state` object. The same success path
 * starts the countdown, writes user info to preferences and asks both countdown widgets to update.
 * Refresh, retry and pull-down all go through refresh(), which clears `state` with resetState()
 * and then calls loadHome(); loadHome does nothing while `state.isLoading()` is true, so only one
 * load runs at a time. Uploads, deals opt-in and concierge status are Rx chains kept in
 * `disposables`, and the countdown timer calls back into onTick and onPhaseChanged.
 */
package net.wellavik.launcher.presentation.homescreen

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravatec.android.lib.android.classes.deleteFileIfIsFromCacheUploadsDir
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.extensions.toDate
import com.bravatec.android.lib.base.extensions.toInt
import com.bravatec.android.lib.base.extensions.toString
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.wellavik.core.core_domain_auth.managers.GuidProvider
import net.wellavik.core.core_domain_chat.entities.ChatSettings
import net.wellavik.core.core_domain_chat.managers.ChatAnalytics
import net.wellavik.core.core_domain_chat.managers.ChatUiCallbacks
import net.wellavik.core.core_domain_chat.managers.ChatWidgetManager
import net.wellavik.core.core_domain_messages.managers.ToggleController
import net.wellavik.core.core_domain_messages.usecases.getconciergestatus.ConciergeStatusUseCase
import net.wellavik.core.core_domain_messages.usecases.getconciergestatus.GetConciergeStatusInput
import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.core.core_domain_user.domain.entities.settings.SettingsEntity
import net.wellavik.core.core_domain_user.domain.entities.user.UserEntity
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.core_domain_user.usecases.usersettings.getusersettings.GetUserSettingsUseCase
import net.wellavik.core.domain.guest.usecases.guestlayer.showguestlayerlater.ShowGuestLayerLaterUseCase
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core.framework.utils.AppUtils
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.domain.homescreen.deals.usecase.DealsUseCase
import net.wellavik.domain.homescreen.main.usecases.MainUseCase
import net.wellavik.domain.homescreen.profile.model.ProfileAvatarImageEntity
import net.wellavik.domain.homescreen.profile.model.ProfileCoverImageEntity
import net.wellavik.domain.homescreen.profile.usecases.UploadAvatarImageUseCase
import net.wellavik.domain.homescreen.profile.usecases.UploadCoverImageUseCase
import net.wellavik.domain.homescreen.vendorteam.VendorTeamItemEntity
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.R
import net.wellavik.launcher.presentation.base.binding.ImageViewBindings
import net.wellavik.launcher.presentation.base.mvvm.BaseAndroidViewModel
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchDialog
import net.wellavik.launcher.presentation.homescreen.model.alert.Alert
import net.wellavik.launcher.presentation.homescreen.model.main.Main
import net.wellavik.launcher.presentation.homescreen.model.main.getMap
import net.wellavik.launcher.presentation.homescreen.model.menu.MenuGroup
import net.wellavik.launcher.presentation.homescreen.model.menu.MenuItem
import net.wellavik.launcher.presentation.homescreen.model.offer.SpecialOffer
import net.wellavik.launcher.presentation.homescreen.model.preloadedcards.PreloadedCards
import net.wellavik.launcher.presentation.homescreen.widget.ConfettiLauncher
import net.wellavik.launcher.presentation.homescreen.widget.usermenu.UserMenuAdapter
import net.wellavik.launcher.presentation.utils.ImageType
import net.wellavik.launcher.presentation.utils.PhotoPickerHost
import net.wellavik.launcher.presentation.utils.PhotoUtils
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.features.widgets.providers.countdown.CountdownMediumWidget
import net.wellavik.planner.features.widgets.providers.countdown.CountdownSmallWidget
import net.wellavik.planner.features.widgets.providers.countdown.CountdownWidgetProvider
import net.wellavik.planner.ui.views.alert.AlertDisplayTracker
import net.wellavik.planner.ui.views.connectionerror.RetryListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Main view-model of the Home screen
 */
class HomeScreenAndroidViewModel(
    val app: Application,
    timer: CountdownTimer,
    MainViewModel: HomeScreenViewModel,
    conciergeStatusUseCase: ConciergeStatusUseCase,
    dealsUseCase: DealsUseCase,
    private val getMainUseCase: MainUseCase,
    uploadCoverImageUseCase: UploadCoverImageUseCase,
    uploadAvatarImageUseCase: UploadAvatarImageUseCase,
    appUtils: AppUtils,
    private val analyticsUtils: AnalyticsUtils,
    chatUiCallbacks: ChatUiCallbacks,
    eventsStore: EventsStore,
    environmentUrls: EnvironmentUrls,
    userSession: UserSession,
    chatWidgetManager: ChatWidgetManager,
    guidProvider: GuidProvider,
    withoutWeddingDate: Boolean,
    featureFlags: FeatureFlags,
    alertDisplayTracker: AlertDisplayTracker,
    toggleController: ToggleController,
    private val preferencesProvider: PreferencesProvider,
    private val networkManager: NetworkManager
) : BaseAndroidViewModel(app),
    RetryListener,
    CountdownTimer.CountdownListener,
    UserMenuAdapter.UserMenuClickListener,
    ImageViewBindings.ImageLoadListener,
    KoinComponent {

    private val countdownManager = timer
    /**
     * Holder of every LiveData the screen binds to; each method here reads and writes it rather
     * than keeping its own copies.
     */
    val state = MainViewModel
    /**
     * Returns the same object as `state`, not a separate holder.
     */
    val vendorHolder get() = state
    private val getConciergeStatusUseCase = conciergeStatusUseCase
    private val getDealsUseCase = dealsUseCase
    private val uploadProfileCoverImageUseCase = uploadCoverImageUseCase
    private val uploadProfileAvatarImageUseCase = uploadAvatarImageUseCase
    private val systemUtils = appUtils
    private val nativeChatManager = chatUiCallbacks
    private val sharedEvents = eventsStore
    private val endpointsConfig = environmentUrls
    val userProvider = userSession
    private val chatStatusManager = chatWidgetManager
    private val guidGenerator = guidProvider
    /**
     * Gates getChatStatus: the concierge status is only requested when this flag is true.
     */
    private val chatEnabled = withoutWeddingDate
    private val flagSystemManager = featureFlags
    private val bottomAlertsManager = alertDisplayTracker
    private val pendingMessagesManager = toggleController

    /**
     * Set from `main.deals` on each successful load and cleared by resetState; showSpecialOffer
     * reads it.
     */
    private var specialOffer: SpecialOffer? = null
    /**
     * Set back to 0 on each successful load.
     */
    private var sectionIndex: Int = 0
    /**
     * Mirrors whether the deals dialog is up, so refresh() can send a hide event before reloading.
     */
    private var dealsDialogShown: Boolean = false
    /**
     * Set from outside; getChatStatus binds the fetched settings only when this is non-null at the
     * moment the result arrives.
     */
    var chatManager: ChatAnalytics? = null
    /**
     * Local copy of the stored view counter; showSpecialOffer fires only when it is 1 or 5.
     */
    private var viewCount = 0
    /**
     * While true, showSpecialOffer emits nothing; only setPendingReload sets it.
     */
    private var pendingReload: Boolean = false

    // Sections
    val sectionsAndCards = MutableLiveData<Pair<List<String>, PreloadedCards?>>()

    // Covid
    val showCovidLayer = MutableLiveData<Boolean>().apply {
        // Read once at construction. With no stored timestamp the default 0 counts as long ago, so
        // the layer shows whenever the flag is on.
        val lastCovidLayerShownTimestamp = preferencesProvider.getLong(
            key = "covid19HomeLastShownTimestamp",
            defaultValue = 0L
        )
        // A moment exactly one week back. The layer reappears only when the last dismissal is
        // older than this.
        val currentTimeMinus7Days = Calendar.getInstance().apply {
            add(Calendar.WEEK_OF_YEAR, -1)
        }.time

        value = flagSystemManager.isCovidLayerEnabled() &&
                currentTimeMinus7Days.after(Date(lastCovidLayerShownTimestamp))
    }

    // Constants
    private val homescreenViewCountKey = "homescreen_view_count_key"
    /**
     * Preference holding whether the deals dialog may show; incrementViewCount copies it into
     * firstLoad during the first five views.
     */
    private val showDealsDialogKey = "show_deals_dialog"

    // Activity state and attributes
    private var firstLoad: Boolean = true
    /**
     * Link of the pending-messages reminder, kept until onMessageReminderClick opens it;
     * resetState sets it back to "".
     */
    private var pendingUrl: String? = ""

    /**
     * Koin resolves these lazily, on first access, not at construction.
     */
    val guestLayerLaterUseCase: ShowGuestLayerLaterUseCase by inject()
    private val getUserSettingsUseCase: GetUserSettingsUseCase by inject()
    val deepNavigation: PlannerDeepNavigationController by inject()

    /**
     * Only logs the error. Callers clear their own loading and uploading flags before or after
     * calling it.
     */
    private val onError: (Throwable) -> Unit = { throwable ->
        Log.e("API_RESULT", throwable.toString())
    }

    /**
     * Loading starts as soon as the view-model is built, before any view observes `state`.
     */
    init {
        loadHome()
    }

    /**
     * Adds one to the stored count. The new value and the deals-dialog flag are only written back
     * while the count is at most 5, so the stored number stops at 5. Example: stored 5 gives
     * viewCount 6, which is not saved and leaves firstLoad unchanged; every later call also gives
     * 6.
     */
    fun incrementViewCount(): PreferencesProvider {
        val pref = preferencesProvider

        // increment view-count
        viewCount = pref.getInt(key = homescreenViewCountKey, defaultValue = 0) + 1

        // read setting for deals dialog
        if (viewCount <= 5) {
            firstLoad = pref.getBoolean(key = showDealsDialogKey, defaultValue = true)
            pref.putInt(key = homescreenViewCountKey, value = viewCount)
        }

        return pref
    }

    /**
     * isLogged is true only when userData is present and says so; a missing userData counts as
     * logged out.
     */
    fun saveMainUserInfo(main: Main) {
        val userDataLogged = main.userData?.isLogged == true

        preferencesProvider.putBoolean("UserInfo", "user_auth", userDataLogged)

        // The wedding date is stored in seconds, and as 0 when logged out or when there is no
        // date. Example: 90_000 ms is stored as 90.
        val weddingDate = TimeUnit.MILLISECONDS.toSeconds(
            main.weddingDate?.let { if (userDataLogged) it.timeInMillis else null } ?: 0L
        )

        preferencesProvider.putLong("UserInfo", "user_wedding_date", weddingDate)

        // A null photo is stored as "" so the key always holds a string.
        val backgroundPhoto = main.backgroundPhoto ?: ""

        preferencesProvider.putString("UserInfo", "user_background_photo", backgroundPhoto)

        // The widgets are told to update after all three values are written.
        refreshWidgets()
    }

    fun saveBackgroundPhoto(imageUrl: String?) {
        preferencesProvider.putString("UserInfo", "user_background_photo", imageUrl ?: "")

        refreshWidgets()
    }

    /**
     * Sends one update broadcast to each countdown widget class, medium and small, from the IO
     * dispatcher.
     */
    fun refreshWidgets() {
        viewModelScope.launch(Dispatchers.IO) {
            val context: Context = app
            context.sendBroadcast(
                CountdownWidgetProvider.createUpdateIntent(app, CountdownMediumWidget::class.java)
            )
            context.sendBroadcast(
                CountdownWidgetProvider.createUpdateIntent(app, CountdownSmallWidget::class.java)
            )
        }
    }

    fun saveWWSLayerClosedDate() {
        // Day precision only. canShowPromotedLayer parses the stored value back with the same
        // "ddMMMyyyy" pattern.
        val closedDate = Date().toString("ddMMMyyyy")

        preferencesProvider.putString("PromotedWWSLayer", "layer_closed_at", closedDate)
    }

    /**
     * Compares the current login with the value last stored in `state`. With saveScreen false, the
     * caller can check without updating, so the next call still reports the same change.
     */
    fun checkLoginChanged(saveScreen: Boolean = true): Boolean {
        val isLogged = userProvider.user.isLogged
        val wasLogged = state.wasLogged()

        if (saveScreen) {
            state.setWasLogged(isLogged)
        }

        return isLogged != wasLogged
    }

    override fun onTick(countDown: CountDown) {
        // Logged in: the four countdown parts are posted as the timer supplies them.
        if (userProvider.user.isLogged) {
            state.countdownDays().postValue(countDown.getDaysText())
            state.countdownHours().postValue(countDown.getHoursText())
            state.countdownMinutes().postValue(countDown.getMinutesText())
            state.countdownSeconds().postValue(countDown.getSecondsText())
        } else {
            // Logged out: every part shows "0" and the countdown manager is stopped.
            state.countdownDays().postValue("0")
            state.countdownHours().postValue("0")
            state.countdownMinutes().postValue("0")
            state.countdownSeconds().postValue("0")
            countdownManager.stop()
        }
    }

    override fun onPhaseChanged(countDownState: HomeScreenState) {
        val userLogged = userProvider.user.isLogged
        // A Failed or Empty phase while logged in hides the countdown; any other phase, or a
        // logged-out user, shows it.
        if (userLogged && (
                countDownState == HomeScreenState.Failed || countDownState == HomeScreenState.Empty
                )
        ) {
            // The current value is checked first so that an unchanged visibility is not posted
            // again.
            if (state.countdownVisible().value != false) {
                state.countdownVisible().postValue(false)
            }
            // The countdown-ended event fires only once loading has finished and confetti has not
            // yet been marked viewed for this user.
            if (!state.isLoading() && !wasConfettiShown(userProvider.user.userId)) {
                state.countdownEndedEvent().postValue(ConsumableEvent(true))
            }
        } else {
            val isSameState = state.countdownVisible().value == true
            if (!isSameState) {
                state.countdownVisible().postValue(true)
            }
        }
    }

    fun wasConfettiShown(userId: String?): Boolean {
        // A null key counts as not shown, so the result is false.
        val key = ConfettiLauncher.buildPreferenceKey(true, userId)
        return key != null && ConfettiLauncher.isViewed(key, preferencesProvider)
    }

    fun uploadAvatar(file: File?, isPartner: Boolean) {
        // The picker loader set by onImageResult is turned off whether or not a file arrived.
        state.imagePickerLoading().postValue(false)

        if (file != null) {
            // show loader for concrete avatar card
            state.ownerAvatarUploading().postValue(!isPartner)
            // Only the card being uploaded shows its loader. Example: isPartner true posts partner
            // true and owner false.
            state.partnerAvatarUploading().postValue(isPartner)

            val bodyImage = PhotoUtils.createFileBody(file)
            val part = PhotoUtils.createImagePart(bodyImage)
            val requestBodyType = PhotoUtils.createTypeBody(isPartner)

            this.disposables.add(
                uploadProfileAvatarImageUseCase
                    .execute(part, requestBodyType)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { result -> handleAvatarUploadResult(file, result, isPartner) },
                        {
                            // On failure both avatar loaders are cleared. On success they stay on
                            // until onLoadResult reports the image load.
                            state.ownerAvatarUploading().postValue(false)
                            state.partnerAvatarUploading().postValue(false)
                            onError(it)
                        }
                    )
            )
        } else {
            // A null file only produces the upload-error event: a string resource paired with 1.
            state.errorMessageEvent().value =
                ConsumableEvent(Pair(R.string.error_upload_image, 1))
        }
    }

    private fun handleAvatarUploadResult(
        file: File,
        result: ProfileAvatarImageEntity?,
        isPartner: Boolean
    ) {
        // A null entity counts as a failed upload and shows the same error as a null file.
        if (result != null) {
            val context: Context = app.applicationContext
            // delete the file if it was copied to the cache uploads directory
            deleteFileIfIsFromCacheUploadsDir(context, file)
            // trackInWebView
            analyticsUtils.trackInWebView(
                "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-profile_settings+i-profile_photo+native', 0, 1);"
            )

            // Setting the photo URL starts the image load, whose outcome comes back through
            // onLoadResult.
            if (isPartner) {
                state.partnerPhotoUrl().value = result.imageUrl
            } else {
                state.ownerPhotoUrl().value = result.imageUrl
            }
        } else {
            state.errorMessageEvent().value =
                ConsumableEvent(Pair(R.string.error_upload_image, 1))
        }
    }

    fun uploadCover(file: File?) {
        state.imagePickerLoading().postValue(false)

        if (file != null) {
            // Unlike avatars, the cover loader is cleared by handleCoverUploadResult itself and
            // not by an image-load callback.
            state.coverUploading().postValue(true)

            val bodyImage = PhotoUtils.createFileBody(file)
            val partBody = PhotoUtils.createImagePart(bodyImage)

            this.disposables.add(
                uploadProfileCoverImageUseCase
                    .execute(partBody)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { result -> handleCoverUploadResult(file, result) },
                        {
                            state.coverUploading().postValue(false)
                            onError(it)
                        }
                    )
            )
        } else {
            state.errorMessageEvent().value =
                ConsumableEvent(Pair(R.string.error_upload_image, 1))
        }
    }

    private fun handleCoverUploadResult(file: File, result: ProfileCoverImageEntity?) {
        // Cleared first, so the loader goes for both a null and a non-null result.
        state.coverUploading().postValue(false)
        if (result != null) {
            val context: Context = app.applicationContext
            // delete the file if it was copied to the cache uploads directory
            deleteFileIfIsFromCacheUploadsDir(context, file)
            // trackInWebView
            analyticsUtils.trackInWebView(
                "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-profile_settings+i-cover_photo+native', 0, 1);"
            )

            state.backgroundPhoto().value = result.imageUrl
        } else {
            state.errorMessageEvent().value =
                ConsumableEvent(Pair(R.string.error_upload_image, 1))
        }
    }

    /**
     * Image-load callback. It records whether the avatar loaded and ends both upload loaders
     * whatever the outcome.
     */
    override fun onLoadResult(isPartner: Boolean, isLoaded: Boolean) {
        if (isPartner) {
            state.partnerAvatarLoaded().value = isLoaded
        } else {
            state.ownerAvatarLoaded().value = isLoaded
            val posting = state.userPhotoUrl().value
            // The owner photo event fires only for a successful load with a non-empty user photo
            // URL.
            if (isLoaded && posting != null && posting.isNotEmpty()) {
                state.ownerPhotoLoadedEvent().value = ConsumableEvent(posting)
            }
        }
        state.ownerAvatarUploading().postValue(false)
        state.partnerAvatarUploading().postValue(false)
    }

    fun onImageResult(intent: Intent?, type: ImageType) {
        // The loader stays on until an upload method turns it off.
        state.imagePickerLoading().postValue(true)
        PhotoUtils.handleActivityResult(this, intent, type)
    }

    fun onVendorItemClick() {
        state.vendorItemClickEvent().value = ConsumableEvent(true)
    }

    /**
     * Logged-in users add a vendor only when adding is allowed and none is saved yet. Example:
     * canAdd with numFavorites 0 adds; numFavorites 2 opens categoryUrlTools instead.
     */
    fun onVendorClick(vendorItem: VendorTeamItemEntity) {
        if (userProvider.user.isLogged) {
            if (vendorItem.canAdd && vendorItem.numFavorites < 1) {
                // add vendor
                addVendor(vendorItem)
            } else {
                // open categoryUrlTools on ToolsContainer
                postNavigationUrl(vendorItem.categoryUrlTools)
            }
        } else {
            showNotLoggedDialog()
        }
    }

    fun showNotLoggedDialog() {
        state.notLoggedDialogEvent().value = ConsumableEvent(true)
    }

    /**
     * Login is checked again because this method is public and can be reached without
     * onVendorClick.
     */
    fun addVendor(vendorItem: VendorTeamItemEntity) {
        if (userProvider.user.isLogged) {
            // trackInWebView
            analyticsUtils.trackInWebView(
                "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-vendor_manager+dt-add_vendor+native', 0, 1);"
            )
            // The vendor fields are filled before the search event, so the dialog opened by that
            // event finds them set.
            state.vendorCategoryDescription().value = vendorItem.categoryDescription
            state.vendorImageUrl().value = vendorItem.imageUrl
            state.categoryId.value = vendorItem.categoryId
            state.vendorCategoryIcon().value = vendorItem.categoryIcon
            state.vendorCategoryUrl().value = vendorItem.categoryUrl
            state.vendorSearchEvent().value = ConsumableEvent(VendorSearchDialog.DialogOrigin.FROM_HOME)
        } else {
            showNotLoggedDialog()
        }
    }

    fun getChatStatus(checkConciergeLicenseUrl: String?) {
        // All four conditions must hold: a user id the chat manager accepts, a current screen that
        // is a PhotoPickerHost, the chat flag, and a non-empty URL. If any fails, no request is
        // made.
        if (chatStatusManager.isUserIdAvailable(
                app,
                userProvider.user.userId,
                "user" == userProvider.user.userType
            ) &&
            deepNavigation.getCurrentScreen() is PhotoPickerHost &&
            chatEnabled && !checkConciergeLicenseUrl.isNullOrEmpty()
        ) {
            getConciergeStatusUseCase
                .getConciergeStatus(
                    buildConciergeInput(userProvider.user, checkConciergeLicenseUrl),
                    ChatSettings::class
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    when (result) {
                        is Success -> {
                            // If chatManager is null when the result arrives, the lambda returns
                            // and the settings are dropped.
                            nativeChatManager.bindSettings(
                                result.value,
                                chatManager ?: return@subscribe
                            )
                        }

                        is Failure -> {
                            // A Failure result is only logged.
                            Timber.e(result.error)
                        }
                    }
                }.addTo(disposables)
        }
    }

    fun buildConciergeInput(
        userEntity: UserEntity,
        checkConciergeLicenseUrl: String?
    ): GetConciergeStatusInput {
        // A "user" type sends "user" with its user id. Any other type sends "anonymous" with a
        // GUID from guidGenerator.
        val isUser = "user" == userEntity.userType
        return GetConciergeStatusInput(
            if (isUser) "user" else "anonymous",
            if (isUser) {
                userEntity.userId
            } else {
                guidGenerator.getGuid()
            },
            checkConciergeLicenseUrl
        )
    }

    fun signalUpdateDone() {
        state.updateDone().postValue(true)
    }

    /**
     * Uses setValue, so it must be called on the main thread, as LiveData requires.
     */
    fun postNavigationUrl(url: String?) {
        state.browseTo().value = url
    }

    fun setPendingReload() {
        pendingReload = true
    }

    fun openCovidHelp() {
        // The help path is appended to the configured web base URL.
        postNavigationUrl(endpointsConfig.webBaseUrl + "/wedding-ideas/covid19-help")
    }

    fun openUrlWithTracking(url: String?, tracking: String) {
        analyticsUtils.trackInWebView(tracking)
        postNavigationUrl(url)
    }

    fun showDealsDialog() {
        // Set before the event so that refresh() sees the dialog as open.
        dealsDialogShown = true
        // send event -> show deals dialog
        state.showDealsDialogEvent().value = ConsumableEvent(true)
    }

    fun hideDealsDialog() {
        dealsDialogShown = false
        // send event -> hide deals dialog
        state.hideDealsDialogEvent().value = ConsumableEvent(true)
    }

    fun dismissCovidLayer() {
        preferencesProvider.putLong(
            key = "covid19HomeLastShownTimestamp",
            value = Date().time
        )

        showCovidLayer.postValue(false)
    }

    fun onUrlSelected(url: String) {
        // The deals dialog is closed before navigating away.
        hideDealsDialog()
        postNavigationUrl(url)
    }

    /** The user menu's close icon: the overlay goes, as the fragment's hideUserMenu marks it. */
    fun onIconClicked() = state.overlayShown.postValue(false)

    override fun onMenuItemClick(type: MenuItem.Type, url: String, gaEvent: GoogleAnalyticsEvent) {
        // Tracking runs only when the event carries non-empty JavaScript.
        gaEvent?.javascript?.takeIf { it.isNotEmpty() }?.let { javascript ->
            analyticsUtils.trackInWebView(javascript)
        }
        // Every menu click closes the deals dialog, tracked or not.
        hideDealsDialog()
        // An empty URL navigates nowhere; only the CMP type then raises its own event, and other
        // types do nothing.
        if (url.isNullOrEmpty()) {
            if (type == MenuItem.Type.CMP) {
                state.cmpEvent().value = ConsumableEvent(true)
            }
        } else {
            postNavigationUrl(url)
        }
    }

    fun onDealsDismissed() {
        hideDealsDialog()
    }

    fun showDealsDialogAgain() {
        showDealsDialog()
    }

    fun copyToClipboard(text: String) {
        systemUtils.copyToClipboard("Copied", text)
    }

    /**
     * Stores false, so the next incrementViewCount within the first five views sets firstLoad
     * false and special offers stop.
     */
    fun clearDealsDialogPreference() {
        preferencesProvider.putBoolean(
            key = showDealsDialogKey,
            value = false
        )
    }

    /**
     * Returns the result of adding the subscription to `disposables`, not the outcome of the
     * opt-in, which arrives later through onSuccess.
     */
    fun optInDeals(
        ids: IntArray,
        onSuccess: (isSuccessful: Boolean) -> Unit
    ): Boolean = disposables.add(
        getDealsUseCase.optInDeals(*ids)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onSuccess(it) },
                { onError(it) }
            )
    )

    /**
     * Restores both the preference flag and the stored counter, so the next load counts as view 1
     * again.
     */
    fun resetViewCounter() {
        // re-enable the deals dialog
        preferencesProvider.putBoolean(
            key = showDealsDialogKey,
            value = true
        )

        // reset counters: both local and on preferences
        firstLoad = true
        preferencesProvider.putInt(
            key = homescreenViewCountKey,
            value = 0
        )
        viewCount = 0
    }

    fun showSpecialOffer() {
        // Example: the first and fifth counted views fire the offer, views 2 to 4 do not, and once
        // the count reaches 6 it never fires again until the counter is reset.
        if (firstLoad && !pendingReload) {
            if (viewCount == 1 || viewCount == 5) {
                state.specialOfferEvent().value = ConsumableEvent(specialOffer!!)
            }
        }
    }

    fun showPendingMessage(text: String, url: String) {
        // trackInWebView message shown
        analyticsUtils.trackInWebView(
            "ga_trackEventAll('HomeTools', 'a-show', 'd-mobile_app+s-home_tools+o-message_reminder+native', 0, 1);"
        )

        // alert message
        state.pendingMessageText().value = text
        // Kept for onMessageReminderClick, which opens it later.
        pendingUrl = url
        // show message
        state.pendingMessageVisible().value = true
    }

    fun dismissPendingMessage() {
        // Disabling the toggle makes the isEnabled check in onMainSuccess skip the reminder on
        // later loads.
        pendingMessagesManager.disable()
        state.pendingMessageVisible().value = false
    }

    fun onMessageReminderClick() {
        analyticsUtils.trackInWebView(
            "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-message_reminder+dt-messages+native', 0, 1);"
        )

        postNavigationUrl(pendingUrl)
    }

    /**
     * Shows the type selector to the user if needed, i.e no image upload is ongoing
     */
    fun showTypeHint(type: ImageType) {
        // Each flag must be exactly false; a null value, such as an unset flag, also blocks the
        // hint.
        if (state.coverUploading().value == false &&
            state.ownerAvatarUploading().value == false &&
            state.partnerAvatarUploading().value == false
        ) {
            state.typeHintEvent().value = ConsumableEvent(type)
        }
    }

    fun showVendorSearchDialog(behavior: VendorSearchDialog.DialogOrigin) {
        // The search prompt shows only while no venue name is set (null or empty).
        if (TextUtils.isEmpty(state.venueName().value)) {
            state.vendorSearchEvent().value = ConsumableEvent(behavior)
        }
    }

    /**
     * Fills `state` from a loaded Main. The order matters: the view count is bumped before the
     * special-offer check, login change is checked after the logged-in or logged-out branch, and
     * loading is cleared before alerts and later events are raised.
     */
    private fun onMainSuccess(main: Main) {
        incrementViewCount()

        state.isTablet().value = systemUtils.isTablet()

        val isLogged = main.userData?.isLogged == true

        // Here userData is non-null, since isLogged is only true when userData is present; that
        // makes the `!!` uses in this branch hold.
        if (isLogged) {
            state.flashesVisible().value = false

            // countdown
            countdownManager.start(main.weddingDate, this)

            state.title().value = main.title
            state.daysToWedding().value = main.daysToWedding(app)
            state.unreadMessages().value = main.userData!!.numMessages
            state.backgroundPhoto().value = main.backgroundPhoto
            state.userName().value = main.userData!!.name
            // Takes the first character of the name just set above; an empty name gives no initial.
            state.userInitial().value = state.userName().value!!.firstOrNull()?.toString()?.capitalize().orEmpty()
            state.ownerName().value = main.avatarOwner?.name
            state.userRole().value = main.userData!!.role?.lowercase()
            // Runs as a coroutine in viewModelScope. Any failure is swallowed by runCatching,
            // leaving the email unchanged.
            viewModelScope.launch {
                runCatching { getUserSettingsUseCase.getUserSettings(userProvider.user.userId, SettingsEntity::class) }
                    .onSuccess { state.accountEmail.value = it.email }
            }
            state.userPhotoUrl().value = main.userData!!.avatar?.urlPhoto
            state.ownerPhotoUrl().value = main.avatarOwner?.urlPhoto
            main.avatarOwner?.colorHex?.let { colorHex ->
                state.ownerColor().value = Color.parseColor(colorHex)
            }
            state.partnerName().value = main.avatarPartner?.name
            state.partnerPhotoUrl().value = main.avatarPartner?.urlPhoto
            main.avatarPartner?.colorHex?.let { colorHex ->
                state.partnerAvatarColor().value = Color.parseColor(colorHex)
            }
            state.weddingTitle().value = main.title
            state.weddingDate().value = main.prettyDate()
            state.weddingShortDate().value = main.shortPrettyDate()
            state.venueName().value = main.venueName
            state.websiteTitle().value = main.website?.title
            state.websiteUrl().value = main.website?.url
            state.websiteDisplayUrl().value = main.website?.displayUrl
            state.websiteHighlighted().value = main.website?.highlighted
            // The guest layer event is skipped entirely when the "dontShowGuestLayer" preference
            // is true.
            if (!preferencesProvider.getBoolean(key = "dontShowGuestLayer")) {
                state.guestLayerEvent().value = ConsumableEvent(main.showGuestLayer)
            }
            state.whatsNewEvent().value = ConsumableEvent(main.whatsNewLayer)
            state.menuEvent().value = ConsumableEvent(main.menu)
        } else {
            // Logged out: the deals counter is reset and the screen takes its logged-out look.
            resetViewCounter()
            onSectionsFailed()

            state.placeholderVisible().value = true
        }

        // event is only fired if there is a change between logged in and logged out
        if (checkLoginChanged()) {
            state.loginChangedEvent().value = ConsumableEvent(true)
        }

        sectionIndex = 0

        // Sections and cards are published for both logged-in and logged-out users.
        sectionsAndCards.value = Pair(main.sections, main.cards)

        updateHeader(main)

        specialOffer = main.deals

        // The offer check runs only when this load carried deals.
        if (specialOffer != null) {
            showSpecialOffer()
        }

        state.setLoading(false)

        // Show alerts
        showAlerts(main.alerts)

        // Show the first alert that can be shown, if any
        findAlertOfType(main.alerts)?.also { alert ->
            state.alert().value = alert
        }

        // Show pending messages alert
        val pendingMessages = main.pendingMessages
        // The reminder needs the toggle enabled and both title and link non-empty.
        if (pendingMessagesManager.isEnabled() && pendingMessages != null &&
            pendingMessages.title.isNotEmpty() && pendingMessages.link.isNotEmpty()
        ) {
            showPendingMessage(text = pendingMessages.title, url = pendingMessages.link)
        }

        state.homeLoadedEvent().value = ConsumableEvent(true)

        // WebView Tracking
        main.trackingInfo?.javascript?.also { javascript ->
            analyticsUtils.trackInWebView(javascript)
        }

        nativeChatManager.minimizeChat()

        // The tracking URL doubles as the concierge license URL; a null or empty value skips the
        // chat request.
        getChatStatus(main.trackingInfo?.url)

        // Show planner initialization layer
        if (main.hasToShowInitPlanner) {
            sharedEvents.showInitPlannerEvent().postValue(ConsumableEvent(true))
        }

        // User info is saved last, so the widgets update with this load's values.
        saveMainUserInfo(main)

        // Show vendor layers
        if (main.vendorLayer != null) {
            state.vendorLayerEvent().value = ConsumableEvent(main.vendorLayer)
        }
    }

    /**
     * The greeting uses the first word of the user name. Example: "Ana Lopez" gives "Ana", and a
     * name without spaces is used whole. An empty name leaves the greeting as it was.
     */
    fun updateHeader(main: Main): HomeScreenViewModel {
        if (TextUtils.isEmpty(state.userName().value).not()) {
            state.greeting().value = app.getString(
                R.string.home_greeting,
                state.userName().value?.substringBefore(" ", state.userName().value!!)
            )
        }
        // The menu is appended with addAll. resetState clears the list before each reload, so one
        // load adds the menu once.
        state.menuAvatarUrl().value = main.userData?.avatar?.urlPhoto
        (main.userData?.menu as? List<MenuGroup>)?.let { menu ->
            state.userMenu().addAll(menu)
        }
        state.urlMessages().value = main.userData?.urlMessages
        state.profileUrl().value = main.userData?.profileUrl
        state.ownerInitial().value = main.avatarOwner?.initial
        state.partnerInitial().value = main.avatarPartner?.initial
        return state
    }

    /**
     * Records the appearance delay of every alert's type with the tracker. A null or empty list
     * records nothing.
     */
    fun showAlerts(alerts: List<Alert>?) {
        if (alerts.isNullOrEmpty().not()) {
            for (alert in alerts.orEmpty()) {
                bottomAlertsManager.recordAppearanceDelay(alert.type, alert.appearanceDelay)
            }
        }
    }

    /**
     * Returns the first alert whose type the tracker allows, in list order, or null for a null or
     * empty list or when none is allowed.
     */
    fun findAlertOfType(alerts: List<Alert>?): Alert? {
        if (alerts.isNullOrEmpty().not()) {
            for (alert in alerts.orEmpty()) {
                if (bottomAlertsManager.canShow(alert.type)) {
                    return alert
                }
            }
        }
        return null
    }

    /**
     * Returns false only if the promoted layer was closed less than [days] days ago
     */
    fun canShowPromotedLayer(days: Int): Boolean {
        val layerClosedAt = preferencesProvider.getString("PromotedWWSLayer", "layer_closed_at")

        layerClosedAt?.toDate("ddMMMyyyy")?.let { date ->
            val diff = Date().time - date.time
            val daysDiff = TimeUnit.MILLISECONDS.toDays(diff)
            return daysDiff >= days
        }

        return true
    }

    /**
     * Kotlin's infix `and` does not short-circuit, so canShowTip() is evaluated even for
     * logged-out users.
     */
    fun showTipIfNeeded() {
        val isLogged = userProvider.user.isLogged
        val isEmptyText = state.partnerName().value.isNullOrEmpty()
        (isLogged and state.canShowTip() and isEmptyText).takeIf {
            it
        }?.also {
            state.tipEvent().value = ConsumableEvent(true)
        }
    }

    fun showGuestLayer() {
        state.guestLayerEvent().value = ConsumableEvent(true)
    }

    fun showTip() {
        state.tipEvent().value = ConsumableEvent(true)
    }

    /**
     * A successful result is ignored; only errors are logged.
     */
    fun showGuestLayerLater() {
        disposables.add(
            guestLayerLaterUseCase.invoke()
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { onError(it) })
        )
    }

    fun openExplore() {
        sharedEvents.openExploreEvent().postValue(ConsumableEvent(true))
    }

    override fun onRetry() {
        // act as a pull down / from toolbar
        refresh()
    }

    fun refresh(pullingDown: Boolean = false) {
        // Without internet nothing reloads; a connection message with empty text is posted.
        if (networkManager.isInternetAvailable()) {
            // Logged out now and before, with sections already shown: the logged-out look is
            // reapplied and nothing is fetched.
            if (!userProvider.user.isLogged &&
                !state.wasLogged() &&
                !sectionsAndCards.value?.first.isNullOrEmpty()
            ) {
                onSectionsFailed()
                return
            }

            // already loading
            if (!state.isLoading()) {
                // Only when no load is running. The deals dialog is hidden first so it does not
                // stay over a cleared screen.
                if (dealsDialogShown) {
                    // pseudo-dismiss event of the dialog
                    hideDealsDialog()
                }

                state.setPullToRefresh(pullingDown)

                // State is cleared before the refresh event so that observers see empty values.
                resetState()

                state.refreshEvent().value = ConsumableEvent(true)

                // proceed with the loading of the main
                loadHome()
            }
        } else {
            state.viewState().value = ConsumableEvent(ViewAction.Message(true, ""))
        }
    }

    fun loadHome() {
        // Guarded by isLoading, so repeated calls during a load are ignored.
        if (!state.isLoading()) {
            state.setLoading(true)
            state.viewState().value = ConsumableEvent(ViewAction.Hidden)
            // The placeholder shows only when there is no cached data to display meanwhile.
            state.placeholderVisible().value = !state.hasCachedData()
            disposables.add(
                getMainUseCase.execute(
                    mapOf(
                        "promotedWWSLayerClosed" to (!canShowPromotedLayer(5)).toInt,
                        "showCMP" to flagSystemManager.isCmpFlag().toInt
                    )
                )
                    .map { it.getMap() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        // The view state is posted before onMainSuccess runs, and loading is
                        // cleared inside it. Dismissed: the loader goes and the content shows (both homes show
                        // their loader for Hidden and Shown).
                        state.viewState().postValue(ConsumableEvent(ViewAction.Dismissed))
                    }
                    .doOnError { error ->
                        val isConnectionError = networkManager.isConnectionException(error)
                        // The message and connection flag come from the error, so observers can
                        // tell offline errors from server ones.
                        val message = if (error != null) error.localizedMessage else ""
                        state.viewState().postValue(
                            ConsumableEvent(ViewAction.Message(isConnectionError, message))
                        )
                    }
                    .subscribe(
                        { onMainSuccess(it) },
                        {
                            // On failure the placeholder shows and loading is cleared so that a
                            // later refresh can run.
                            state.placeholderVisible().value = true
                            onError(it)
                            state.setLoading(false)
                        }
                    )
            )
        }
    }

    fun resetState() {
        // viewCount is zeroed here, but incrementViewCount reads it back from preferences on the
        // next successful load.
        firstLoad = true
        viewCount = 0

        pendingUrl = ""
        specialOffer = null

        state.flashesVisible().value = true
        state.title().value = ""
        state.daysToWedding().value = ""
        state.titleLoading().value = true
        state.daysLoading().value = true
        // As in loadHome, the placeholder depends on whether cached data exists.
        state.placeholderVisible().value = !state.hasCachedData()
        state.countdownDays().value = "0"
        state.countdownHours().value = "0"
        state.countdownMinutes().value = "0"
        state.countdownSeconds().value = "0"
        state.weddingTitle().value = ""
        state.weddingDate().value = ""
        state.weddingShortDate().value = ""
        state.venueName().value = null
        state.websiteTitle().value = null
        state.websiteUrl().value = null
        state.websiteDisplayUrl().value = null
        state.websiteHighlighted().value = false
        state.countdownVisible().value = true
        // Cleared so that updateHeader's addAll does not stack menus across reloads.
        state.userMenu().clear()
        state.greeting().value = ""
        state.urlMessages().value = ""
        state.profileUrl().value = ""
        state.setHeaderRendered(false)
        state.setMenuRendered(false)
        state.backgroundPhoto().value = null
        state.menuAvatarUrl().value = ""
        state.userName().value = ""
        state.userInitial().value = ""
        state.ownerName().value = ""
        state.userRole().value = ""
        state.ownerAvatarLoaded().value = false
        state.ownerInitial().value = ""
        state.userPhotoUrl().value = null
        state.partnerName().value = ""
        state.partnerRole().value = ""
        state.partnerAvatarLoaded().value = false
        state.partnerInitial().value = ""
        state.partnerPhotoUrl().value = null
        state.vendorCategoryDescription().value = ""
        state.vendorImageUrl().value = ""
        state.vendorCategoryIcon().value = ""
        state.vendorCategoryUrl().value = ""
        state.selectedVendor().value = null
        state.browseTo().value = ""
        state.imagePickerLoading().value = false
        state.coverUploading().value = false
        state.ownerAvatarUploading().value = false
        state.partnerAvatarUploading().value = false
        state.setPendingNavigation(null)
        state.pendingMessageVisible().value = false
        state.pendingMessageText().value = ""
        // An empty Alert replaces the last one rather than null.
        state.alert().value = Alert()
    }

    /**
     * Puts the screen in its logged-out look: unread count 0, reminder hidden, countdown zeroed
     * and stopped, loader dismissed and scroll back to the top.
     */
    fun onSectionsFailed() {
        state.unreadMessages().value = 0
        state.pendingMessageVisible().value = false
        state.loggedOutEvent().value = ConsumableEvent(true)
        state.flashesVisible().value = true
        state.countdownDays().value = "0"
        state.countdownHours().value = "0"
        state.countdownMinutes().value = "0"
        state.countdownSeconds().value = "0"
        countdownManager.stop()
        state.viewState().value = ConsumableEvent(ViewAction.Dismissed)
        state.setScrollPosition(0)
    }

    override fun onCleared() {
        super.onCleared()
        // The timer holds this view-model as its listener, so it is stopped once the view-model is
        // cleared.
        countdownManager.stop()
    }
}
