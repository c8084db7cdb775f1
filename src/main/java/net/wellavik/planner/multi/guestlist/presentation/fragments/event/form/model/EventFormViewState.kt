/*
 * States of the event form screen: empty, holding loaded form info, created with the new event id,
 * or reset.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model

import net.wellavik.planner.multi.guestlist.presentation.commons.model.EventFormInfo

sealed class EventFormViewState {
    object EmptyState : EventFormViewState()

    data class ReceivedFormInfo(val form: EventFormInfo) : EventFormViewState()

    data class CreatedEvent(val id: Int) : EventFormViewState()

    object ResetState : EventFormViewState()
}
