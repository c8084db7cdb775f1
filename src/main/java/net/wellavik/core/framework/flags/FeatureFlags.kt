/*
 * Declares one interface through which the app reads feature switches, market checks, numeric
 * limits and remote-config values. Most members are default methods. Some return fixed constants,
 * and the market checks pass a two-letter code to a private comparison. The rest read a key from
 * the RemoteConfigManager returned by getRemoteConfigManager on every call, parsing some strings
 * to Int with a fixed fallback. Several members are thin aliases of others, so overriding the
 * target changes both, and the interface holds no state of its own.
 */
package net.wellavik.core.framework.flags

import io.reactivex.Completable
import net.wellavik.launcher.environment.interfaces.ConfigPhases
import net.wellavik.launcher.environment.interfaces.RemoteConfigManager

/**
 * An implementation must supply only the abstract members: the option checks, value getters,
 * experiment variants, remote override, config phases, remote config manager and the block of
 * undefaulted flags. Every other member has a default that it may override.
 */
interface FeatureFlags {
    /**
     * With the private isCountry as written, this compares "uK" with "cO" ignoring case and
     * returns false. Of these fifteen checks only isCo returns true, and because isCountry is
     * private, an implementation changes a result only by overriding the public check itself.
     */
    fun isUk(): Boolean = isCountry("uK")
    fun isUs(): Boolean = isCountry("uS")
    fun isUy(): Boolean = isCountry("uY")
    fun isAr(): Boolean = isCountry("aR")
    fun isBr(): Boolean = isCountry("bR")
    fun isCa(): Boolean = isCountry("cA")
    fun isCl(): Boolean = isCountry("cL")
    fun isCo(): Boolean = isCountry("cO")
    fun isFr(): Boolean = isCountry("fR")
    fun isIe(): Boolean = isCountry("iE")
    fun isIn(): Boolean = isCountry("iN")
    fun isIt(): Boolean = isCountry("iT")
    fun isMx(): Boolean = isCountry("mX")
    fun isPe(): Boolean = isCountry("pE")
    fun isPt(): Boolean = isCountry("pT")

    /**
     * Planet-named flags default to true and the Greek-letter flags below default to false. No
     * member here calls either group and neither consults the remote config, so only an override
     * changes them.
     */
    fun isMercuryEnabled(): Boolean = true
    fun isVenusEnabled(): Boolean = true
    fun isEarthEnabled(): Boolean = true
    fun isMarsEnabled(): Boolean = true
    fun isJupiterEnabled(): Boolean = true
    fun isSaturnEnabled(): Boolean = true
    fun isUranusEnabled(): Boolean = true
    fun isNeptuneEnabled(): Boolean = true

    fun isAlphaEnabled(): Boolean = false
    fun isBetaEnabled(): Boolean = false
    fun isGammaEnabled(): Boolean = false
    fun isDeltaEnabled(): Boolean = false
    fun isEpsilonEnabled(): Boolean = false
    fun isZetaEnabled(): Boolean = false
    fun isEtaEnabled(): Boolean = false
    fun isThetaEnabled(): Boolean = false
    fun isIotaEnabled(): Boolean = false
    fun isKappaEnabled(): Boolean = false
    fun isLambdaEnabled(): Boolean = false
    fun isMuEnabled(): Boolean = false
    fun isNuEnabled(): Boolean = false
    fun isXiEnabled(): Boolean = false
    fun isOmicronEnabled(): Boolean = false
    fun isPiEnabled(): Boolean = false
    fun isRhoEnabled(): Boolean = false
    fun isSigmaEnabled(): Boolean = false
    fun isTauEnabled(): Boolean = false
    fun isUpsilonEnabled(): Boolean = false
    fun isPhiEnabled(): Boolean = false
    fun isChiEnabled(): Boolean = false
    fun isPsiEnabled(): Boolean = false
    fun isOmegaEnabled(): Boolean = false

