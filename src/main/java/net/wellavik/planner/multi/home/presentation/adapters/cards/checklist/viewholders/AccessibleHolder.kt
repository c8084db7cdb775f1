/*
 * Gives implementing view holders a View extension that sets the view's accessibility info to the
 * shared task label string from resources.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.checklist.viewholders

import android.view.View
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import net.wellavik.planner.multi.home.HomeStrings

interface AccessibleHolder {
    fun View.applyAccessibilityInfo() {
        changeAccessibilityInfo(resources.getString(HomeStrings.taskAccessibilityLabel))
    }
}
