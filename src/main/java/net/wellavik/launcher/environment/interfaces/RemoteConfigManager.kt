/*
 * Declares the reads of the app's remote configuration: lookups of a Boolean or a String by key,
 * one Boolean per feature, and typed getters for the retry count, the engagement group and the
 * upgrade screen texts. The interface fixes only names and return types; how each maps to a stored
 * key is left to implementations. setDefaults returns a Completable, so its work is observed
 * through a subscription.
 */
package net.wellavik.launcher.environment.interfaces

import io.reactivex.Completable

/**
 * The remote config values behind the feature flags, read at call time.
 */
interface RemoteConfigManager {
    /**
     * The Kotlin return types are non-null, so an implementation must answer an unknown key with
     * some Boolean or String rather than null.
     */
    fun getBooleanFlag(key: String): Boolean
    fun getStringFlag(key: String): String

    /**
     * Sets the defaults of every key and, when fetch is true, fetches the remote values.
     */
    fun setDefaults(defaultMap: Map<String, Any>, fetch: Boolean): Completable

    fun isNewTaskSummaryEnabled(): Boolean
    fun isTaskSummaryEnabled(): Boolean
    fun isFabChecklistEnabled(): Boolean
    fun isCmpEnabled(): Boolean
    fun isPaperEnabled(): Boolean
    fun isHappyMomentsEnabled(): Boolean
    fun isHappyMomentsFlagEnabled(): Boolean
    fun isWebCardOnTop(): Boolean
    fun isRoleFieldEnabled(): Boolean
    fun isCovid19BannerEnabled(): Boolean
    fun isChecklistNative(): Boolean
    fun isNativeHomescreenV2Enabled(): Boolean
    fun isNativeHomescreenEnabled(): Boolean
    fun isNativeInboxConversationEnabled(): Boolean
    fun isNativeVendorCatalogEnabled(): Boolean
    fun isNativeVendorDetailsEnabled(): Boolean
    fun isNativeGuestlistEnabled(): Boolean
    fun isWebMixTestEnabled(): Boolean
    fun isOptionalDateOnboardingEnabled(): Boolean
    fun isAddGuestTextfieldEnabled(): Boolean
    fun isContestVendorsEnabled(): Boolean
    fun isContestVendorsFlagEnabled(): Boolean
    fun isDiscussionEnabled(): Boolean
    fun isReviewsEnabled(): Boolean
    fun isGuestFlowEnabled(): Boolean
    fun isUpgradeRequired(): Boolean
    /**
     * The only Int getter; nothing in this interface bounds its range.
     */
    fun getMaxRetries(): Int
    fun getEngagementGroup(): String
    fun getContestVendorsText(): String
    fun getUpdateRecommendationAlertVersion(): String
    fun getUpgradeScreenTitle(): String
    fun getUpgradeScreenMessage(): String
    fun getUpgradeScreenIconUrl(): String
    fun getUpgradeScreenActionTitle(): String
    fun getUpgradeAppstoreUrl(): String
}
