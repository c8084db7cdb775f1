package net.wellavik.launcher.environment.classes

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.schedulers.Schedulers
import net.wellavik.launcher.environment.interfaces.FeatureFlags
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Reads feature flags and strings from Firebase Remote Config. setDefaultsAndFetch supplies the
 * defaults and can optionally fetch new values.
 */
internal class RemoteConfigFlags(
    private val remoteConfig: FirebaseRemoteConfig
) : FeatureFlags {

    /**
     * 200 minutes, or 12,000 seconds. Fetches inside this interval are served from the cache
     * instead of the network.
     */
    private val minimumFetchIntervalSeconds = TimeUnit.MINUTES.toSeconds(200)

    /**
     * A network fetch gives up after 10 seconds.
     */
    private val fetchTimeoutSeconds = 10L

    private fun subscribeFetch(
        fetch: Boolean,
        flags: RemoteConfigFlags,
        completableSubscriber: CompletableEmitter
    ) {
        // When fetch is false the Completable completes at once, leaving only the defaults or
        // values already held.
        if (fetch) {
            flags.remoteConfig.fetch().addOnCompleteListener { task ->
                onFetchComplete(completableSubscriber, task)
            }
        } else {
            completableSubscriber.onComplete()
        }
    }

    private fun onFetchComplete(
        completableSubscriber: CompletableEmitter,
        task: Task<Void>
    ) {
        // Success and failure are only logged. Either way the subscriber completes, so callers
        // never wait on or fail from a fetch.
        Timber.tag("REMOTE_CONFIG").i("Fetch ${if (task.isSuccessful) "Succeeded" else "Failed"}")
        completableSubscriber.onComplete()
    }

    /**
     * Each flag is read at access time, so a value can differ between reads once new config is
     * activated.
     */
    override val isNewTaskSummaryEnabled: Boolean get() = getBooleanFlag("new_task_summary_enabled")
    override val isFabChecklistEnabled: Boolean get() = getBooleanFlag("fab_checklist_enabled")
    override val isCmpEnabled: Boolean get() = getBooleanFlag("cmp_enabled")
    override val isPaperEnabled: Boolean get() = getBooleanFlag("paper_enabled")
    override val isHappyMomentsEnabledNew: Boolean get() = getBooleanFlag("happy_moments_enabled_new")
    override val isDeferredDeepLinkEnabled: Boolean get() = getBooleanFlag("deferred_deep_link_enabled")
    override val isWebCardOnTop: Boolean get() = getBooleanFlag("web_card_on_top")
    override val isShowPostSignupLayer: Boolean get() = getBooleanFlag("show_post_signup_layer")
    override val isRoleFieldOnTop: Boolean get() = getBooleanFlag("role_field_on_top")
    override val isFacebookLoginEnabled: Boolean get() = getBooleanFlag("facebook_login_enabled")
    override val isNativeSettingsEnabled: Boolean get() = getBooleanFlag("native_settings_enabled")
    /**
     * toInt throws NumberFormatException unless the value is a whole number, so the defaults must
     * supply one.
     */
    override val minimumUsernameLength: Int get() = getStringFlag("minimum_username_length").toInt()
    override val upgradeMinimumVersion: String get() = getStringFlag("upgrade_minimum_version")
    override val updateRecommendationAlertVersion: String get() = getStringFlag("update_recommendation_alert_version")
    override val upgradeScreenTitle: String get() = getStringFlag("upgrade_screen_title")
    override val upgradeScreenMessage: String get() = getStringFlag("upgrade_screen_message")
    override val upgradeScreenIconUrl: String get() = getStringFlag("upgrade_screen_icon_url")
    override val upgradeScreenActionTitle: String get() = getStringFlag("upgrade_screen_action_title")
    override val upgradeScreenAppstoreUrl: String get() = getStringFlag("upgrade_screen_appstore_url")
    override val contestVendorsText: String get() = getStringFlag("contest_vendors_text")
    override val isCovid19BannerEnabled: Boolean get() = getBooleanFlag("covid19_banner_enabled")
    override val isNativeChecklistEnabled: Boolean get() = getBooleanFlag("native_checklist_enabled")
    override val isNativeAuthEnabled: Boolean get() = getBooleanFlag("native_auth_enabled")
    override val isNativeHomescreenV2: Boolean get() = getBooleanFlag("native_homescreen_v2")
    override val isFixedNavigationBarsEnabled: Boolean get() = getBooleanFlag("fixed_navigation_bars_enabled")
    override val isNavigationV2Enabled: Boolean get() = getBooleanFlag("navigation_v2_enabled")
    override val isNativeHomescreenEnabled: Boolean get() = getBooleanFlag("native_homescreen_enabled")
    override val isNativeInboxConversationEnabled: Boolean get() = getBooleanFlag("native_inbox_conversation_enabled")
    override val isNativeInboxRecommendedVendorsBannerEnabled: Boolean get() = getBooleanFlag("native_inbox_recommended_vendors_banner_enabled")
    override val isDiscussionButtonSquare: Boolean get() = getBooleanFlag("discussion_button_square")
    override val isNativeVendorCatalogEnabled: Boolean get() = getBooleanFlag("native_vendor_catalog_enabled")
    override val isWebMixTestEnabled: Boolean get() = getBooleanFlag("web_mix_test_enabled")
    override val isOptionalDateOnboarding: Boolean get() = getBooleanFlag("optional_date_onboarding")
    override val isGuestlistRsvpEnabled: Boolean get() = getBooleanFlag("guestlist_rsvp_enabled")
    override val isNativeGuestlistEnabled: Boolean get() = getBooleanFlag("native_guestlist_enabled")
    override val isNativeVendorBasicCatalogEnabled: Boolean get() = getBooleanFlag("native_vendor_basic_catalog_enabled")
    override val isAddGuestTextfieldEnabled: Boolean get() = getBooleanFlag("add_guest_textfield_enabled")

    fun getBooleanFlag(key: String): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean(key)
    }

    private fun getStringFlag(key: String): String {
        return FirebaseRemoteConfig.getInstance().getString(key)
    }

    override fun setDefaultsAndFetch(
        defaultMap: Map<String, Any>,
        fetch: Boolean
    ): Completable {
        // Both calls return tasks that are not awaited here.
        remoteConfig.setDefaultsAsync(defaultMap)
        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(minimumFetchIntervalSeconds)
                .setFetchTimeoutInSeconds(fetchTimeoutSeconds)
                .build()
        )
        // Nothing runs until subscription. The create block runs on the io scheduler, while the
        // fetch listener is called on the main thread. onErrorComplete turns any error into
        // completion.
        return Completable.create { completableSubscriber ->
            subscribeFetch(fetch, this, completableSubscriber)
        }
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
    }
}
