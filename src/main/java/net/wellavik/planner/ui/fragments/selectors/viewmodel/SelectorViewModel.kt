package net.wellavik.planner.ui.fragments.selectors.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface SelectorViewModel : RetryListener {

    val viewState: LiveData<ConsumableEvent<ViewState>>

    /**
     * Both arguments are nullable, so an implementation must accept a call with either id
     * null.
     */
    fun loadItems(eventId: Int?, selectedId: Int?)
}
