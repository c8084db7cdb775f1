/*
 * Gathers the accessibility helpers for the RSVP edit screen as extension functions on view
 * bindings and switch cards, so any class that implements the interface can call them as members.
 * They set content descriptions and click-action labels from GuestlistResourceIds strings. They
 * also announce template save progress and switch state through the accessibility speaker.
 * describeCards applies the private describeSwitchCard to both cards.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations

import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import com.bravatec.android.lib.accessibility.extensions.playAccessibilitySpeaker
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.databinding.LinkCardBinding
import net.wellavik.planner.multi.guestlist.databinding.SwitchCardsBinding
import net.wellavik.planner.ui.views.switchcard.SwitchCardView

internal interface RsvpEditAccessibility {

    fun LinkCardBinding.describeHeader() {
        linkView.contentDescription = linkView.resources.getString(GuestlistResourceIds.linkDescription)
    }

    /**
     * The click label comes from a lambda that reads cardChecked each time it is invoked, so it
     * picks the checked or unchecked string at that moment rather than at setup.
     */
    private fun SwitchCardView.describeSwitchCard() {
        changeAccessibilityInfo(
            getClickAction = {
                resources.getString(
                    if (cardChecked) GuestlistResourceIds.switchCardCheckedDescription
                    else GuestlistResourceIds.switchCardUncheckedDescription
                )
            }
        )
    }

    fun LinkCardBinding.prepareAccessibility() {
        with(root) {
            // Reads the title text as it is now and appends a fixed suffix with a space, for
            // example "Party" becomes "Party " plus the card description string.
            contentDescription =
                "${titleText.text} ${resources.getString(GuestlistResourceIds.linkCardDescription)}"

            changeAccessibilityInfo(
                clickAction = resources.getString(GuestlistResourceIds.linkCardHint)
            )
        }
    }

    fun SwitchCardsBinding.describeCards() {
        firstSwitch.describeSwitchCard()
        secondSwitch.describeSwitchCard()
    }

    fun LinkCardBinding.playAccessibilityTemplateSaved(contentDescription: String?) {
        root.apply {
            playAccessibilitySpeaker(
                "${contentDescription.orEmpty()} ${resources.getString(GuestlistResourceIds.templateSaved)}"
            )
        }
    }

    fun LinkCardBinding.playAccessibilitySavingTemplate() {
        root.apply {
            playAccessibilitySpeaker(resources.getString(GuestlistResourceIds.savingTemplate))
        }
    }

    /**
     * Callers pass the new checked value from onCheckedChanged; the card title is spoken first,
     * then the on or off state string.
     */
    fun SwitchCardView.speakSwitchCardState(checked: Boolean) {
        val stringId =
            if (checked) GuestlistResourceIds.switchCardOnState else GuestlistResourceIds.switchCardOffState
        playAccessibilitySpeaker("$title ${resources.getString(stringId)}")
    }
}
