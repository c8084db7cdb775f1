/*
 * Defines two one-off settings events, ClearAction and ResetAction, as ErrorResponse subclasses.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.model

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class EventFormSettingEvent : ErrorResponse() {
    object ClearAction : EventFormSettingEvent()
    object ResetAction : EventFormSettingEvent()
}
