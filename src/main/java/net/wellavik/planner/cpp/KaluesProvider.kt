/*
 * Singleton exposing string values returned by native functions in "native-lib". Several functions
 * take a key argument that defaults to "cO". The private ones are reached only through public
 * getters that always pass that default.
 */
package net.wellavik.planner.cpp

object KaluesProvider {

    external fun stripePrePublishableKey(): String
    external fun stripePrdPublishableKey(): String
    external fun comscoreProjectId(): String
    external fun apiPartner(): String
    external fun apiAuthUser(): String
    external fun apiAuthPwd(): String
    external fun consentDomainId(str: String = "cO"): String
    external fun consentTestDomainId(str: String = "cO"): String
    external fun consentCdnLocation(): String
    external fun pusherChannelAnonymousPrefix(): String
    external fun pusherChannelSignedPrefix(): String
    external fun pusherEndPoint(): String

    /**
     * The getter calls the private external with its default argument, so callers cannot supply a
     * different key.
     */
    private external fun googleSigningRequestIdToken(key: String = "cO"): String
    fun getGoogleSigningRequestIdToken(): String = googleSigningRequestIdToken()

    private external fun pusherPrdKey(key: String = "cO"): String
    fun getPusherPrdKey(): String = pusherPrdKey()

    private external fun pusherPreKey(key: String = "cO"): String
    fun getPusherPreKey(): String = pusherPreKey()

    external fun firebaseProjectApiKey(key: String = "cO"): String

    external fun firebaseProjectAppId(key: String = "cO"): String

    /**
     * The object initializer runs on first access, which loads the library before any external
     * function executes.
     */
    init {
        System.loadLibrary("native-lib")
    }
}
