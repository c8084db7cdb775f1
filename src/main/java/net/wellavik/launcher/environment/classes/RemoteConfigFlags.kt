/*
 * Exposes named feature flags and strings from Firebase Remote Config, each getter resolving its
 * key at call time through getBooleanFlag or getStringFlag. setDefaults installs the default map
 * and fetch settings, then returns a lazy Completable. When subscribed, it fetches if asked,
 * activates on success and completes either way. Every path ends in onComplete and errors are
 * swallowed, so callers never see a fetch failure, only whichever values are active once it
 * completes.
 */
package net.wellavik.launcher.environment.classes

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.schedulers.Schedulers
import net.wellavik.launcher.environment.interfaces.RemoteConfigManager
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Reads feature flags and strings from Firebase Remote Config. setDefaults supplies the
 * defaults and can optionally fetch new values.
 */
internal class RemoteConfigFlags(
    private val remoteConfig: FirebaseRemoteConfig
) : RemoteConfigManager {

    /**
     * 200 minutes, which is 12000 seconds. A fetch inside that window after the last successful
     * one is answered from Firebase's cache instead of the network.
     */
    private val minimumFetchIntervalSeconds = TimeUnit.MINUTES.toSeconds(200)

    /**
     * A fetch slower than 10 seconds fails and takes the failure branch of subscribeFetch.
     */
    private val fetchTimeoutSeconds = 10L

    /**
     * Drives one emitter to completion. flags is the instance itself, passed in from setDefaults,
     * so remoteConfig here is the constructor's instance.
     */
    private fun subscribeFetch(
        fetch: Boolean,
        flags: RemoteConfigFlags,
        completableSubscriber: CompletableEmitter
    ) {
        if (fetch) {
            // The listener runs asynchronously after the fetch finishes, and the emitter stays
            // pending until one of the branches below reaches onFetchComplete.
            flags.remoteConfig.fetch().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Fetched values become visible to getters only after activate. Completion
                    // waits for it but ignores whether activation succeeded, and it logs the fetch
                    // task's result.
                    flags.remoteConfig.activate().addOnCompleteListener {
                        onFetchComplete(completableSubscriber, task)
                    }
                } else {
                    // A failed fetch still completes, so subscribers go on with the defaults or
                    // the previously activated values.
                    onFetchComplete(completableSubscriber, task)
                }
            }
        } else {
            // No fetch was requested, so it completes at once with whatever is already active.
            completableSubscriber.onComplete()
        }
    }

    /**
     * Shared end point of both fetch branches: it logs under the REMOTE_CONFIG tag and never calls
     * onError.
     */
    private fun onFetchComplete(
        completableSubscriber: CompletableEmitter,
        task: Task<Void>
    ) {
        Timber.tag("REMOTE_CONFIG").i("Fetch ${if (task.isSuccessful) "Succeeded" else "Failed"}")
        completableSubscriber.onComplete()
    }

    override fun isNewTaskSummaryEnabled() = getBooleanFlag("new_task_summary_enabled")
    override fun isTaskSummaryEnabled() = getBooleanFlag("task_summary_enabled")
    override fun isFabChecklistEnabled() = getBooleanFlag("fab_checklist_enabled")
    override fun isCmpEnabled() = getBooleanFlag("cmp_enabled")
    override fun isPaperEnabled() = getBooleanFlag("paper_enabled")
    override fun isHappyMomentsEnabled() = getBooleanFlag("happy_moments_enabled_new")
    override fun isHappyMomentsFlagEnabled() = getBooleanFlag("happy_moments_flag_enabled")
    val isDeferredDeepLinkEnabled: Boolean get() = getBooleanFlag("deferred_deep_link_enabled")
    override fun isWebCardOnTop() = getBooleanFlag("web_card_on_top")
    val isShowPostSignupLayer: Boolean get() = getBooleanFlag("show_post_signup_layer")
    override fun isRoleFieldEnabled() = getBooleanFlag("role_field_on_top")
    val isFacebookLoginEnabled: Boolean get() = getBooleanFlag("facebook_login_enabled")
    val isNativeSettingsEnabled: Boolean get() = getBooleanFlag("native_settings_enabled")
    /**
     * toInt throws NumberFormatException when the stored string is not a whole number, unlike
     * getMaxRetries, which falls back.
     */
    val minimumUsernameLength: Int get() = getStringFlag("minimum_username_length").toInt()
    val upgradeMinimumVersion: String get() = getStringFlag("upgrade_minimum_version")
    override fun getUpdateRecommendationAlertVersion() = getStringFlag("update_recommendation_alert_version")
    override fun getUpgradeScreenTitle() = getStringFlag("upgrade_screen_title")
    override fun getUpgradeScreenMessage() = getStringFlag("upgrade_screen_message")
    override fun getUpgradeScreenIconUrl() = getStringFlag("upgrade_screen_icon_url")
    override fun getUpgradeScreenActionTitle() = getStringFlag("upgrade_screen_action_title")
    override fun getUpgradeAppstoreUrl() = getStringFlag("upgrade_screen_appstore_url")
    override fun getContestVendorsText() = getStringFlag("contest_vendors_text")
    override fun isCovid19BannerEnabled() = getBooleanFlag("covid19_banner_enabled")
    override fun isChecklistNative() = getBooleanFlag("native_checklist_enabled")
    val isNativeAuthEnabled: Boolean get() = getBooleanFlag("native_auth_enabled")
    override fun isNativeHomescreenV2Enabled() = getBooleanFlag("native_homescreen_v2")
    val isFixedNavigationBarsEnabled: Boolean get() = getBooleanFlag("fixed_navigation_bars_enabled")
    val isNavigationV2Enabled: Boolean get() = getBooleanFlag("navigation_v2_enabled")
    override fun isNativeHomescreenEnabled() = getBooleanFlag("native_homescreen_enabled")
    override fun isNativeInboxConversationEnabled() = getBooleanFlag("native_inbox_conversation_enabled")
    val isNativeInboxRecommendedVendorsBannerEnabled: Boolean get() = getBooleanFlag("native_inbox_recommended_vendors_banner_enabled")
    override fun isDiscussionEnabled() = getBooleanFlag("discussion_button_square")
    override fun isNativeVendorCatalogEnabled() = getBooleanFlag("native_vendor_catalog_enabled")
    override fun isNativeVendorDetailsEnabled() = getBooleanFlag("native_vendor_details_enabled")
    override fun isWebMixTestEnabled() = getBooleanFlag("web_mix_test_enabled")
    override fun isOptionalDateOnboardingEnabled() = getBooleanFlag("optional_date_onboarding")
    val isGuestlistRsvpEnabled: Boolean get() = getBooleanFlag("guestlist_rsvp_enabled")
    override fun isNativeGuestlistEnabled() = getBooleanFlag("native_guestlist_enabled")
    val isNativeVendorBasicCatalogEnabled: Boolean get() = getBooleanFlag("native_vendor_basic_catalog_enabled")
    override fun isAddGuestTextfieldEnabled() = getBooleanFlag("add_guest_textfield_enabled")
    override fun isContestVendorsEnabled() = getBooleanFlag("contest_vendors_enabled")
    override fun isContestVendorsFlagEnabled() = getBooleanFlag("contest_vendors_flag_enabled")
    override fun isReviewsEnabled() = getBooleanFlag("reviews_enabled")
    override fun isGuestFlowEnabled() = getBooleanFlag("guest_flow_enabled")
    override fun isUpgradeRequired() = getBooleanFlag("upgrade_required")
    /**
     * Non-numeric values fall back to 3: "5" gives 5 and "five" gives 3.
     */
    override fun getMaxRetries() = getStringFlag("max_retries").toIntOrNull() ?: 3
    override fun getEngagementGroup() = getStringFlag("engagement_group")

    /**
     * Reads through FirebaseRemoteConfig.getInstance(), not the constructor's remoteConfig. The
     * two match when the environment module builds this class, since it passes getInstance().
     */
    override fun getBooleanFlag(key: String): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean(key)
    }

    override fun getStringFlag(key: String): String {
        return FirebaseRemoteConfig.getInstance().getString(key)
    }

    /**
     * Both settings calls start asynchronously and are not awaited. They take effect even if the
     * returned Completable is never subscribed, while the fetch itself starts only on
     * subscription.
     */
    override fun setDefaults(
        defaultMap: Map<String, Any>,
        fetch: Boolean
    ): Completable {
        remoteConfig.setDefaultsAsync(defaultMap)
        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(minimumFetchIntervalSeconds)
                .setFetchTimeoutInSeconds(fetchTimeoutSeconds)
                .build()
        )
        // subscribeOn(io) moves the subscribe work, which starts the fetch, off the caller's
        // thread. onErrorComplete turns any error, such as an exception thrown while starting the
        // fetch, into plain completion.
        return Completable.create { completableSubscriber ->
            subscribeFetch(fetch, this, completableSubscriber)
        }
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
    }
}
