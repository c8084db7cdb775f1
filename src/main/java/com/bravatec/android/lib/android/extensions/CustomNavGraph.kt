package com.bravatec.android.lib.android.extensions

/**
 * State that navigateTo and manageChildrenLifecycle hand to a fragment when it is hidden or shown.
 */
enum class CustomNavGraphState {
    HIDDEN, SHOWN
}

/**
 * A fragment that wants to know when the custom navigation hides or shows it.
 */
interface CustomNavGraphItem {
    fun onHide()
    fun onShow()
}
