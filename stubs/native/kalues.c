/*
 * Stand-in for the app's native libraries native-lib and flipper-native-lib (the sources of
 * net.wellavik.planner.cpp's external functions are not part of this code): each function answers a
 * placeholder setting, as the string resources of the SDK settings do, so that the start runs.
 * The build compiles it with gcc into both library names (pom.xml); the tests load them through
 * java.library.path.
 */
#include <jni.h>

#define TEXT(name, value) \
    JNIEXPORT jstring JNICALL Java_net_wellavik_planner_cpp_KaluesProvider_##name(JNIEnv *env, jobject self) \
    { return (*env)->NewStringUTF(env, value); }
#define TEXT_OF(name, value) \
    JNIEXPORT jstring JNICALL Java_net_wellavik_planner_cpp_KaluesProvider_##name(JNIEnv *env, jobject self, jstring market) \
    { return (*env)->NewStringUTF(env, value); }
#define FLIPPER_ID(name, value) \
    JNIEXPORT jstring JNICALL Java_net_wellavik_planner_cpp_FlipperKaluesProvider_##name(JNIEnv *env, jobject self, jstring market, jboolean debug) \
    { return (*env)->NewStringUTF(env, value); }

TEXT(stripePrePublishableKey, "pk_test_placeholder")
TEXT(stripePrdPublishableKey, "pk_live_placeholder")
TEXT(comscoreProjectId, "0000000")
TEXT(apiPartner, "placeholder-partner")
TEXT(apiAuthUser, "placeholder-user")
TEXT(apiAuthPwd, "placeholder-password")
TEXT(consentCdnLocation, "cdn.example")
TEXT(pusherChannelAnonymousPrefix, "anonymous-")
TEXT(pusherChannelSignedPrefix, "private-")
TEXT(pusherEndPoint, "/pusher/auth")
TEXT_OF(consentDomainId, "00000000-0000-0000-0000-000000000000")
TEXT_OF(consentTestDomainId, "00000000-0000-0000-0000-000000000000-test")
TEXT_OF(googleSigningRequestIdToken, "000000000000-placeholder.apps.googleusercontent.com")
/* the push notifications' Firebase app takes these as its API key and app id (PushNotificationsManager) */
TEXT_OF(pusherPrdKey, "AIzaSyPlaceholderPushNotificationsKey00")
TEXT_OF(pusherPreKey, "1:000000000001:android:0000000000000001")
TEXT_OF(firebaseProjectApiKey, "AIzaSyPlaceholderPlaceholderPlaceholde")
TEXT_OF(firebaseProjectAppId, "1:000000000000:android:0000000000000000")

JNIEXPORT jstring JNICALL Java_net_wellavik_planner_cpp_FlipperKaluesProvider_apiKey(JNIEnv *env, jobject self, jboolean debug)
{ return (*env)->NewStringUTF(env, "placeholder-experiments-key"); }
FLIPPER_ID(signupAfterOnBoardingExperimentId, "signup-after-onboarding")
FLIPPER_ID(onboardingSkipOnTopVsBottomExperimentId, "onboarding-skip-on-top-vs-bottom")
FLIPPER_ID(checkListWebVsNativeExperimentId, "checklist-web-vs-native")
