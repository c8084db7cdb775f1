package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.viewmodel

import net.wellavik.planner.multi.guestlist.presentation.commons.model.Country
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.GuestManageModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfo
import net.wellavik.planner.ui.views.connectionerror.RetryListener

/**
 * Implementations must also provide the RetryListener callbacks.
 */
interface ManageGuestView : RetryListener {

    val isEditable: Boolean
    val formModel: GuestManageModel

    fun setFormValue(id: Int, groupName: String)

    fun dismiss()
    fun trackClick(label: String)
    fun refreshGuests()

    /**
     * setLoading can also switch loading off, while showLoading takes no flag.
     */
    fun setLoading(isLoading: Boolean)
    fun showLoading()

    /**
     * Both name and result may be null, so callers must handle a missing id.
     */
    fun findIdByName(groupName: String): Int?

    fun getSelectedId(): Int?
    val countries: List<Country>
    val response: FormInfo?

    fun isFormValid(): Boolean
    fun getValueText(): String?
    fun clearSelection()

}
