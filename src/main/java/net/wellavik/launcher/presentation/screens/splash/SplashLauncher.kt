/*
 * Contract for attaching an activity, launching an incoming intent and supplying a
 * SplashNavigator.
 */
package net.wellavik.launcher.presentation.screens.splash

import android.app.Activity
import android.content.Intent

interface SplashLauncher {
    fun attach(activity: Activity)
    fun launchIntent(intent: Intent?, requireFlag: Boolean)
    fun setNavigator(navigator: SplashNavigator)
}
