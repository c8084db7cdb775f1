/*
 * Registers the preference key names as Koin singletons so that other components can inject them.
 * Each key is a constant String bound under its own named qualifier.
 */
package net.wellavik.core.preferences.di

import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Every definition has type String and none is registered without a qualifier, so consumers must
 * resolve each key with get(named(...)) using the exact qualifier text.
 */
val preferencesModule = module {
    // These three BottomAlert values end with an underscore, unlike the other values.
    single(named("BottomAlert.appearanceDelayPrefixKey")) { "BOTTOM_ALERT_DELAY_" }
    single(named("BottomAlert.appearanceClickedPrefixKey")) { "BOTTOM_ALERT_CLICKED_" }
    single(named("BottomAlert.appearanceCloseClickedPrefixKey")) { "BOTTOM_ALERT_CLOSE_CLICKED_" }
    single(named("Chat.botCanBeShownFromBackend")) { "CHATBOT_CAN_BE_SHOWN_FROM_BACKEND_LAST_VALUE" }
    single(named("Parameters.tokenKey")) { "sharedPreferencesToken" }
    single(named("GUID.randomKey")) { "PREF_RANDOM_GUID" }
    // The "_v2" suffix is part of the key text that consumers receive.
    single(named("Reviews.numSessionsKey")) { "NUM_SESSIONS_DONE_v2" }
    single(named("Reviews.installOrUpdateDateKey")) { "INSTALL_OR_UPDATE_DATE_v2" }
    single(named("Reviews.remindMeLaterKey")) { "REMIND_ME_LATER" }
    single(named("Reviews.avoidShowOnCurrentVersionKey")) { "AVOID_SHOW_ON_CURRENT_VERSION" }
    single(named("Reviews.userHasInteractedWithReviewsOnCurrentVersionKey")) { "USER_HAS_INTERACTED_WITH_REVIEWS_ON_CURRENT_VERSION" }
    single(named("Reviews.internalReviewSentKey")) { "INTERNAL_REVIEW_SENT" }
    single(named("Reviews.lastAppVersionKey")) { "LAST_APP_VERSION" }
    single(named("Reviews.reviewDoneKey")) { "REVIEW_DONE" }
    single(named("Reviews.dontReviewKey")) { "DONT_REVIEW" }
    single(named("Survey.eventSentKey")) { "talsanoEventHasBeenSent" }
    single(named("UpdateAppLayer.userHasClickedOnUpdateAppAlertKey")) { "USER_HAS_CLICKED_ON_UPDATE_APP_ALERT" }
    single(named("UpdateAppLayer.userHasClickedOnCloseAppAlertKey")) { "USER_HAS_CLICKED_ON_CLOSE_APP_ALERT" }
    single(named("Vendors.geoPreferencesIdKey")) { "PREFERENCE_KEY_GEO_PREFERENCES_ID" }
}
