/*
 * View model contract for the event form settings dialog: it exposes a ViewState stream, loads and
 * removes items, reports whether saving is allowed, and handles retry as a RetryListener.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface EventFormSettingsViewModel : RetryListener {

    fun removeItem(itemId: Int)

    fun setLoading(loading: Boolean)

    fun getViewState(): LiveData<ViewState>

    fun loadItems()

    fun canSave(): Boolean
}
