package net.wellavik.libraries.lib_events.interfaces

import android.content.Intent
import androidx.lifecycle.g0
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
    fun getLocationEnabled(): g0<ConsumableEvent<Boolean>>
    fun getBadgeCount(): g0<ConsumableEvent<Int>>
    fun isConnectionReady(): g0<ConsumableEvent<Boolean>>
    fun isNetworkAvailable(): g0<ConsumableEvent<Boolean>>
    fun isSyncInProgress(): g0<ConsumableEvent<Boolean>>
    fun getPendingIntent(): g0<ConsumableEvent<Intent>>
    fun getErrorAlert(): g0<ConsumableEvent<Pair<Boolean, String>>>
    fun isVisibilityChanged(): g0<ConsumableEvent<Boolean>>
    fun isDialogVisible(): g0<ConsumableEvent<Boolean>>
    fun isRefreshing(): g0<ConsumableEvent<Boolean>>
    fun getPayloadArray(): g0<ConsumableEvent<JSONArray>>
    fun getMessageText(): g0<ConsumableEvent<String>>
    fun getToastConfig(): g0<ConsumableEvent<ToastConfig>>
    fun getTitleText(): g0<ConsumableEvent<String>>
    fun getSubtitleText(): g0<ConsumableEvent<String>>
    fun isAccessGranted(): g0<ConsumableEvent<Boolean>>
    fun getShareIntent(): g0<ConsumableEvent<Intent>>
    fun isPrivacyAccepted(): g0<ConsumableEvent<Boolean>>
    fun getRegionCode(): g0<ConsumableEvent<String>>
    fun isOfflineMode(): g0<ConsumableEvent<Boolean>>
    fun getRetryState(): g0<ConsumableEvent<Pair<Boolean, Boolean>>>
    fun isBannerShown(): g0<ConsumableEvent<Boolean>>
    fun isTutorialDone(): g0<ConsumableEvent<Boolean>>
    fun isPaymentReady(): g0<ConsumableEvent<Boolean>>
    fun isProfileComplete(): g0<ConsumableEvent<Boolean>>
    fun isNotificationsOn(): g0<ConsumableEvent<Boolean>>
    fun isSoundEnabled(): g0<ConsumableEvent<Boolean>>
    fun isVibrationOn(): g0<ConsumableEvent<Boolean>>
    fun isDarkModeOn(): g0<ConsumableEvent<Boolean>>
    fun isLocationShared(): g0<ConsumableEvent<Boolean>>
    fun getLanguageCode(): g0<ConsumableEvent<String>>
    fun isAutoPlayOn(): g0<ConsumableEvent<Boolean>>
    fun getCurrencyCode(): g0<ConsumableEvent<String>>
    fun getTimeZoneId(): g0<ConsumableEvent<String>>
    fun isMuted(): g0<ConsumableEvent<Boolean>>
    fun getLaunchIntent(): g0<ConsumableEvent<Intent>>
    fun getContactDetails(): g0<ConsumableEvent<Triple<String, String, String>>>
    fun isSearchActive(): g0<ConsumableEvent<Boolean>>
    fun getFilterPair(): g0<ConsumableEvent<Pair<String, Int>>>
}
