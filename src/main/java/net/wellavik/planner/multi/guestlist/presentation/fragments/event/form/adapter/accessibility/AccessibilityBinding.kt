/*
 * Supplies an extension on the guest list header binding that gives its container an accessibility
 * description built from a string resource with the setting name inserted.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.adapter.accessibility

import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.databinding.GuestlistHeaderBinding

interface AccessibilityBinding {

    fun GuestlistHeaderBinding.describeSetting(settingName: String) {
        with(container) {
            changeAccessibilityInfo(resources.getString(GuestlistResourceIds.settingAccessibilityLabel, settingName))
        }
    }
}