    fun isPrimaryOptionEnabled(): Boolean
    fun isSecondaryOptionEnabled(): Boolean
    /**
     * Takes no part in isAnyOptionEnabled, which combines only the primary and secondary options.
     */
    fun isRemoteOptionEnabled(): Boolean

    // Both options are always evaluated, primary first
    fun isAnyOptionEnabled(): Boolean = isPrimaryOptionEnabled() or isSecondaryOptionEnabled()

    /**
     * These getters are abstract with no fallback, and each must return a non-null String because
     * the return type is not nullable.
     */
    fun getAlphaValue(): String
    fun getBetaValue(): String
    fun getGammaValue(): String
    fun getDeltaValue(): String
    fun getEpsilonValue(): String
    fun getZetaValue(): String
    fun getEtaValue(): String
    fun getThetaValue(): String

    /**
     * Splits a constant on commas into four step names in fixed order and builds a new list on
     * each call; an override can reorder, drop or add steps.
     */
    fun getOnboardingSteps(): List<String> =
        "coupleAndLocation,weddingDate,budgetAndGuest,emailAndPassword".split(",")

    fun getExperimentVariants(): Map<String, Int>
    /**
     * Constant 3 with no remote lookup; only an override changes it.
     */
    fun getMaxRetries(): Int = 3
    /**
     * Returns an RxJava Completable whose work and timing are left entirely to the implementation.
     */
    fun setRemoteOverride(isRemote: Boolean): Completable
    fun getConfigPhases(): ConfigPhases

    /**
     * While false, a value forced in the debug options wins over the remote one.
     */
    fun isOverrideEnabled(): Boolean = false

    /**
     * Every remote-backed default below calls this afresh on each read, so whatever the returned
     * manager reports at that moment is used and this interface caches nothing.
     */
    fun getRemoteConfigManager(): RemoteConfigManager

    // Flags resolved against the debug options and the remote config
    fun isNewTaskSummaryEnabled(): Boolean
    /**
     * Abstract flags and strings with no default, decided only by the implementation;
     * isChecklistNative among them is an abstract property rather than a method.
     */
    fun isTaskSummaryEnabled(): Boolean
    fun isDiscussionEnabled(): Boolean
    fun isCovid19BannerShown(): Boolean
    fun isGuestlistFlagEnabled(): Boolean
    fun isReviewsEnabled(): Boolean
    fun isNativeVendorDetailsEnabled(): Boolean
    fun isOptionalDateOnboardingFlag(): Boolean
    fun isNativeInboxConversationFlag(): Boolean
    fun isContestVendorsEnabled(): Boolean
    fun isFabChecklistEnabled(): Boolean
    fun isSkipOnTop(): Boolean
    fun isUpgradeRequiredFlag(): Boolean
    fun isGuestFlowEnabled(): Boolean
    fun isRoleFieldFlag(): Boolean
    fun isCovid19BannerFlag(): Boolean
    fun isContestVendorsFlag(): Boolean
    fun isHappyMomentsFlag(): Boolean
    fun isHappyMomentsEnabled(): Boolean
    fun isNativeVendorCatalogFlag(): Boolean
    fun isPaperFlag(): Boolean
    fun isNativeHomescreenFlag(): Boolean
    fun isAddGuestFlag(): Boolean
    fun isWebViewValueEnabled(): Boolean
    fun isCmpFlag(): Boolean
    fun isNativeHomescreenV2Override(): Boolean
    fun isDebugForced(): Boolean
    val isChecklistNative: Boolean
    fun getEngagementGroup(): String
    fun getContestVendorsText(): String
    fun getUpdateRecommendationAlertVersion(): String
    fun getUpgradeScreenTitle(): String
    fun getUpgradeScreenMessage(): String
    fun getUpgradeScreenIconUrl(): String
    fun getUpgradeScreenActionTitle(): String
    fun getUpgradeAppstoreUrl(): String

