/*
 * Gives header views a default GuestRowBinding extension that sets the third icon's content
 * description from a string resource formatted with the event title.
 */
package net.wellavik.planner.multi.guestlist.presentation.views

import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.databinding.GuestRowBinding

interface AccessibleHeader {

    fun GuestRowBinding.applyAccessibilityLabel(
      eventTitle: String
    ) {
        thirdIcon.contentDescription = thirdIcon.resources
          .getString(GuestlistResourceIds.settingsIconDescription, eventTitle)
    }

}
