/*
 * The share-countdown view model contract: a LiveData view state, a loadCountdown call and the
 * RetryListener callbacks.
 */
package net.wellavik.planner.multi.home.presentation.dialogs.sharecountdown.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface ShareCountdownViewModel : RetryListener {
    val viewState: LiveData<ViewState>
    fun loadCountdown()
}
