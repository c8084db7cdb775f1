/*
 * Destinations the splash screen can route to once its startup work ends.
 */
package net.wellavik.launcher.presentation.screens.splash

import android.content.Intent

interface SplashNavigator {
    fun openMain()
    fun openOnBoarding()
    fun openUpgradeLayer()
    fun openMainWithUrl(url: String)
    fun openMainWithIntent(intent: Intent)
}
