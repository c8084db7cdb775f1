/*
 * Holds string resource ids whose resolved values serve as preference keys for the debug flags,
 * read from the imported launcher R class. The class and its fields are package-private, so only
 * code in this package reads them, and each id has to be resolved to its string through a Context
 * before it works as a key.
 */
package net.wellavik.planner.libs.lib_debug_settings;

import co.com.matrimonio.launcher.R;

/**
 * String resources whose values are the preference keys of the debug settings flags.
 */
final class DebugResourceKeys {
    /**
     * The first three onboarding keys lack the valueKey prefix the rest carry; the names are used
     * as they stand.
     */
    static final int onboardingOptionalDate = R.string.debug_onboarding_optional_date;
    static final int onboardingRoleAsFirstInput = R.string.debug_onboarding_role_as_first_input;
    static final int onboardingMultistepSignup = R.string.debug_onboarding_multistep_signup;
    static final int valueKeyHomeNative = R.string.debug_home_native;
    static final int valueKeyHomeRedesignV2 = R.string.debug_home_redesign_v2;
    static final int valueKeyHomeUserSettings = R.string.debug_home_user_settings;
    static final int valueKeyHomeWebCardOnTop = R.string.debug_home_web_card_on_top;
    static final int valueKeyToolsNativeInbox = R.string.debug_tools_native_inbox;
    static final int valueKeyInboxRecommendedBanner = R.string.debug_inbox_recommended_banner;
    static final int valueKeyToolsNativeChecklist = R.string.debug_tools_native_checklist;
    static final int valueKeyToolsNativeGuestlist = R.string.debug_tools_native_guestlist;
    static final int valueKeyToolsRsvp = R.string.debug_tools_rsvp;
    static final int valueKeyToolsPaper = R.string.debug_tools_paper;
    static final int valueKeyToolsSlot7 = R.string.debug_tools_slot7;
    static final int valueKeyToolsFabChecklist = R.string.debug_tools_fab_checklist;
    static final int valueKeyShowInputToAddGuest = R.string.debug_show_input_to_add_guest;
    static final int valueKeyCatalogNative = R.string.debug_catalog_native;
    static final int valueKeyCatalogNativeWithSpotlights = R.string.debug_catalog_native_with_spotlights;
    static final int valueKeyAuthNative = R.string.debug_auth_native;
    static final int valueKeyAuthPostSignupLayer = R.string.debug_auth_post_signup_layer;
    static final int valueKeyAuthCmp = R.string.debug_auth_cmp;
    static final int valueKeyAuthFacebookLoginEnabled = R.string.debug_auth_facebook_login_enabled;
    /**
     * Changing a resource's value changes the key, so a flag saved under the old string is not
     * read back.
     */
    static final int valueKeyNavigationV2 = R.string.debug_navigation_v2;
    static final int valueKeyNavigationFixedBars = R.string.debug_navigation_fixed_bars;
    static final int valueKeyReviewsHappyMoments = R.string.debug_reviews_happy_moments;
    static final int valueKeyAnalyticsTrackingDebugging = R.string.debug_analytics_tracking_debugging;

    /**
     * The private constructor stops instances; the class is only a holder of static ids.
     */
    private DebugResourceKeys() {}
}
