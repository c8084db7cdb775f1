/*
 * Gives CheckCardView accessibility helpers to any class that implements this interface. One
 * speaks the card's title followed by its checked or unchecked state text. The other sets the
 * click hint from the card's current cardChecked value.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage

import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import com.bravatec.android.lib.accessibility.extensions.playAccessibilitySpeaker
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.ui.views.checkcard.CheckCardView

interface RsvpCheckCardAccessibility {
    fun CheckCardView.announceCheckState(checked: Boolean) {
        val descriptionStr = resources.getString(
            if (checked) GuestlistResourceIds.checkedStateDescription else GuestlistResourceIds.uncheckedStateDescription
        )
        // Title and state text are joined with one space, so a checked card is read as its title
        // and then the checked string.
        playAccessibilitySpeaker("$title $descriptionStr")
    }

    fun CheckCardView.updateAccessibilityDescription() {
        changeAccessibilityInfo(getClickAction = {
            resources.getString(
                if (cardChecked) {
                    GuestlistResourceIds.checkedHint
                } else {
                    GuestlistResourceIds.uncheckedHint
                }
            )
        })
    }
}
