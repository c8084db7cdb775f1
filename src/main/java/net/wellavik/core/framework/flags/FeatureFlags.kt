package net.wellavik.core.framework.flags

import io.reactivex.Completable
import net.wellavik.launcher.environment.interfaces.ConfigPhases
import net.wellavik.launcher.environment.interfaces.RemoteConfigManager

/**
 * Country, planet and Greek-letter checks have defaults here; implementers must supply the option,
 * value, variant, override and phase members.
 */
interface FeatureFlags {
    /**
     * Each country check compares codes ignoring case, so "uK" and "UK" are treated alike.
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
     * Planet flags default to on and Greek-letter flags to off; an implementation may override
     * either.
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
    fun isRemoteOptionEnabled(): Boolean

    // Both options are always evaluated, primary first
    fun isAnyOptionEnabled(): Boolean = isPrimaryOptionEnabled() or isSecondaryOptionEnabled()

    fun getAlphaValue(): String
    fun getBetaValue(): String
    fun getGammaValue(): String
    fun getDeltaValue(): String
    fun getEpsilonValue(): String
    fun getZetaValue(): String
    fun getEtaValue(): String
    fun getThetaValue(): String

    /**
     * Splitting on commas gives four steps in this order, first "coupleAndLocation" and last
     * "emailAndPassword".
     */
    fun getOnboardingSteps(): List<String> =
        "coupleAndLocation,weddingDate,budgetAndGuest,emailAndPassword".split(",")

    fun getExperimentVariants(): Map<String, Int>
    /**
     * Defaults to 3 unless an implementation overrides it.
     */
    fun getMaxRetries(): Int = 3
    fun setRemoteOverride(isRemote: Boolean): Completable
    fun getConfigPhases(): ConfigPhases

    /**
     * While false, a value forced in the debug options wins over the remote one.
     */
    fun isOverrideEnabled(): Boolean = false

    fun getRemoteConfigManager(): RemoteConfigManager

    // Flags resolved against the debug options and the remote config
    fun isNewTaskSummaryEnabled(): Boolean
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
    fun isNativeInboxRecommendedVendorsBannerEnabled(): Boolean = false
    fun isOptionalDateOnboarding(): Boolean = false
    fun isRoleFieldOnTop(): Boolean = false
    fun isWebMixTestEnabled(): Boolean = false
    fun isNavigationV2Enabled(): Boolean = false
    fun isFixedNavigationBarsEnabled(): Boolean = false
    fun isNativeAuthEnabled(): Boolean = false
    fun getMinimumUsernameLength(): Int = 3
    fun isPaperEnabled(): Boolean = false
    fun isNativeSettingsEnabled(): Boolean = false
    fun isWebCardOnTopFlag(): Boolean = false
    fun isAddGuestTextfieldEnabled(): Boolean = false
    fun isDeferredDeepLinkEnabled(): Boolean = false
    fun isCmpEnabled(): Boolean = false
    fun isFacebookLoginEnabled(): Boolean = false

    // Flags the screens read, straight from the remote config
    val isVendorsTabEnabled: Boolean get() = getRemoteConfigManager().getBooleanFlag("vendors_tab_enabled")
    val isPostSignupEnabled: Boolean get() = getRemoteConfigManager().getBooleanFlag("show_post_signup_layer")
    fun isMultiHomeEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("multi_home_enabled")
    fun useTabsPriority(): Boolean = getRemoteConfigManager().getBooleanFlag("use_tabs_priority")
    fun isConsentsEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("cmp_enabled")
    fun isNativeDeepLinkEnabled(): Boolean = getRemoteConfigManager().getBooleanFlag("native_deep_link_enabled")
    fun getMinimumAppVersion(): String = getRemoteConfigManager().getStringFlag("upgrade_minimum_version")

    // Only the "cO" market code matches
    private fun isCountry(code: String): Boolean = code.equals("cO", true)
}