    // Defaults handed to the remote config before any fetch
    fun isHappyMomentsFlagEnabled(): Boolean = false
    fun isShowPostSignupLayer(): Boolean = false
    fun isNativeHomescreenEnabled(): Boolean = false
    fun isNativeHomescreenV2(): Boolean = false
    fun isNativeVendorBasicCatalogEnabled(): Boolean = false
    fun isNativeVendorCatalogEnabled(): Boolean = false
    fun isNativeChecklistEnabled(): Boolean = false
    fun isNativeGuestlistEnabled(): Boolean = false
    fun isGuestlistRsvpEnabled(): Boolean = false
    fun isNativeInboxConversationEnabled(): Boolean = false
    /**
     * Unlike the fixed false defaults around it, this one reads the remote config on each call, as
     * isNativeAuthEnabled and isFacebookLoginEnabled below also do.
     */
    fun isNativeInboxRecommendedVendorsBannerEnabled(): Boolean =
        getRemoteConfigManager().getBooleanFlag("native_inbox_recommended_vendors_banner_enabled")
    fun isOptionalDateOnboarding(): Boolean = false
    fun isRoleFieldOnTop(): Boolean = false
    fun isWebMixTestEnabled(): Boolean = false
    fun isNavigationV2Enabled(): Boolean = false
    fun isFixedNavigationBarsEnabled(): Boolean = false
    fun isNativeAuthEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("native_auth_enabled")
    /**
     * Serves as the fallback for minNameLength when the remote value does not parse, so overriding
     * it changes that fallback.
     */
    fun getMinimumUsernameLength(): Int = 3
    fun isPaperEnabled(): Boolean = false
    fun isNativeSettingsEnabled(): Boolean = false
    fun isWebCardOnTopFlag(): Boolean = false
    fun isAddGuestTextfieldEnabled(): Boolean = false
    fun isDeferredDeepLinkEnabled(): Boolean = false
    fun isCmpEnabled(): Boolean = false
    fun isFacebookLoginEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("facebook_login_enabled")

