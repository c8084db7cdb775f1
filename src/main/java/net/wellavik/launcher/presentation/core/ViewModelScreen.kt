/*
 * Screen contract exposing a web view model and host activity. Back navigation defaults to
 * reporting no back step, and tab visibility defaults to a no-op.
 */
package net.wellavik.launcher.presentation.core

import android.app.Activity
import com.bravatec.android.lib.navigation.interfaces.DeepScreen
import net.wellavik.launcher.presentation.screens.webview.viewmodel.WebViewContract

interface ViewModelScreen : DeepScreen {

    val webViewModel: WebViewContract?

    val hostActivity: Activity?

    fun canGoBack(): Boolean = false

    fun setTabVisible(isVisible: Boolean) = Unit

    fun goBack(): Boolean = false
}
