package net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.ui.views.connectionerror.RetryListener

/**
 * As a RetryListener, an implementer must also handle retry from the connection-error view.
 */
interface AddGuestsView : RetryListener {
    val viewState: LiveData<ViewState>
    val guestCount: Int
    val isAllSelected: Boolean

    fun showLoading()
    fun hideLoading()
    fun setAllSelected(isSelected: Boolean)
    fun toggleGuest(guest: Guest)
    fun showError(errorMessage: String)
}
