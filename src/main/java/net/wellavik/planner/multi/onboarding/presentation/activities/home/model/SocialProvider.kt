/*
 * Identifies a sign-in provider by providerName; the Google branch also tells a signed-out state
 * apart from a consent answer.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.model

sealed class SocialProvider(val providerName: String) {

    object EmptyProvider : SocialProvider("")
    object FacebookProvider : SocialProvider("facebook")

    /**
     * Both Google subtypes report the same providerName, so callers must check the subtype to tell
     * them apart.
     */
    sealed class GoogleProvider : SocialProvider("google") {
        object GoogleSignedOut : GoogleProvider()
        class GoogleConsent(val consent: Boolean) : GoogleProvider()
    }
}
