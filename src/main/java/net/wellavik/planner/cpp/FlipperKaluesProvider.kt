/*
 * Exposes string values returned by native functions in "flipper-native-lib". The library is
 * loaded when an instance is constructed.
 */
package net.wellavik.planner.cpp

class FlipperKaluesProvider {

    external fun apiKey(isDebug: Boolean = false): String
    external fun signupAfterOnBoardingExperimentId(str: String = "cO", isDebug: Boolean = false): String
    external fun onboardingSkipOnTopVsBottomExperimentId(str: String = "cO", isDebug: Boolean = false): String
    external fun checkListWebVsNativeExperimentId(str: String = "cO", isDebug: Boolean = false): String

    /**
     * This must run before any external call. Construction guarantees it does, since methods need
     * an instance.
     */
    init {
        System.loadLibrary("flipper-native-lib")
    }

}
