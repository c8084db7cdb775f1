/*
 * Contract the input dialog drives: it calls create, update and remove with the typed name or item
 * id, and reads the outcomes from viewState.
 */
package net.wellavik.planner.ui.views.basicinputform

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface BasicInputViewModel: RetryListener {
    val viewState: LiveData<ConsumableEvent<ViewState>>

    fun createItem(name: String)
    fun updateItem(entityId: Int, entityName: String)
    fun removeItem(entityId: Int)
    fun onCleared()

    /**
     * Decides whether save is enabled: "ab" fails and "abc" passes, and spaces count toward the
     * length.
     */
    fun isNameValid(entityName: String) = entityName.length >= 3
}
