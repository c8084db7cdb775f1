/*
 * Payloads posted inside ViewState.Content: a loaded form, a chosen mode, or Idle after a
 * successful send.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model

sealed class RequestFormState {

    class FormLoaded(val formInfo: RequestForm) : RequestFormState()
    class ModeSelected(val mode: MessageMode) : RequestFormState()

    object Idle: RequestFormState()
}
