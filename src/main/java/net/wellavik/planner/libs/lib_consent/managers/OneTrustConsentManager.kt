/*
 * Puts OTPublishersHeadlessSDK behind ConsentManager. initialize starts the SDK and registers a
 * listener. When the start succeeds or fails, and after each banner, preference-center or vendor
 * decision, the class re-reads consent. It pushes a fresh per-category map into consents and the
 * SDK's web-view script into javascriptUpdates. Both emissions launch on a Main-dispatcher scope
 * owned by the instance, and the SDK object is only built on first use.
 */
package net.wellavik.planner.libs.lib_consent.managers

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import net.wellavik.planner.libs.lib_consent.model.ConsentCategory
import net.wellavik.planner.libs.lib_consent.model.ConsentEventLogger
import timber.log.Timber

internal class OneTrustConsentManager(
    val cdnLocation: String,
    val domainId: String,
    val language: String,
    context: Context
) : ConsentManager {
    /**
     * SupervisorJob keeps a failure in one launched emit from cancelling the other coroutines in
     * this scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Lazy, so the SDK is constructed on first access rather than when Koin creates the singleton.
     */
    private val sdk by lazy { OTPublishersHeadlessSDK(context) }

    /**
     * replay = 1 lets a web view that subscribes late still receive the most recent consent
     * script.
     */
    val javascriptFlow = MutableSharedFlow<String>(replay = 1)
    /**
     * No replay or buffer, so a map emitted while nobody collects is lost; collectors only see
     * maps emitted after they subscribe.
     */
    private val consentsFlow = MutableSharedFlow<Map<ConsentCategory, Boolean>>()

    /**
     * Each override keeps the base logging through super and then refreshes both the script and
     * the consent map after the user's decision.
     */
    val listener = object : ConsentEventLogger() {
        override fun onBannerClickedAcceptAll() {
            super.onBannerClickedAcceptAll()
            updateJavascript()
            updateConsents()
        }

        override fun onPreferenceCenterAcceptAll() {
            super.onPreferenceCenterAcceptAll()
            updateJavascript()
            updateConsents()
        }

        override fun onBannerClickedRejectAll() {
            super.onBannerClickedRejectAll()
            updateJavascript()
            updateConsents()
        }

        override fun onPreferenceCenterRejectAll() {
            super.onPreferenceCenterRejectAll()
            updateJavascript()
            updateConsents()
        }

        override fun onPreferenceCenterConfirmChoices() {
            super.onPreferenceCenterConfirmChoices()
            updateJavascript()
            updateConsents()
        }

        override fun onVendorConfirmChoices() {
            super.onVendorConfirmChoices()
            updateJavascript()
            updateConsents()
        }
    }

    override fun shouldShowConsent(): Boolean {
        return sdk.shouldShowBanner()
    }

    override fun showPreferenceCenter(activity: FragmentActivity) {
        Timber.tag("OneTrustPlanner").d("Show preference center")
        sdk.showPreferenceCenterUI(activity)
    }

    /**
     * Looks up the SDK status for the category's code, so a status of 1 gives true and 0 gives
     * false.
     */
    override fun hasConsent(optanonCategory: ConsentCategory): Boolean {
        Timber.tag("OneTrustPlanner").d("Check $optanonCategory consent")
        // Any status other than 0 counts as consent
        return sdk.getConsentStatusForGroupId(optanonCategory.code) != 0
    }

    override fun showConsent(activity: FragmentActivity) {
        Timber.tag("OneTrustPlanner").d("Show banner")
        sdk.showBannerUI(activity)
    }

    override fun initialize() {
        sdk.startSDK(
            cdnLocation,
            domainId,
            language,
            null,
            object : OTCallback {
                override fun onSuccess(otSuccessResponse: OTResponse) {
                    Timber.tag("OneTrustPlanner")
                        .d("initOTSDKData onSuccess: status = ${otSuccessResponse.responseCode}")
                    updateJavascript()
                    updateConsents()
                }

                // Refreshes on failure too, so subscribers still get whatever consent state the
                // SDK currently reports.
                override fun onFailure(otErrorResponse: OTResponse) {
                    Timber.tag("OneTrustPlanner").d("initOTSDKData onFailure: $otErrorResponse")
                    updateJavascript()
                    updateConsents()
                }
            }
        )
        // Registered right after startSDK is called, so later banner and preference-center
        // decisions reach the listener above.
        sdk.addEventListener(listener)
    }

    override val consents: MutableSharedFlow<Map<ConsentCategory, Boolean>> get() = consentsFlow

    override val javascriptUpdates get() = javascriptFlow

    /**
     * Calls hasConsent once per ConsentCategory value and emits the map from inside scope; with
     * two categories, one granted, the map is {first=true, second=false}.
     */
    private fun updateConsents() = scope.launch {
        consentsFlow.emit(ConsentCategory.values().associateWith { hasConsent(it) })
    }

    /**
     * Emits only a non-null script; when it is null, it only logs, and the previously replayed
     * script stays current.
     */
    private fun updateJavascript() {
        sdk.otConsentJSForWebView?.let { javascript ->
            Timber.tag("OneTrustPlanner").d("Setting new javascriptForWebView: $javascript")
            scope.launch {
                javascriptFlow.emit(javascript)
            }
        } ?: run {
            Timber.tag("OneTrustPlanner")
                .d("Don't setting new javascriptForWebView because otPublishersHeadlessSDK.otConsentJSForWebView is null")
        }
    }
}
