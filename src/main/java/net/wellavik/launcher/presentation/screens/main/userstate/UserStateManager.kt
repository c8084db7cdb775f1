/*
 * Contract for tracking the main screen's signed-in user: the view model it reports to, login and
 * logout changes, web readiness, and user-info messages sent by web content.
 */
package net.wellavik.launcher.presentation.screens.main.userstate

import net.wellavik.launcher.presentation.screens.main.viewmodel.MainScreenContract

/**
 * Handles the logic for managing the main screen user state.
 */
interface UserStateManager {
    fun setViewModel(viewModel: MainScreenContract)
    fun logout()
    fun setWebReady(ready: Boolean)
    fun isLogged(value: String, showConversionPopup: Boolean, keepUserState: Boolean = false)
    fun handleWebMessage(type: String, data: String)
    fun isLogged(): Boolean
    fun isWebReady(): Boolean
}
