/*
 * No-argument callback that runs the toast config's action, or does nothing when that action is
 * null.
 */
package net.wellavik.launcher.presentation.screens.main

import net.wellavik.libraries.lib_events.model.ToastConfig

class EventModelRunnable(
    private val toastConfig: ToastConfig
) : () -> Unit {
    override fun invoke() {
        toastConfig.action?.invoke()
    }
}
