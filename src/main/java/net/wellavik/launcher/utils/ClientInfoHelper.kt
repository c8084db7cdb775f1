package net.wellavik.launcher.utils

import net.wellavik.launcher.helpers.AppBarVisibilityHelper
import net.wellavik.planner.android.utils.KeyboardHelper

/**
 * Fits the web view to the bars: while the top bar is shown and locked, the page starts below it;
 * otherwise the page scrolls under it.
 */
class ClientInfoHelper(private val keyboardHelper: KeyboardHelper) {

    fun updateWebViewHeight(helper: AppBarVisibilityHelper) {
        val visibility = helper.getVisibility()
        val lock = helper.getLock()
        val topShown = (visibility == "top" || visibility == "both") && (lock == "top" || lock == "both")
        helper.setBarPadding(if (topShown) helper.getBarHeight().toInt() else 0)
    }
}
