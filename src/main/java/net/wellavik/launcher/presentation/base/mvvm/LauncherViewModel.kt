/*
 * Holds shared UI state and one-shot signals as LiveData fields for the screens that observe it.
 * Fields wrapping ConsumableEvent carry one-shot signals. Plain MutableLiveData fields, and
 * DefaultLiveData fields given a value, hold state. Callers set or post values directly, and the
 * only methods are setScreenHeight and setJavaScriptConsent.
 */
package net.wellavik.launcher.presentation.base.mvvm

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.wellavik.core.core_domain_auth.domain.entities.responses.AuthJsGatewayData
import net.wellavik.launcher.presentation.base.lifecycle.DefaultLiveData
import net.wellavik.launcher.presentation.homescreen.model.alert.Alert
import net.wellavik.launcher.presentation.utils.ImageType
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.multi.auth.activities.auth.model.AuthOrigin

class LauncherViewModel : ViewModel() {

    /**
     * DefaultLiveData without an argument holds no value, so an observer attaching before the
     * first set gets no callback.
     */
    val resetEvent = DefaultLiveData<ConsumableEvent<Boolean>>()
    val darkMode = MutableLiveData<Boolean>()
    /**
     * Starts holding false, so observers receive false as soon as they attach.
     */
    val progressVisible = DefaultLiveData(false)
    val authEvent = DefaultLiveData<ConsumableEvent<Triple<Boolean, AuthJsGatewayData?, AuthOrigin>>>()
    val openEvent = DefaultLiveData<ConsumableEvent<Boolean>>()
    val closeEvent = DefaultLiveData<ConsumableEvent<Boolean>>()
    val visibleEvent = DefaultLiveData<ConsumableEvent<Boolean>>()
    val enabledEvent = DefaultLiveData<ConsumableEvent<Boolean>>()
    val pairEvent = DefaultLiveData<ConsumableEvent<Pair<String, String>>>()
    /**
     * A plain field, not observable; changing it notifies no one. The screen height in pixels
     * (setScreenHeight), under which the home's cards load.
     */
    var selectedTab: Int = 0
    val label = MutableLiveData<String>()
    /**
     * Starts with a default-constructed Alert, so observers get a value right away.
     */
    val alert = DefaultLiveData(Alert())
    val refreshEvent = DefaultLiveData<ConsumableEvent<Boolean>>()
    val tripleText = MutableLiveData<Triple<String, String?, String?>>()
    val titleText = MutableLiveData<String>()
    val subtitleText = MutableLiveData<String>()
    val badgeCount = MutableLiveData<Int>()
    val offline = MutableLiveData<Boolean>()
    /**
     * Seeded with 4 through apply, so it has a value before anyone sets it.
     */
    val tabCount = MutableLiveData<Int>().apply { value = 4 }
    val sizeEvent = MutableLiveData<ConsumableEvent<Pair<String, Int>>>()
    val scrollEvent = DefaultLiveData<ConsumableEvent<Int>>()
    val toggleEvent = MutableLiveData<ConsumableEvent<Pair<String, Boolean>>>()
    val enabled = DefaultLiveData(false)
    val loggedIn = MutableLiveData<Boolean>()
    val checked = DefaultLiveData(false)
    /**
     * Declared var, so assigning a new DefaultLiveData leaves existing observers on the old
     * instance, which then no longer changes.
     */
    var expanded = DefaultLiveData(false)
    /**
     * Built on first access, so this LiveData does not exist until something reads or observes it.
     */
    val lazyLabel by lazy { MutableLiveData<String>() }

    val lazyFlag by lazy { MutableLiveData<Boolean>() }

    val backEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val idsEvent = DefaultLiveData<ConsumableEvent<List<Int>>>()
    val loadingEvent = DefaultLiveData<ConsumableEvent<Boolean>>()
    val countEvent = DefaultLiveData<ConsumableEvent<Int>>()
    val intentEvent = DefaultLiveData<ConsumableEvent<Pair<Intent, ImageType>>>()

    val dismissEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val titleEvent = DefaultLiveData<ConsumableEvent<String>>()
    val subtitleEvent = DefaultLiveData<ConsumableEvent<String>>()
    val syncEvent = DefaultLiveData<ConsumableEvent<Boolean>>()
    val displayFragment = DefaultLiveData<ConsumableEvent<Boolean>>()
    val displayReview = DefaultLiveData<ConsumableEvent<Boolean>>()

    val showFloatingButtons = DefaultLiveData<ConsumableEvent<Boolean>>()
    val hideFloatingButtons = DefaultLiveData<ConsumableEvent<Boolean>>()
    val snackbarMessage = MutableLiveData<String>()
    val alertAction = MutableLiveData<Int>()
    val noInternet = DefaultLiveData<ConsumableEvent<Boolean>>()
    val floatingButtonsLocked = DefaultLiveData<ConsumableEvent<Boolean>>()
    val openUrlInTab = DefaultLiveData<ConsumableEvent<Pair<String, Int>>>()
    val goToTabRoot = DefaultLiveData<ConsumableEvent<Int>>()
    val resetBottomBar = DefaultLiveData<ConsumableEvent<Boolean>>()
    val showBottomNavigation = DefaultLiveData<ConsumableEvent<Boolean>>()
    val hideBottomNavigation = DefaultLiveData<ConsumableEvent<Boolean>>()
    val createChatDialog = DefaultLiveData<ConsumableEvent<Boolean>>()
    val refreshScreenHeight = DefaultLiveData<ConsumableEvent<Boolean>>()
    val zOrigin = MutableLiveData<String>()
    val webTracking = MutableLiveData<String>()
    val permissionDenied = DefaultLiveData<ConsumableEvent<Int>>()
    val notificationsEnabled = MutableLiveData<Boolean>()
    val javaScriptConsent = MutableLiveData<String>()

    fun setScreenHeight(height: Int) {
        // Stored into the plain field selectedTab, so no observer is notified.
        selectedTab = height
    }

    /**
     * postValue may be called from any thread; the value reaches observers later on the main
     * thread, and if several posts come before that, only the last is delivered.
     */
    fun setJavaScriptConsent(consent: String) = javaScriptConsent.postValue(consent)
}
