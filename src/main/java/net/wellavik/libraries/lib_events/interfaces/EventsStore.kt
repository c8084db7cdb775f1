package net.wellavik.libraries.lib_events.interfaces

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libraries.lib_events.model.ToastConfig
import org.json.JSONArray

/**
 * Every stream carries ConsumableEvent wrappers. A value read through consume reaches its handler
 * only once per wrapper, even if the same wrapper is delivered again, for example after a new
 * observer attaches. getContent still returns the value on every call, so a reader that must run
 * once needs consume. A repeated value needs a new wrapper.
 */
interface EventsStore {
    fun getLocationEnabled(): MutableLiveData<ConsumableEvent<Boolean>>
    fun getBadgeCount(): MutableLiveData<ConsumableEvent<Int>>
    fun isConnectionReady(): MutableLiveData<ConsumableEvent<Boolean>>
    fun isNetworkAvailable(): MutableLiveData<ConsumableEvent<Boolean>>
    fun isSyncInProgress(): MutableLiveData<ConsumableEvent<Boolean>>
    fun getPendingIntent(): MutableLiveData<ConsumableEvent<Intent>>
    fun getErrorAlert(): MutableLiveData<ConsumableEvent<Pair<Boolean, String>>>
    fun isVisibilityChanged(): MutableLiveData<ConsumableEvent<Boolean>>
    fun isDialogVisible(): MutableLiveData<ConsumableEvent<Boolean>>
    fun isRefreshing(): MutableLiveData<ConsumableEvent<Boolean>>
    fun getPayloadArray(): MutableLiveData<ConsumableEvent<JSONArray>>
    fun getMessageText(): MutableLiveData<ConsumableEvent<String>>
    fun getToastConfig(): MutableLiveData<ConsumableEvent<ToastConfig>>
    fun getTitleText(): MutableLiveData<ConsumableEvent<String>>
    fun getSubtitleText(): MutableLiveData<ConsumableEvent<String>>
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
    fun getLanguageCode(): MutableLiveData<ConsumableEvent<String>>
    fun isAutoPlayOn(): MutableLiveData<ConsumableEvent<Boolean>>
    fun getCurrencyCode(): MutableLiveData<ConsumableEvent<String>>
    fun getTimeZoneId(): MutableLiveData<ConsumableEvent<String>>
    fun isMuted(): MutableLiveData<ConsumableEvent<Boolean>>
    fun getLaunchIntent(): MutableLiveData<ConsumableEvent<Intent>>
    fun getContactDetails(): MutableLiveData<ConsumableEvent<Triple<String, String, String>>>
    fun isSearchActive(): MutableLiveData<ConsumableEvent<Boolean>>
    fun getFilterPair(): MutableLiveData<ConsumableEvent<Pair<String, Int>>>
    fun getEventsStream(): MutableLiveData<ConsumableEvent<String>>
    fun openExploreEvent(): MutableLiveData<ConsumableEvent<Boolean>>
    fun showInitPlannerEvent(): MutableLiveData<ConsumableEvent<Boolean>>
}
