/*
 * Declares one read-only Boolean, isNativeAuthEnabled, for implementers to supply.
 */
package net.wellavik.launcher.environment.interfaces

interface NativeAuthFlag {
    val isNativeAuthEnabled: Boolean
}