    // Flags the screens read, straight from the remote config
    val isVendorsTabEnabled: Boolean get() = getRemoteConfigManager().getBooleanFlag("vendors_tab_enabled")
    /**
     * Reads the remote key show_post_signup_layer and has no link to isShowPostSignupLayer, which
     * stays a fixed false; overriding one leaves the other unchanged.
     */
    val isPostSignupEnabled: Boolean get() = getRemoteConfigManager().getBooleanFlag("show_post_signup_layer")
    fun isMultiHomeEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("multi_home_enabled")
    fun isGeoZoneCityEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("geo_zone_city_enabled")
    fun isNewListingEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("new_listing_enabled")
    fun isListingExtrasEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("listing_extras_enabled")
    fun isNewCategoriesEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("new_categories_enabled")
    fun isScrollOffsetTrackingDisabled(): Boolean = getRemoteConfigManager().getBooleanFlag("scroll_offset_tracking_disabled")
    fun isScrollTrackingDisabled(): Boolean = getRemoteConfigManager().getBooleanFlag("scroll_tracking_disabled")
    fun isLegacyScrollEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("legacy_scroll_enabled")
    fun isUseStoredDate(): Boolean = getRemoteConfigManager().getBooleanFlag("use_stored_date")
    fun isDirectory(): Boolean = getRemoteConfigManager().getBooleanFlag("directory")
    fun isTabbed(): Boolean = getRemoteConfigManager().getBooleanFlag("tabbed")
    fun useTabsPriority(): Boolean = getRemoteConfigManager().getBooleanFlag("use_tabs_priority")
    /**
     * Reads the remote key cmp_enabled on its own and does not consult isCmpEnabled or the
     * abstract isCmpFlag, so the three can return different values.
     */
    fun isConsentsEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("cmp_enabled")
    fun isNativeDeepLinkEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("native_deep_link_enabled")
    /**
     * Returns the raw remote string; no version parsing or comparison happens here.
     */
    fun getMinimumAppVersion(): String = getRemoteConfigManager().getStringFlag("upgrade_minimum_version")
    /**
     * Reads optional_date_onboarding and is independent of the fixed-false
     * isOptionalDateOnboarding and the abstract isOptionalDateOnboardingFlag.
     */
    fun withoutWeddingDate(): Boolean = getRemoteConfigManager().getBooleanFlag("optional_date_onboarding")
    fun vendorsV2Enabled(): Boolean = getRemoteConfigManager().getBooleanFlag("vendors_v2_enabled")
    /**
     * Alias of vendorsV2Enabled: overriding vendorsV2Enabled changes this too, but overriding this
     * does not change vendorsV2Enabled.
     */
    fun vendorsVersionFlag(): Boolean = vendorsV2Enabled()
    fun vendorSearchFlag(): Boolean = getRemoteConfigManager().getBooleanFlag("vendor_search_enabled")
    /**
     * Parses the remote string with toIntOrNull, so "8" gives 8. "abc", "" and " 8" give null, and
     * those fall back to getMinimumUsernameLength, which is 3 unless overridden. Any integer, zero
     * or negative included, is returned unchanged.
     */
    val minNameLength: Int
        get() = getRemoteConfigManager().getStringFlag("minimum_username_length").toIntOrNull() ?: getMinimumUsernameLength()
    /**
     * Reads the property, so overriding minNameLength changes both forms, while overriding this
     * function leaves the property as it is.
     */
    fun minNameLength(): Int = minNameLength
    /**
     * "60" yields 60 and any unparsable value yields 50. Unlike minNameLength, the fallback here
     * is a literal rather than an overridable method.
     */
    fun getNameMaxLength(): Int = getRemoteConfigManager().getStringFlag("name_max_length").toIntOrNull() ?: 50
    fun hasCustomPlanningTools(): Boolean = getRemoteConfigManager().getBooleanFlag("has_custom_planning_tools")
    fun isAddTaskFabEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("add_task_fab_enabled")
    fun isAdditionalCountry(): Boolean = getRemoteConfigManager().getBooleanFlag("additional_country")
    fun isScrollFlagEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("scroll_flag_enabled")
    fun needToBeReloaded(): Boolean = getRemoteConfigManager().getBooleanFlag("need_to_be_reloaded")
    fun getStatusBarMode(): Boolean = getRemoteConfigManager().getBooleanFlag("status_bar_mode")
    val isAdsEnabled: Boolean get() = getRemoteConfigManager().getBooleanFlag("ads_enabled")
    fun isAnalyticsLoggerEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("analytics_logger_enabled")
    /**
     * Delegates to isAr, so it returns false unless isAr is overridden. isBrazil, isCanada,
     * isFrance, isIndia and isItaly follow the same pattern with their own checks.
     */
    fun isArgentina(): Boolean = isAr()
    fun isBackAfterLoginEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("back_after_login_enabled")
    fun isBottomSearchBoxEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("bottom_search_box_enabled")
    fun isBrazil(): Boolean = isBr()
    fun isCanada(): Boolean = isCa()
    val isChatFeatureEnabled: Boolean get() = getRemoteConfigManager().getBooleanFlag("chat_feature_enabled")
    fun isChatFlagOn(): Boolean = getRemoteConfigManager().getBooleanFlag("chat_flag_on")
    val isCommunityEnabled: Boolean get() = getRemoteConfigManager().getBooleanFlag("community_enabled")
    fun isConciergeEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("concierge_enabled")
    fun isConsentEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("consent_enabled")
    fun isCountryLocked(): Boolean = getRemoteConfigManager().getBooleanFlag("country_locked")
    fun isCountrySelectionDisabled(): Boolean = getRemoteConfigManager().getBooleanFlag("country_selection_disabled")
    fun isCoupleMerged(): Boolean = getRemoteConfigManager().getBooleanFlag("couple_merged")
    fun isCovidLayerEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("covid_layer_enabled")
    val isCreateDiscussionEnabled: Boolean get() = getRemoteConfigManager().getBooleanFlag("create_discussion_enabled")
    fun isDeepNavigationEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("deep_navigation_enabled")
    fun isDressesEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("dresses_enabled")
    fun isDressesTabEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("dresses_tab_enabled")
    fun isDynamicTabsEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("dynamic_tabs_enabled")
    fun isEnglishWedding(): Boolean = getRemoteConfigManager().getBooleanFlag("english_wedding")
    val isEventsDebugEnabled: Boolean get() = getRemoteConfigManager().getBooleanFlag("events_debug_enabled")
    fun isExpandedFiltersEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("expanded_filters_enabled")
    fun isFiltersEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("filters_enabled")
    val isFiltersV2Enabled: Boolean get() = getRemoteConfigManager().getBooleanFlag("filters_v2_enabled")
    fun isFrance(): Boolean = isFr()
    val isGPAccountConfigEnabled: Boolean get() = getRemoteConfigManager().getBooleanFlag("g_p_account_config_enabled")
    fun isGeoSearchEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("geo_search_enabled")
    fun isGuestListFeatureEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("guest_list_feature_enabled")
    fun isHappyMomentEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("happy_moment_enabled")
    fun isImplicitConsentMarket(): Boolean = getRemoteConfigManager().getBooleanFlag("implicit_consent_market")
    val isInboxEnabled: Boolean get() = getRemoteConfigManager().getBooleanFlag("inbox_enabled")
    fun isIndia(): Boolean = isIn()
    fun isItaly(): Boolean = isIt()
    fun isLastCityHomeEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("last_city_home_enabled")
    fun isLegacyNavigationEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("legacy_navigation_enabled")
    fun isLegalCheckDisabled(): Boolean = getRemoteConfigManager().getBooleanFlag("legal_check_disabled")
    fun isLegalCheckboxDisabled(): Boolean = getRemoteConfigManager().getBooleanFlag("legal_checkbox_disabled")
    val isLinkAccountsEnabled: Boolean get() = getRemoteConfigManager().getBooleanFlag("link_accounts_enabled")
    fun isLocationHintEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("location_hint_enabled")
    fun isMessagesV2Enabled(): Boolean = getRemoteConfigManager().getBooleanFlag("messages_v2_enabled")
    fun isMinMessageLengthDisabled(): Boolean = getRemoteConfigManager().getBooleanFlag("min_message_length_disabled")
    fun isMoreMenuFlagOn(): Boolean = getRemoteConfigManager().getBooleanFlag("more_menu_flag_on")
    fun isNativeBudgetEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("native_budget_enabled")
    val isNativeHomeEnabled: Boolean get() = getRemoteConfigManager().getBooleanFlag("native_home_enabled")
    fun isNativeInboxEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("native_inbox_enabled")
    fun isNativeMenuEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("native_menu_enabled")
    fun isNativeTrackingEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("native_tracking_enabled")
    fun isNativeVendorsEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("native_vendors_enabled")
    fun isNativeWebsiteEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("native_website_enabled")
    fun isNeutralRolesEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("neutral_roles_enabled")
    val isNewChecklistEnabled: Boolean get() = getRemoteConfigManager().getBooleanFlag("new_checklist_enabled")
    val isNewDesignEnabled: Boolean get() = getRemoteConfigManager().getBooleanFlag("new_design_enabled")
    fun isNewEditProfileEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("new_edit_profile_enabled")
    /**
     * Uses the same parse-or-fallback pattern with fallback 1: "2" gives 2 and "v2" gives 1.
     */
    fun editProfileVariant(): Int = getRemoteConfigManager().getStringFlag("edit_profile_variant").toIntOrNull() ?: 1
    fun isNewNavigationEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("new_navigation_enabled")
    /**
     * Reads the key new_vendor_search, which is separate from new_vendor_search_enabled read by
     * isNewVendorSearchEnabled, so the two can disagree.
     */
    val isNewVendorSearch: Boolean get() = getRemoteConfigManager().getBooleanFlag("new_vendor_search")
    fun isNewVendorSearchEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("new_vendor_search_enabled")
    fun isNewsletterEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("newsletter_enabled")
    fun isOneTrustEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("one_trust_enabled")
    fun isOpenInCurrentTabEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("open_in_current_tab_enabled")
    fun isOtherEnglish(): Boolean = getRemoteConfigManager().getBooleanFlag("other_english")
    fun isOtherSpanishMatrimonio(): Boolean = getRemoteConfigManager().getBooleanFlag("other_spanish_matrimonio")
    fun isPhoneEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("phone_enabled")
    fun isPlannerDeepLinkEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("planner_deep_link_enabled")
    fun isPlannerTabEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("planner_tab_enabled")
    fun isPortuguese(): Boolean = getRemoteConfigManager().getBooleanFlag("portuguese")
    fun isPusherAvailable(): Boolean = getRemoteConfigManager().getBooleanFlag("pusher_available")
    fun isRecommendationsBannerEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("recommendations_banner_enabled")
    val isRedesignEnabled: Boolean get() = getRemoteConfigManager().getBooleanFlag("redesign_enabled")
    fun isRegionSearchEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("region_search_enabled")
    fun isRegisterV1Enabled(): Boolean = getRemoteConfigManager().getBooleanFlag("register_v1_enabled")
    fun isRoleDropDownEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("role_drop_down_enabled")
    fun isRolesEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("roles_enabled")
    fun isSectionOneEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("section_one_enabled")
    fun isSectionThreeEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("section_three_enabled")
    fun isSectionTwoEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("section_two_enabled")
    fun isSignupStepsEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("signup_steps_enabled")
    fun isSkipEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("skip_enabled")
    fun isSocialNetworksEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("social_networks_enabled")
    fun isSpanish(): Boolean = getRemoteConfigManager().getBooleanFlag("spanish")
    fun isSpanishMatrimonio(): Boolean = getRemoteConfigManager().getBooleanFlag("spanish_matrimonio")
    fun isSpanishOrganizer(): Boolean = getRemoteConfigManager().getBooleanFlag("spanish_organizer")
    fun isTabsEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("tabs_enabled")
    fun isToolbarFilterEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("toolbar_filter_enabled")
    fun isTypedHomeTabEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("typed_home_tab_enabled")
    fun isTypedVendorsTabEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("typed_vendors_tab_enabled")
    /**
     * Reads the same key, vendor_search_enabled, as vendorSearchFlag, so both follow one remote
     * value unless either is overridden.
     */
    fun isVendorSearchEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("vendor_search_enabled")
    val vendorManagerVisibility: Boolean get() = getRemoteConfigManager().getBooleanFlag("vendor_manager_visibility")
    fun isVendorsFilterFormEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("vendors_filter_form_enabled")
    fun isWeddingDateOptional(): Boolean = getRemoteConfigManager().getBooleanFlag("wedding_date_optional")
    val isWeddingWebsiteEnabled: Boolean get() = getRemoteConfigManager().getBooleanFlag("wedding_website_enabled")
    val isWeddingWire: Boolean get() = getRemoteConfigManager().getBooleanFlag("wedding_wire")
    fun shouldReorderRoleField(): Boolean = getRemoteConfigManager().getBooleanFlag("should_reorder_role_field")
    fun isTabNavigationEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("tab_navigation_enabled")
    fun isExtendedFiltersEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("extended_filters_enabled")
    fun isCurrentTabNavigationEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("current_tab_navigation_enabled")
    /**
     * Alias of isNativeAuthEnabled, which reads native_auth_enabled. Overriding
     * isNativeAuthEnabled changes this too, but not the reverse.
     */
    fun isNativeLoginEnabled(): Boolean = isNativeAuthEnabled()
    fun isKeepTabEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("keep_tab_enabled")
    fun isDirectNavigationEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("direct_navigation_enabled")

    // Only the "cO" market code matches
    private fun isCountry(code: String): Boolean = code.equals("cO", true)
}
