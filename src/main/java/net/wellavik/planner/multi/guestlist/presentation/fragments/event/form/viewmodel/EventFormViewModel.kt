package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormSettingsHolder
import net.wellavik.planner.ui.views.connectionerror.RetryListener

/**
 * Also a RetryListener, so a connection-error view can hand its retry action to this model.
 */
interface EventFormViewModel : RetryListener {
    val formModel: EventFormSettingsHolder
    fun saveEvent(name: String, showTime: Boolean, filterRsvp: Boolean)
    /**
     * Observers follow form state through this LiveData instead of return values from loadForm or
     * deleteEvent.
     */
    fun getViewState(): LiveData<ViewState>
    fun loadForm()
    fun deleteEvent()
}
