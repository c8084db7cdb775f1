/*
 * Checklist link handler: for a logged-in user it posts the clicked URL as a secondary event with
 * the checklist tracking event; otherwise it ignores that URL and posts the checklist entity's
 * actionUrl as a primary event.
 */
package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.domain.homescreen.checklist.ChecklistEntity
import net.wellavik.planner.multi.home.presentation.adapters.cards.checklist.viewholders.ChecklistCard

internal class UrlClickAction(
    private val checklist: ChecklistCard,
    private val adapter: HomeCardsAdapter,
    private val checklistEntity: ChecklistEntity,
) : (String) -> Unit {
    override fun invoke(url: String) {
        // A null login value takes the else branch, the same as false.
        when (checklist.isUserLogged.value) {
            true -> adapter.postSecondaryEvent(
                url,
                adapter.config.trackingEvents.checklist
            )

            else -> adapter.postPrimaryEvent(checklistEntity.actionUrl)
        }
    }
}
