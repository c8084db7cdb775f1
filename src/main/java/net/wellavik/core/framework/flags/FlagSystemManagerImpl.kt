/*
 * Resolves feature flags and config values by combining per-device debug options, a remote config
 * manager, Flipper experiment lookups and a lazily obtained native-auth provider. Most Boolean
 * getters go through resolveValue: a non-null debug option wins until setRemoteOverride(true) sets
 * the shared remoteOverride field, after which the remote value is used. Upgrade-screen and other
 * string getters read the remote config manager directly and ignore debug options. The defaults
 * map built at construction is handed to the remote config manager only by setRemoteOverride.
 * Flipper-backed getters block the calling thread with runBlocking until the experiment lookup
 * finishes.
 */
package net.wellavik.core.framework.flags

import com.bravatec.android.lib.base.extensions.toInt
import io.reactivex.Completable
import kotlinx.coroutines.runBlocking
import net.wellavik.launcher.environment.classes.DebugOptions
import net.wellavik.launcher.environment.interfaces.ConfigPhases
import net.wellavik.launcher.environment.interfaces.NativeAuthFlag
import net.wellavik.launcher.environment.interfaces.RemoteConfigManager
import net.wellavik.libs.lib_flipper.manager.FlipperManager
import net.wellavik.planner.cpp.FlipperKaluesProvider
import timber.log.Timber

/**
 * The dependencies are kept for the lifetime of the instance, and webViewValuesProvider is a
 * Kotlin Lazy, so its NativeAuthFlag is first created when isWebViewValueEnabled reads .value.
 */
