/*
 * Declares the shared event streams: each member yields a MutableLiveData of ConsumableEvent
 * values, so any code holding the store can post a value and the first consume call on that event
 * handles it. eventsModule binds EventStateHolder as the single EventsStore, so components
 * resolved from the same Koin context share it. Producers set or post a value on a stream, or call
 * newEvent for tracking, and observers subscribe with a lifecycle owner and unwrap each event.
 */
package net.wellavik.libraries.lib_events.interfaces

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libraries.lib_events.model.ToastConfig
import org.json.JSONArray

/**
 * Properties and get or is functions are observed the same way; an event arrives only when the
 * poster and the observer reach the same LiveData object, and each implementing getter decides
 * which object it returns.
 */
interface EventsStore {
    /**
     * LiveData keeps its last value and replays it to every new observer, so a late subscriber
     * gets the same event object; if it was already consumed, consume skips it, while getContent
     * still returns it.
     */
    val locationEnabled: MutableLiveData<ConsumableEvent<Boolean>>
    fun getBadgeCount(): MutableLiveData<ConsumableEvent<Int>>
    fun isConnectionReady(): MutableLiveData<ConsumableEvent<Boolean>>
    fun isNetworkAvailable(): MutableLiveData<ConsumableEvent<Boolean>>
    fun isSyncInProgress(): MutableLiveData<ConsumableEvent<Boolean>>
    fun getPendingIntent(): MutableLiveData<ConsumableEvent<Intent>>
    /**
     * Pair parts carry no names, so the poster and the observer must agree on which position means
     * what; this holds for every Pair and Triple stream here.
     */
    fun getErrorAlert(): MutableLiveData<ConsumableEvent<Pair<Boolean, String>>>
    fun isVisibilityChanged(): MutableLiveData<ConsumableEvent<Boolean>>
    fun isDialogVisible(): MutableLiveData<ConsumableEvent<Boolean>>
    fun isRefreshing(): MutableLiveData<ConsumableEvent<Boolean>>
    /**
     * The JSONArray is passed by reference, so changes made to it after posting are visible to
     * observers that read it later.
     */
    fun getPayloadArray(): MutableLiveData<ConsumableEvent<JSONArray>>
    fun getMessageText(): MutableLiveData<ConsumableEvent<String>>
    /**
     * ToastConfig may hold an action lambda, which stays reachable, with anything it captures, for
     * as long as this LiveData keeps it as its last value.
     */
    val toastConfig: MutableLiveData<ConsumableEvent<ToastConfig>>
    val titleText: MutableLiveData<ConsumableEvent<String>>
    val subtitleText: MutableLiveData<ConsumableEvent<String>>
    fun isAccessGranted(): MutableLiveData<ConsumableEvent<Boolean>>
    fun getShareIntent(): MutableLiveData<ConsumableEvent<Intent>>
    fun isPrivacyAccepted(): MutableLiveData<ConsumableEvent<Boolean>>
    fun getRegionCode(): MutableLiveData<ConsumableEvent<String>>
    fun isOfflineMode(): MutableLiveData<ConsumableEvent<Boolean>>
    fun getRetryState(): MutableLiveData<ConsumableEvent<Pair<Boolean, Boolean>>>
    fun isBannerShown(): MutableLiveData<ConsumableEvent<Boolean>>
    fun isTutorialDone(): MutableLiveData<ConsumableEvent<Boolean>>
    fun isPaymentReady(): MutableLiveData<ConsumableEvent<Boolean>>
    fun isProfileComplete(): MutableLiveData<ConsumableEvent<Boolean>>
    fun isNotificationsOn(): MutableLiveData<ConsumableEvent<Boolean>>
    fun isSoundEnabled(): MutableLiveData<ConsumableEvent<Boolean>>
    fun isVibrationOn(): MutableLiveData<ConsumableEvent<Boolean>>
    fun isDarkModeOn(): MutableLiveData<ConsumableEvent<Boolean>>
    fun isLocationShared(): MutableLiveData<ConsumableEvent<Boolean>>
    val languageCode: MutableLiveData<ConsumableEvent<String>>
    fun isAutoPlayOn(): MutableLiveData<ConsumableEvent<Boolean>>
    fun getCurrencyCode(): MutableLiveData<ConsumableEvent<String>>
    fun getTimeZoneId(): MutableLiveData<ConsumableEvent<String>>
    fun isMuted(): MutableLiveData<ConsumableEvent<Boolean>>
    fun getLaunchIntent(): MutableLiveData<ConsumableEvent<Intent>>
    fun getContactDetails(): MutableLiveData<ConsumableEvent<Triple<String, String, String>>>
    fun isSearchActive(): MutableLiveData<ConsumableEvent<Boolean>>
    fun getFilterPair(): MutableLiveData<ConsumableEvent<Pair<String, Int>>>
    fun getEventsStream(): MutableLiveData<ConsumableEvent<String>>
    val coarseLocationDenied: MutableLiveData<ConsumableEvent<Boolean>>
    val fineLocationDenied: MutableLiveData<ConsumableEvent<Boolean>>
    val photoPermissionDenied: MutableLiveData<ConsumableEvent<Boolean>>
    /**
     * Content may be null on this and the next two streams: consume still marks the event handled
     * and hands null to the consumer.
     */
    val photoResult: MutableLiveData<ConsumableEvent<Intent?>>
    val documentResult: MutableLiveData<ConsumableEvent<Intent?>>
    val planResult: MutableLiveData<ConsumableEvent<Intent?>>
    val keyboardVisibility: MutableLiveData<ConsumableEvent<Boolean>>
    val openInbox: MutableLiveData<ConsumableEvent<Pair<Boolean, String>>>
    val reloadTools: MutableLiveData<ConsumableEvent<Boolean>>
    val externalActivityUrl: MutableLiveData<ConsumableEvent<String>>
    val toastMessage: MutableLiveData<ConsumableEvent<Pair<String, Int>>>
    val floatingButtonsVisibility: MutableLiveData<ConsumableEvent<Boolean>>
    val externalUrl: MutableLiveData<ConsumableEvent<String>>
    /**
     * Distinct from bottomNavigationVisibility below; a value posted to one reaches only observers
     * of that stream.
     */
    val bottomNavigationViewVisibility: MutableLiveData<ConsumableEvent<Boolean>>
    val bottomNavigationVisibility: MutableLiveData<ConsumableEvent<Boolean>>
    val floatingActionVisibility: MutableLiveData<ConsumableEvent<Boolean>>
    val floatingActionFocus: MutableLiveData<ConsumableEvent<Boolean>>
    val imageSourceDialog: MutableLiveData<ConsumableEvent<Boolean>>
    val openCamera: MutableLiveData<ConsumableEvent<Boolean>>
    val openGallery: MutableLiveData<ConsumableEvent<Boolean>>
    val dismissTools: MutableLiveData<ConsumableEvent<Boolean>>
    val userRegistered: MutableLiveData<ConsumableEvent<String>>
    val openTools: MutableLiveData<ConsumableEvent<Boolean>>
    val pusherClickDelay: MutableLiveData<ConsumableEvent<Int>>
    val floatingButtonsPosition: MutableLiveData<ConsumableEvent<Pair<Boolean, Boolean>>>
    /**
     * newEvent fills this as (event, key, value). With postValue, several calls before the main
     * thread runs deliver only the last Triple to observers.
     */
    val trackEvent: MutableLiveData<ConsumableEvent<Triple<String, String, String>>>
    val modalWebViewUrl: MutableLiveData<ConsumableEvent<String>>
    val successNotification: MutableLiveData<ConsumableEvent<Boolean>>
    val showConsent: MutableLiveData<ConsumableEvent<Boolean>>
    val webTracking: MutableLiveData<ConsumableEvent<String>>
    val snackbarMessage: MutableLiveData<ConsumableEvent<String>>
    val clearChatDialog: MutableLiveData<ConsumableEvent<Boolean>>
    val notificationPermission: MutableLiveData<ConsumableEvent<Boolean>>
    /**
     * The hide and show streams are separate LiveData objects, so posting to one does not clear
     * the other, and a new observer of each can be replayed that stream's last event.
     */
    val hideBottomBar: MutableLiveData<ConsumableEvent<Boolean>>
    val showBottomBar: MutableLiveData<ConsumableEvent<Boolean>>
    val hideBottomNavigation: MutableLiveData<ConsumableEvent<Boolean>>
    val showBottomNavigation: MutableLiveData<ConsumableEvent<Boolean>>
    val isSnackbarShown: MutableLiveData<ConsumableEvent<Boolean>>
    val isSnackbarDismissed: MutableLiveData<ConsumableEvent<Boolean>>
    val isReturnedFromScreen: MutableLiveData<ConsumableEvent<Boolean>>
    val pendingCount: MutableLiveData<ConsumableEvent<Int>>
    val photoSourceEvent: MutableLiveData<ConsumableEvent<Int>>
    val taskToggled: MutableLiveData<ConsumableEvent<Boolean>>
    val conversationUpdated: MutableLiveData<ConsumableEvent<Boolean>>
    val vendorUpdated: MutableLiveData<ConsumableEvent<Boolean>>
    val messageUpdated: MutableLiveData<ConsumableEvent<Boolean>>
    val requestUpdated: MutableLiveData<ConsumableEvent<Boolean>>
    fun getGeolocationPermissionDenied(): MutableLiveData<ConsumableEvent<Boolean>>
    fun getGuestsUpdated(): MutableLiveData<ConsumableEvent<Boolean>>
    fun openExploreEvent(): MutableLiveData<ConsumableEvent<Boolean>>
    fun showInitPlannerEvent(): MutableLiveData<ConsumableEvent<Boolean>>
    /** Posts one tracking event (name, key, value) on trackEvent. */
    fun newEvent(event: String, key: String, value: String) = trackEvent.postValue(ConsumableEvent(Triple(event, key, value)))
}
