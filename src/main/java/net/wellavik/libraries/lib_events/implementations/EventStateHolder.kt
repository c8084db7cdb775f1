/*
 * Keeps a fixed set of MutableLiveData streams, each carrying payloads wrapped in ConsumableEvent,
 * and hands them out through the EventsStore members. Forty private lazy fields each back exactly
 * one accessor function or property. The remaining streams are the overriding properties
 * themselves, created lazily in place. No stream exists until a member first reaches it, and every
 * later access returns that same instance. Producers and observers are linked only by asking one
 * shared holder for the same member, so either side may touch it first.
 */
package net.wellavik.libraries.lib_events.implementations

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libraries.lib_events.model.ToastConfig
import org.json.JSONArray

/**
 * Holds the LiveData event streams exposed through [EventsStore].
 * Each stream is created lazily on first access.
 */
class EventStateHolder : EventsStore {

    /**
     * Kotlin's default lazy is synchronized, so two threads reaching a member at once still build
     * a single MutableLiveData and both receive it. A second instance would leave observers on a
     * stream nobody posts to. A fresh stream holds no value, so attached observers are not called
     * until something sets or posts one.
     */
    private val locationCodeState     by lazy { MutableLiveData<ConsumableEvent<String>>() }
    /**
     * Each field in this block is returned by exactly one accessor in the block below, and no
     * accessor shares a field. Changing a field's type therefore means changing that one accessor
     * and its EventsStore declaration to match.
     */
    private val ticketCountState      by lazy { MutableLiveData<ConsumableEvent<Pair<String, Int>>>() }
    private val eventsStreamState     by lazy { MutableLiveData<ConsumableEvent<String>>() }
    private val likedState            by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    private val dateCodeState         by lazy { MutableLiveData<ConsumableEvent<String>>() }
    private val reminderSetState      by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    private val requiredState         by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    private val errorAlertState       by lazy { MutableLiveData<ConsumableEvent<Pair<Boolean, String>>>() }
    private val invitedState          by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    private val paidState             by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    private val blockedState          by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    private val cancelledState        by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    private val ownerState            by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    private val favoriteState         by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    private val contactState          by lazy { MutableLiveData<ConsumableEvent<Triple<String, String, String>>>() }
    private val visibleState          by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    private val titleTextState        by lazy { MutableLiveData<ConsumableEvent<String>>() }
    private val distanceVisibleState  by lazy { MutableLiveData<ConsumableEvent<Pair<Boolean, Boolean>>>() }
    private val errorMessageState     by lazy { MutableLiveData<ConsumableEvent<String>>() }
    /**
     * This stream's payload type is org.json's JSONArray rather than a Kotlin collection.
     */
    private val eventDataState        by lazy { MutableLiveData<ConsumableEvent<JSONArray>>() }
    private val waitlistedState       by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    private val expiredState          by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    private val shareEnabledState     by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    /**
     * These three Intent streams carry non-null Intents, unlike the Intent? result streams further
     * down.
     */
    private val shareActionState      by lazy { MutableLiveData<ConsumableEvent<Intent>>() }
    private val calendarActionState   by lazy { MutableLiveData<ConsumableEvent<Intent>>() }
    private val mapActionState        by lazy { MutableLiveData<ConsumableEvent<Intent>>() }
    private val attendingState        by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    private val eventCountState       by lazy { MutableLiveData<ConsumableEvent<Int>>() }
    private val openState             by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    private val connectedState        by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    private val refreshingState       by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    private val hostedState           by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    private val readyState            by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    private val payableState          by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    private val infoMessageState      by lazy { MutableLiveData<ConsumableEvent<String>>() }
    private val subtitleTextState     by lazy { MutableLiveData<ConsumableEvent<String>>() }
    private val statusCodeState       by lazy { MutableLiveData<ConsumableEvent<String>>() }
    private val toastConfigState      by lazy { MutableLiveData<ConsumableEvent<ToastConfig>>() }
    private val archivedState         by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    private val mapEnabledState       by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }

    /**
     * Each accessor returns the mutable field itself, not a copy or a read-only LiveData view, so
     * callers can both observe and post on it. Following Android's LiveData rules, setValue has to
     * run on the main thread, while postValue may be called from any thread. For example, a value
     * posted through getBadgeCount() lands in eventCountState and reaches observers of any later
     * getBadgeCount() result.
     */
    override fun isRefreshing()      : MutableLiveData<ConsumableEvent<Boolean>>        = refreshingState
    override fun getBadgeCount()     : MutableLiveData<ConsumableEvent<Int>>            = eventCountState
    /**
     * The row decides which stream a member reaches, not a match of names. isRefreshing pairs with
     * refreshingState, but locationEnabled pairs with shareEnabledState and isConnectionReady with
     * mapEnabledState. A custom getter is used here, so the lazy field is created only when the
     * getter first runs, not when the holder is constructed.
     */
    override val locationEnabled: MutableLiveData<ConsumableEvent<Boolean>> get() = shareEnabledState
    override fun isConnectionReady()      : MutableLiveData<ConsumableEvent<Boolean>>        = mapEnabledState
    override fun isNetworkAvailable()        : MutableLiveData<ConsumableEvent<Boolean>>        = favoriteState
    override fun getPendingIntent() : MutableLiveData<ConsumableEvent<Intent>>         = calendarActionState
    /**
     * The Pair of Boolean and String is passed through unchanged; the holder never inspects either
     * part.
     */
    override fun getErrorAlert()     : MutableLiveData<ConsumableEvent<Pair<Boolean,String>>> = errorAlertState
    override fun isSyncInProgress()        : MutableLiveData<ConsumableEvent<Boolean>>        = archivedState
    override fun isVisibilityChanged()         : MutableLiveData<ConsumableEvent<Boolean>>        = expiredState
    override fun isDialogVisible()           : MutableLiveData<ConsumableEvent<Boolean>>        = ownerState
    override fun getPayloadArray()      : MutableLiveData<ConsumableEvent<JSONArray>>      = eventDataState
    override val titleText: MutableLiveData<ConsumableEvent<String>> get() = titleTextState
    override val toastConfig: MutableLiveData<ConsumableEvent<ToastConfig>> get() = toastConfigState
    override val subtitleText: MutableLiveData<ConsumableEvent<String>> get() = subtitleTextState
    override fun getMessageText()   : MutableLiveData<ConsumableEvent<String>>         = locationCodeState
    override fun isAccessGranted()         : MutableLiveData<ConsumableEvent<Boolean>>        = payableState
    override fun getShareIntent()    : MutableLiveData<ConsumableEvent<Intent>>         = shareActionState
    override fun isPrivacyAccepted()           : MutableLiveData<ConsumableEvent<Boolean>>        = readyState
    override fun getRegionCode()       : MutableLiveData<ConsumableEvent<String>>         = dateCodeState
    override fun isOfflineMode()     : MutableLiveData<ConsumableEvent<Boolean>>        = reminderSetState
    /**
     * getRetryState returns distanceVisibleState, a stream of Pair<Boolean, Boolean>.
     */
    override fun getRetryState() : MutableLiveData<ConsumableEvent<Pair<Boolean,Boolean>>> = distanceVisibleState
    override fun isBannerShown()       : MutableLiveData<ConsumableEvent<Boolean>>        = cancelledState
    override fun isTutorialDone()         : MutableLiveData<ConsumableEvent<Boolean>>        = blockedState
    override fun isPaymentReady()            : MutableLiveData<ConsumableEvent<Boolean>>        = paidState
    override fun isProfileComplete()           : MutableLiveData<ConsumableEvent<Boolean>>        = likedState
    override fun isNotificationsOn()          : MutableLiveData<ConsumableEvent<Boolean>>        = hostedState
    override fun isSoundEnabled()       : MutableLiveData<ConsumableEvent<Boolean>>        = attendingState
    override fun isVibrationOn()      : MutableLiveData<ConsumableEvent<Boolean>>        = waitlistedState
    override fun isDarkModeOn()        : MutableLiveData<ConsumableEvent<Boolean>>        = requiredState
    override fun isLocationShared()            : MutableLiveData<ConsumableEvent<Boolean>>        = openState
    override val languageCode: MutableLiveData<ConsumableEvent<String>> get() = statusCodeState
    override fun isAutoPlayOn()       : MutableLiveData<ConsumableEvent<Boolean>>        = connectedState
    override fun getCurrencyCode()   : MutableLiveData<ConsumableEvent<String>>         = errorMessageState
    override fun getTimeZoneId()    : MutableLiveData<ConsumableEvent<String>>         = infoMessageState
    override fun isMuted()         : MutableLiveData<ConsumableEvent<Boolean>>        = invitedState
    override fun getLaunchIntent()      : MutableLiveData<ConsumableEvent<Intent>>         = mapActionState
    /**
     * getContactDetails returns contactState, a stream of a Triple of three Strings.
     */
    override fun getContactDetails()        : MutableLiveData<ConsumableEvent<Triple<String,String,String>>> = contactState
    override fun isSearchActive()         : MutableLiveData<ConsumableEvent<Boolean>>        = visibleState
    override fun getFilterPair()    : MutableLiveData<ConsumableEvent<Pair<String,Int>>> = ticketCountState
    override fun getEventsStream()  : MutableLiveData<ConsumableEvent<String>> = eventsStreamState

    /**
     * From here on, the overriding property itself is the lazy delegate, with no separate private
     * field. Its type, MutableLiveData<ConsumableEvent<...>>, is inferred from the initializer and
     * must equal what EventsStore declares. Editing the generic argument here therefore changes
     * the public type.
     */
    override val coarseLocationDenied by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override val fineLocationDenied by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override val photoPermissionDenied by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    /**
     * photoResult, documentResult and planResult carry Intent?, so an event can hold null as its
     * payload and observers must allow for it.
     */
    override val photoResult by lazy { MutableLiveData<ConsumableEvent<Intent?>>() }
    override val documentResult by lazy { MutableLiveData<ConsumableEvent<Intent?>>() }
    override val planResult by lazy { MutableLiveData<ConsumableEvent<Intent?>>() }
    override val keyboardVisibility by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    /**
     * openInbox and toastMessage carry Pairs (Boolean with String, and String with Int), and
     * trackEvent carries a Triple of Strings. No payload is checked or transformed here.
     */
    override val openInbox by lazy { MutableLiveData<ConsumableEvent<Pair<Boolean, String>>>() }
    override val reloadTools by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override val externalActivityUrl by lazy { MutableLiveData<ConsumableEvent<String>>() }
    override val toastMessage by lazy { MutableLiveData<ConsumableEvent<Pair<String, Int>>>() }
    override val floatingButtonsVisibility by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override val externalUrl by lazy { MutableLiveData<ConsumableEvent<String>>() }
    /**
     * bottomNavigationViewVisibility and bottomNavigationVisibility are separate instances, so
     * posting to one never reaches observers of the other.
     */
    override val bottomNavigationViewVisibility by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override val bottomNavigationVisibility by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override val floatingActionVisibility by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override val floatingActionFocus by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override val imageSourceDialog by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override val openCamera by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override val openGallery by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override val dismissTools by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override val userRegistered by lazy { MutableLiveData<ConsumableEvent<String>>() }
    override val openTools by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    /**
     * pusherClickDelay, pendingCount and photoSourceEvent are Int streams. Values pass through as
     * given, including zero or negative numbers, with no range check.
     */
    override val pusherClickDelay by lazy { MutableLiveData<ConsumableEvent<Int>>() }
    override val floatingButtonsPosition by lazy { MutableLiveData<ConsumableEvent<Pair<Boolean, Boolean>>>() }
    override val trackEvent by lazy { MutableLiveData<ConsumableEvent<Triple<String, String, String>>>() }
    override val modalWebViewUrl by lazy { MutableLiveData<ConsumableEvent<String>>() }
    override val successNotification by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override val showConsent by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override val webTracking by lazy { MutableLiveData<ConsumableEvent<String>>() }
    override val snackbarMessage by lazy { MutableLiveData<ConsumableEvent<String>>() }
    override val clearChatDialog by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override val notificationPermission by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override val hideBottomBar by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    /**
     * showBottomBar and hideBottomBar are independent Boolean streams, as are the two
     * BottomNavigation pairs. Each keeps its own latest value, and nothing here makes posting to
     * one clear the other.
     */
    override val showBottomBar by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override val hideBottomNavigation by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override val showBottomNavigation by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    /**
     * isSnackbarShown and isSnackbarDismissed are properties despite their is-prefix, so callers
     * read them without parentheses, unlike the is-functions above.
     */
    override val isSnackbarShown by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override val isSnackbarDismissed by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override val isReturnedFromScreen by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override val pendingCount by lazy { MutableLiveData<ConsumableEvent<Int>>() }
    override val photoSourceEvent by lazy { MutableLiveData<ConsumableEvent<Int>>() }
    override val taskToggled by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override val conversationUpdated by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override val vendorUpdated by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override val messageUpdated by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override val requestUpdated by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    /**
     * These four members pair a private lazy field with a function whose return type is inferred
     * from that field. Each call returns the same instance, and the inferred type must keep
     * matching the EventsStore signature.
     */
    private val getGeolocationPermissionDeniedState by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override fun getGeolocationPermissionDenied() = getGeolocationPermissionDeniedState
    private val getGuestsUpdatedState by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override fun getGuestsUpdated() = getGuestsUpdatedState
    private val openExploreEventState by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    override fun openExploreEvent() = openExploreEventState
    private val showInitPlannerEventState by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    /**
     * As with the other lazy members, calling showInitPlannerEvent only to post a value still
     * creates the stream if it does not exist yet.
     */
    override fun showInitPlannerEvent() = showInitPlannerEventState
}
