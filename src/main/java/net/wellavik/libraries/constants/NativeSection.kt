/*
 * Enumerates the four native app sections: onboarding, chat, vendors and home.
 */
package net.wellavik.libraries.constants

enum class NativeSection { NATIVE_ONBOARDING, NATIVE_CHAT, NATIVE_VENDORS, NATIVE_HOME }
