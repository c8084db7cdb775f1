/*
 * Lets any view in an implementing class set its accessibility info to the localized friend-item
 * string through changeAccessibilityInfo.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.adapter

import android.view.View
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import net.wellavik.planner.features.inbox.InboxStringRes

internal interface AccessibleItem {

    fun View.setAccessibility() {
        changeAccessibilityInfo(
            resources.getString(
                InboxStringRes.friendItemAccessibility
            )
        )
    }
}
