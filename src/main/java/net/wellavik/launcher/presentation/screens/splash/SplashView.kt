/*
 * What the splash logic needs from its screen: a lifecycle scope, a context and ways to close.
 */
package net.wellavik.launcher.presentation.screens.splash

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope

interface SplashView {
    val lifecycleScope: LifecycleCoroutineScope
    fun finish()
    fun dismiss()
    val context: Context
}
