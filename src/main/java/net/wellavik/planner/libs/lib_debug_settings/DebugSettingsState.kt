/*
 * Builds a read-only snapshot of debug overrides from the app's default shared preferences: four
 * environment strings plus grouped nullable feature flags. DebugSettingsFactory.create reads every
 * value at call time, the environment entries under literal keys and the flags under keys taken
 * from string resources through DebugResourceKeys. Flags go through readOptionalBoolean, which
 * keeps a never-stored flag as null instead of turning it into false. The outer class and every
 * nested group implement Serializable, so the whole snapshot can be written with Java
 * serialization.
 */
package net.wellavik.planner.libs.lib_debug_settings

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.component.KoinComponent
import java.io.Serializable

/**
 * All properties are vals with no setters, so a snapshot never reflects later preference edits;
 * call create again to see them.
 */
class DebugSettingsState(
    val environment: EnvironmentSettings,
    val onboarding: OnboardingFlags,
    val home: HomeFlags,
    val tools: ToolsFlags,
    val catalog: CatalogFlags,
    val auth: AuthFlags,
    val navigation: NavigationFlags,
    val reviews: ReviewsFlags,
    val analytics: AnalyticsFlags,
) : Serializable {
    /**
     * Each entry is null when its key was never stored, because create passes null as the
     * getString default.
     */
    class EnvironmentSettings(
        val mobileWebEnvironment: String?,
        val webEnvironment: String?,
        val apiEnvironment: String?,
        val nativeApiEnvironment: String?,
    ) : Serializable

    /**
     * Like the other flag groups, each value is true or false as stored, or null when the key is
     * absent.
     */
    class HomeFlags(
        val homeNative: Boolean?,
        val homeRedesignV2: Boolean?,
        val homeUserSettings: Boolean?,
        val homeWebCardOnTop: Boolean?,
    ) : Serializable

    class ReviewsFlags(
        val happyMoments: Boolean?,
    ) : Serializable

    class OnboardingFlags(
        val optionalDate: Boolean?,
        val roleAsFirstInput: Boolean?,
        val multistepSignup: Boolean?,
    ) : Serializable

    /**
     * Each field here is filled by its own readOptionalBoolean call with one resource key, so
     * adding a field needs a matching key lookup in create.
     */
    class ToolsFlags(
        val nativeInbox: Boolean?,
        val inboxRecommendedBanner: Boolean?,
        val nativeChecklist: Boolean?,
        val nativeGuestlist: Boolean?,
        val rsvp: Boolean?,
        val paper: Boolean?,
        val toolsSlot7: Boolean?,
        val fabChecklist: Boolean?,
        val showInputToAddGuest: Boolean?,
    ) : Serializable

    class CatalogFlags(
        val catalogNative: Boolean?,
        val nativeWithSpotlights: Boolean?,
    ) : Serializable

    class AuthFlags(
        val authNative: Boolean?,
        val postSignupLayer: Boolean?,
        val cmp: Boolean?,
        val facebookLoginEnabled: Boolean?,
    ) : Serializable

    class NavigationFlags(
        val navigationV2: Boolean?,
        val fixedBars: Boolean?,
    ) : Serializable

    class AnalyticsFlags(
        val trackingDebugging: Boolean?,
    ) : Serializable

    /**
     * As a named companion, its create is called as DebugSettingsState.create(context) and is also
     * reachable through DebugSettingsState.DebugSettingsFactory.
     */
    companion object DebugSettingsFactory : KoinComponent {
        /**
         * Each call reads live values; PreferencesHelper.getDebugPreferences is called again for
         * every field, and each call resolves to the default preferences file, so all reads go to
         * the same store.
         */
        fun create(context: Context): DebugSettingsState {
            // A value stored under one of these keys that is not a String makes getString throw
            // ClassCastException, which create does not catch.
            val environment =
                EnvironmentSettings(
                    mobileWebEnvironment =
                        PreferencesHelper.getDebugPreferences(context).getString(
                            "mobileWebEnvironment",
                            null,
                        ),
                    webEnvironment = PreferencesHelper.getDebugPreferences(context).getString("webEnvironment", null),
                    apiEnvironment = PreferencesHelper.getDebugPreferences(context).getString("apiEnvironment", null),
                    nativeApiEnvironment =
                        PreferencesHelper.getDebugPreferences(context).getString(
                            "nativeApiEnvironment",
                            null,
                        ),
                )

            // Flag keys come from context.getString on resource ids, so the stored key is the
            // resource text; changing that text leaves values stored under the old key unread.
            val onboarding =
                OnboardingFlags(
                    optionalDate =
                        readOptionalBoolean(
                            PreferencesHelper.getDebugPreferences(context),
                            context.getString(DebugResourceKeys.onboardingOptionalDate),
                        ),
                    roleAsFirstInput =
                        readOptionalBoolean(
                            PreferencesHelper.getDebugPreferences(context),
                            context.getString(DebugResourceKeys.onboardingRoleAsFirstInput),
                        ),
                    multistepSignup =
                        readOptionalBoolean(
                            PreferencesHelper.getDebugPreferences(context),
                            context.getString(DebugResourceKeys.onboardingMultistepSignup),
                        ),
                )

            val home =
                HomeFlags(
                    homeNative = readOptionalBoolean(PreferencesHelper.getDebugPreferences(context), context.getString(DebugResourceKeys.valueKeyHomeNative)),
                    homeRedesignV2 = readOptionalBoolean(PreferencesHelper.getDebugPreferences(context), context.getString(DebugResourceKeys.valueKeyHomeRedesignV2)),
                    homeUserSettings = readOptionalBoolean(PreferencesHelper.getDebugPreferences(context), context.getString(DebugResourceKeys.valueKeyHomeUserSettings)),
                    homeWebCardOnTop = readOptionalBoolean(PreferencesHelper.getDebugPreferences(context), context.getString(DebugResourceKeys.valueKeyHomeWebCardOnTop)),
                )

            val tools =
                ToolsFlags(
                    nativeInbox = readOptionalBoolean(PreferencesHelper.getDebugPreferences(context), context.getString(DebugResourceKeys.valueKeyToolsNativeInbox)),
                    inboxRecommendedBanner = readOptionalBoolean(PreferencesHelper.getDebugPreferences(context), context.getString(DebugResourceKeys.valueKeyInboxRecommendedBanner)),
                    nativeChecklist = readOptionalBoolean(PreferencesHelper.getDebugPreferences(context), context.getString(DebugResourceKeys.valueKeyToolsNativeChecklist)),
                    nativeGuestlist = readOptionalBoolean(PreferencesHelper.getDebugPreferences(context), context.getString(DebugResourceKeys.valueKeyToolsNativeGuestlist)),
                    rsvp = readOptionalBoolean(PreferencesHelper.getDebugPreferences(context), context.getString(DebugResourceKeys.valueKeyToolsRsvp)),
                    paper = readOptionalBoolean(PreferencesHelper.getDebugPreferences(context), context.getString(DebugResourceKeys.valueKeyToolsPaper)),
                    toolsSlot7 = readOptionalBoolean(PreferencesHelper.getDebugPreferences(context), context.getString(DebugResourceKeys.valueKeyToolsSlot7)),
                    fabChecklist = readOptionalBoolean(PreferencesHelper.getDebugPreferences(context), context.getString(DebugResourceKeys.valueKeyToolsFabChecklist)),
                    showInputToAddGuest = readOptionalBoolean(PreferencesHelper.getDebugPreferences(context), context.getString(DebugResourceKeys.valueKeyShowInputToAddGuest)),
                )

            val catalog =
                CatalogFlags(
                    catalogNative = readOptionalBoolean(PreferencesHelper.getDebugPreferences(context), context.getString(DebugResourceKeys.valueKeyCatalogNative)),
                    nativeWithSpotlights = readOptionalBoolean(PreferencesHelper.getDebugPreferences(context), context.getString(DebugResourceKeys.valueKeyCatalogNativeWithSpotlights)),
                )

            // No default is applied to these flags, so consumers of the snapshot decide what a
            // null cmp or facebookLoginEnabled means.
            val auth =
                AuthFlags(
                    authNative = readOptionalBoolean(PreferencesHelper.getDebugPreferences(context), context.getString(DebugResourceKeys.valueKeyAuthNative)),
                    postSignupLayer = readOptionalBoolean(PreferencesHelper.getDebugPreferences(context), context.getString(DebugResourceKeys.valueKeyAuthPostSignupLayer)),
                    cmp = readOptionalBoolean(PreferencesHelper.getDebugPreferences(context), context.getString(DebugResourceKeys.valueKeyAuthCmp)),
                    facebookLoginEnabled = readOptionalBoolean(PreferencesHelper.getDebugPreferences(context), context.getString(DebugResourceKeys.valueKeyAuthFacebookLoginEnabled)),
                )

            val navigation =
                NavigationFlags(
                    navigationV2 = readOptionalBoolean(PreferencesHelper.getDebugPreferences(context), context.getString(DebugResourceKeys.valueKeyNavigationV2)),
                    fixedBars = readOptionalBoolean(PreferencesHelper.getDebugPreferences(context), context.getString(DebugResourceKeys.valueKeyNavigationFixedBars)),
                )

            val reviews =
                ReviewsFlags(
                    happyMoments = readOptionalBoolean(PreferencesHelper.getDebugPreferences(context), context.getString(DebugResourceKeys.valueKeyReviewsHappyMoments)),
                )

            // This group holds a single entry, so trackingDebugging stays null until its key has
            // been written at least once.
            val analytics =
                AnalyticsFlags(
                    trackingDebugging = readOptionalBoolean(PreferencesHelper.getDebugPreferences(context), context.getString(DebugResourceKeys.valueKeyAnalyticsTrackingDebugging)),
                )

            // Every group is built in full before this constructor call, so a failed read aborts
            // create without returning a partial snapshot.
            return DebugSettingsState(
                environment = environment,
                onboarding = onboarding,
                home = home,
                tools = tools,
                catalog = catalog,
                auth = auth,
                navigation = navigation,
                reviews = reviews,
                analytics = analytics,
            )
        }

        // Returns null when the key has never been stored, so unset flags stay distinguishable from false.
        private fun readOptionalBoolean(
            preferences: SharedPreferences,
            key: String?,
        ): Boolean? {
            // getBoolean runs first with default false; a key holding a non-Boolean value throws
            // ClassCastException here.
            val value = preferences.getBoolean(key, false)
            // Example: an absent key makes getBoolean return false, but contains is false, so null
            // comes back; a stored false gives contains true and returns false; a stored true
            // returns true.
            return if (!preferences.contains(key)) null else value
        }
    }
}