class FlagSystemManagerImpl(
    private val remoteConfigManager: RemoteConfigManager,
    private val debugOptions: DebugOptions,
    private val webViewValuesProvider: Lazy<NativeAuthFlag>,
    private val flipperManager: FlipperManager,
    private val flipperKaluesProvider: FlipperKaluesProvider,
) : FeatureFlags {
    /**
     * Key-to-default map evaluated once while the instance is constructed, so each entry captures
     * the state of that moment and later debug option changes never reach it. Values mix Boolean,
     * Int and String, hence the Any type.
     */
    private val flags: Map<String, Any> = mapOf(
        Pair("happy_moments_enabled_new", isHappyMomentsFlagEnabled()),
        Pair("reviews_session_count", 7),
        Pair("engagement_group", "engagement_group_none"),
        Pair("covid19_banner_enabled", false),
        Pair("discussion_button_square", false),
        Pair("show_post_signup_layer", isShowPostSignupLayer()),
        Pair("native_homescreen_enabled", isNativeHomescreenEnabled()),
        Pair("native_homescreen_v2", isNativeHomescreenV2()),
        Pair("native_vendor_basic_catalog_enabled", isNativeVendorBasicCatalogEnabled()),
        Pair("native_vendor_catalog_enabled", isNativeVendorCatalogEnabled()),
        Pair("native_checklist_enabled", isNativeChecklistEnabled()),
        Pair("new_task_summary_enabled", false),
        Pair("native_guestlist_enabled", isNativeGuestlistEnabled()),
        Pair("guestlist_rsvp_enabled", isGuestlistRsvpEnabled()),
        Pair("native_inbox_conversation_enabled", isNativeInboxConversationEnabled()),
        Pair(
            "native_inbox_recommended_vendors_banner_enabled",
            isNativeInboxRecommendedVendorsBannerEnabled(),
        ),
        Pair("optional_date_onboarding", isOptionalDateOnboarding()),
        Pair("role_field_on_top", isRoleFieldOnTop()),
        Pair("web_mix_test_enabled", isWebMixTestEnabled()),
        Pair("upgrade_minimum_version", "0"),
        Pair("upgrade_screen_icon_url", ""),
        Pair("upgrade_screen_title", ""),
        Pair("upgrade_screen_message", ""),
        Pair("upgrade_screen_action_title", ""),
        Pair("upgrade_screen_appstore_url", ""),
        Pair("update_recommendation_alert_version", ""),
        Pair("navigation_v2_enabled", isNavigationV2Enabled()),
        Pair("fixed_navigation_bars_enabled", isFixedNavigationBarsEnabled()),
        Pair("native_auth_enabled", isNativeAuthEnabled()),
        Pair("minimum_username_length", getMinimumUsernameLength()),
        Pair("paper_enabled", isPaperEnabled()),
        Pair("native_settings_enabled", isNativeSettingsEnabled()),
        Pair("fab_checklist_enabled", isFabChecklistEnabled()),
        Pair("contest_vendors_text", ""),
        Pair("web_card_on_top", isWebCardOnTopFlag()),
        Pair("add_guest_textfield_enabled", isAddGuestTextfieldEnabled()),
        Pair("deferred_deep_link_enabled", isDeferredDeepLinkEnabled()),
        Pair("cmp_enabled", isCmpEnabled()),
        Pair("facebook_login_enabled", isFacebookLoginEnabled()),
    )

    /**
     * Resolved again on every call, so toggling remoteOverride changes the answer of later calls
     * without rebuilding anything.
     */
    override fun isNewTaskSummaryEnabled() =
        resolveValue(debugOptions.newTaskSummary, remoteConfigManager.isNewTaskSummaryEnabled())

    override fun isDiscussionEnabled() =
        resolveValue(debugOptions.discussion, remoteConfigManager.isDiscussionEnabled())

    /**
     * The remote side is the constant false, so with the override on, or with no debug value set,
     * this always returns false.
     */
    override fun isCovid19BannerShown() =
        resolveValue(debugOptions.covid19BannerShown, false)

    override fun getUpgradeScreenTitle() =
        getRemoteConfigManager().getUpgradeScreenTitle()

    override fun isGuestlistFlagEnabled() =
        resolveValue(debugOptions.nativeGuestlist, remoteConfigManager.isNativeGuestlistEnabled())

    override fun isReviewsEnabled() =
        resolveValue(debugOptions.reviews, remoteConfigManager.isReviewsEnabled())

    /**
     * Reads the remote config only; no debug option can change the engagement group.
     */
    override fun getEngagementGroup() =
        remoteConfigManager.getEngagementGroup()

    override fun isNativeVendorDetailsEnabled() =
        resolveValue(debugOptions.nativeVendorDetails, remoteConfigManager.isNativeVendorDetailsEnabled())

    override fun isTaskSummaryEnabled() = remoteConfigManager.isTaskSummaryEnabled()

    override fun isOptionalDateOnboardingFlag() =
        resolveValue(debugOptions.optionalDateOnboarding, remoteConfigManager.isOptionalDateOnboardingEnabled())

    override fun getUpgradeScreenIconUrl() = remoteConfigManager.getUpgradeScreenIconUrl()

    override fun isNativeInboxConversationFlag() =
        resolveValue(debugOptions.nativeInboxConversation, remoteConfigManager.isNativeInboxConversationEnabled())

    override fun isContestVendorsEnabled() =
        resolveValue(debugOptions.contestVendors, remoteConfigManager.isContestVendorsEnabled())

    override fun isFabChecklistEnabled() =
        resolveValue(debugOptions.fabChecklist, remoteConfigManager.isFabChecklistEnabled())

    /**
     * buildMap keeps entries in put order, so consumers see a stable key order; each Boolean is
     * converted with toInt before storing.
     */
    override fun getExperimentVariants(): Map<String, Int> = buildMap {
        put("native_inbox_conversation_enabled", isNativeInboxConversationFlag().toInt)
        put("native_vendor_catalog_enabled", isNativeVendorCatalogFlag().toInt)
        put("native_homescreen_enabled", isNativeHomescreenFlag().toInt)
        put("native_guestlist_enabled", isGuestlistFlagEnabled().toInt)
        // The checklist entry is added only when there is no Flipper checklist experiment id,
        // which means isChecklistNative takes its remote config branch here and starts no blocking
        // Flipper call.
        if (flipperKaluesProvider.checkListWebVsNativeExperimentId().isEmpty()) {
            put("native_checklist_enabled", isChecklistNative.toInt)
        }
        put("optional_date_onboarding", isOptionalDateOnboardingFlag().toInt)
        put("web_mix_test_enabled", isWebMixTestFlag().toInt)
        put("happy_moments_enabled_new", isHappyMomentsEnabled().toInt)
        put("native_homescreen_v2", isNativeHomescreenV2Override().toInt)
        put("paper_enabled", isPaperFlag().toInt)
        put("web_card_on_top", isWebCardOnTop().toInt)
        put("add_guest_textfield_enabled", isAddGuestFlag().toInt)
    }

    override fun getMaxRetries(): Int = getRemoteConfigManager().getMaxRetries()

    override fun setRemoteOverride(value: Boolean): Completable {
        // Passes the construction-time flags map to setDefaults together with value, and returns
        // whatever setDefaults returns. From then on remote values win over debug ones.
        remoteOverride = value
        // The map sent is the construction-time snapshot, not values recomputed with the new
        // override state.
        return getRemoteConfigManager().setDefaults(flags, value)
    }

    /**
     * Held only in this instance; it starts false, so debug options take precedence until
     * setRemoteOverride is called.
     */
    private var remoteOverride = false

    override fun isOverrideEnabled() = remoteOverride

    /**
     * Mirrors remoteOverride: true reports REMOTE, false reports DEFAULTS.
     */
    override fun getConfigPhases() = if (remoteOverride) ConfigPhases.REMOTE else ConfigPhases.DEFAULTS

    // Option and value flags that this market does not use
    override fun isPrimaryOptionEnabled() = false
    override fun isSecondaryOptionEnabled() = false
    /**
     * Unlike its siblings this is not constant; it follows remoteOverride.
     */
    override fun isRemoteOptionEnabled() = remoteOverride
    override fun getAlphaValue() = ""
    override fun getBetaValue() = ""
    override fun getGammaValue() = ""
    override fun getDeltaValue() = ""
    override fun getEpsilonValue() = ""
    override fun getZetaValue() = ""
    override fun getEtaValue() = ""
    override fun getThetaValue() = ""

    override fun getUpgradeAppstoreUrl() = getRemoteConfigManager().getUpgradeAppstoreUrl()

    override fun isSkipOnTop(): Boolean {
        // ifEmpty maps an empty experiment id to null, which routes to the forced-to-true branch
        // without contacting Flipper.
        val skipOnTopApiFlipperKey = flipperKaluesProvider.onboardingSkipOnTopVsBottomExperimentId()
        val variant = skipOnTopApiFlipperKey.ifEmpty { null }
        // The Flipper experiment is still requested, but skip on top is always enabled
        val skipOnTopActive = variant?.let {
            Timber.d("FlagSystemManager: isSkipOnTop from Flipper")
            // runBlocking suspends nothing; it blocks the calling thread until isControlVariant
            // completes, so calling this on the main thread stalls it for the duration of the
            // lookup.
            runBlocking {
                flipperManager.isControlVariant(
                    variant,
                    "ga_trackEventAll('FlipperTracking', 'a-error', 'd-mobile_app_native+flipper_error_skip_on_top', 0, 1, {bucketingId:%s,experimentId:%s});",
                    "ga_trackEventAll('FlipperTracking', 'a-error', 'd-mobile_app_native+bucketing_id_not_obtained_skip_on_top', 0, 1, {bucketingId:%s,experimentId:%s});",
                    "flipper_skip_on_top_api",
                    "flipper_skip_on_top_bucketing_id",
                )
            }
        } ?: true.also {
            Timber.d("FlagSystemManager: isSkipOnTop forced to true")
        }
        // The value returned does not depend on skipOnTopActive; only the logging differs between
        // the two branches.
        return true
    }

    override fun getUpdateRecommendationAlertVersion() =
        getRemoteConfigManager().getUpdateRecommendationAlertVersion()

    override fun isUpgradeRequiredFlag() =
        getRemoteConfigManager().isUpgradeRequired()

    fun isWebCardOnTop() = resolveValue(debugOptions.webCardOnTop, remoteConfigManager.isWebCardOnTop())

    override fun isGuestFlowEnabled() = getRemoteConfigManager().isGuestFlowEnabled()

    override fun getUpgradeScreenMessage() =
        getRemoteConfigManager().getUpgradeScreenMessage()

    override fun isRoleFieldFlag() = getRemoteConfigManager().isRoleFieldEnabled()

    override fun isCovid19BannerFlag() =
        resolveValue(debugOptions.covid19Banner, remoteConfigManager.isCovid19BannerEnabled())

    override fun getUpgradeScreenActionTitle() =
        getRemoteConfigManager().getUpgradeScreenActionTitle()

    override fun isContestVendorsFlag() =
        resolveValue(debugOptions.contestVendorsFlag, remoteConfigManager.isContestVendorsFlagEnabled())

    override fun getContestVendorsText() = getRemoteConfigManager().getContestVendorsText()

    override fun isHappyMomentsFlag() =
        resolveValue(debugOptions.happyMomentsFlag, remoteConfigManager.isHappyMomentsFlagEnabled())

    override fun getRemoteConfigManager(): RemoteConfigManager = remoteConfigManager

    override fun isHappyMomentsEnabled(): Boolean =
        resolveValue(debugOptions.happyMoments, remoteConfigManager.isHappyMomentsEnabled())

    override fun isNativeVendorCatalogFlag() =
        resolveValue(debugOptions.nativeVendorCatalog, remoteConfigManager.isNativeVendorCatalogEnabled())

    override fun isPaperFlag() = resolveValue(debugOptions.paper, remoteConfigManager.isPaperEnabled())

    override fun isNativeHomescreenFlag() =
        resolveValue(debugOptions.nativeHomescreen, remoteConfigManager.isNativeHomescreenEnabled())

    override fun isAddGuestFlag() =
        resolveValue(debugOptions.addGuestTextfield, remoteConfigManager.isAddGuestTextfieldEnabled())

    fun isWebMixTestFlag() = resolveValue(debugOptions.webMixTest, remoteConfigManager.isWebMixTestEnabled())

    /**
     * Reading .value here triggers the Lazy's one-time initialization the first time this is
     * called.
     */
    override fun isWebViewValueEnabled() =
        resolveValue(debugOptions.nativeAuth, webViewValuesProvider.value.isNativeAuthEnabled)

    override fun isCmpFlag() = resolveValue(debugOptions.cmp, remoteConfigManager.isCmpEnabled())

    override fun isNativeHomescreenV2Override() =
        resolveValue(debugOptions.nativeHomescreenV2, remoteConfigManager.isNativeHomescreenV2Enabled())

    /**
     * Returns whether the native checklist should be used, according to the logic:
     * 1) If [isOverrideEnabled] is false and [DebugOptions.checklistNative] is set, returns that value.
     * 2) Else, if there is a native checklist Flipper experiment, returns whether the user is not in its control variant.
     * 3) Otherwise, returns the RemoteConfig value.
     */
    override val isChecklistNative: Boolean
        get() {
            // An empty experiment id means "no experiment" and selects the remote config branch
            // below.
            val checklistNativeFlipperKey = flipperKaluesProvider.checkListWebVsNativeExperimentId()
            val variant = checklistNativeFlipperKey.ifEmpty { null }
            val isChecklistNative = variant?.let {
                Timber.d("FlagSystemManager: isChecklistNative from Flipper")
                // Blocks the caller until Flipper answers; being outside the control variant
                // counts as native, so a control user yields false unless a debug value replaces
                // it.
                runBlocking {
                    resolveValue(debugOptions.checklistNative, !flipperManager.isControlVariant(variant))
                }
            } ?: run {
                Timber.d("FlagSystemManager: isChecklistNative from RemoteConfig")
                remoteConfigManager.isChecklistNative()
            }

            // resolveValue runs a second time, so on the Flipper path the debug value is applied
            // twice with the same result. Example: override off and checklistNative = false gives
            // false on both paths; override on ignores the debug value and returns the Flipper or
            // remote result.
            return resolveValue(debugOptions.checklistNative, isChecklistNative)
        }

    /**
     * Comparing with == true treats a null debugForced as false, and an active remote override
     * always yields false.
     */
    override fun isDebugForced(): Boolean =
        !isOverrideEnabled() && debugOptions.debugForced == true

    // ===================================================
    // region: private
    // ===================================================
    private fun resolveValue(
        debugFlag: Boolean?,
        valueFromRemoteConfig: Boolean,
    ) = if (!isOverrideEnabled() && debugFlag != null) {
        // Chosen only when the override is off and a debug value exists. Example: override off,
        // debugFlag true, remote false returns true.
        debugFlag
    } else {
        // Used when the override is on or debugFlag is null. Example: override on, debugFlag true,
        // remote false returns false.
        valueFromRemoteConfig
    }
    // endregion: private
}
