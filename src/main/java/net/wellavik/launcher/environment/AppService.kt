/*
 * Lists the services whose API versions are keyed in the environment's version map.
 */
package net.wellavik.launcher.environment

enum class AppService {
    CORE,
    PUSHER,
    NATIVE_ONBOARDING,
    NATIVE_CHAT,
    NATIVE_VENDORS,
    NATIVE_VENDORS_HSC_V2,
    NATIVE_HOME,
    NATIVE_CHECKLIST,
    NATIVE_INBOX
}
