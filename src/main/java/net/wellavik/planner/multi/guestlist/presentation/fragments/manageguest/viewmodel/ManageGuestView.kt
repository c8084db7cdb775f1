/*
 * Contract between the guest-management screen and the code that drives it. It exposes the form
 * model, whether the form is editable, the countries and the loaded form info. It offers actions
 * to save, delete or unlink the current guest and to track clicks. It also handles a group
 * selection by id, name and value text, and extends RetryListener.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.viewmodel

import net.wellavik.planner.multi.guestlist.presentation.commons.model.Country
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.GuestManageModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfo
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface ManageGuestView : RetryListener {

    val isEditable: Boolean
    val formModel: GuestManageModel

    fun setFormValue(id: Int, groupName: String)

    fun unlinkCurrentGuest()
    fun trackClick(label: String)
    fun deleteCurrentGuest()

    /**
     * setLoading only records a flag, while saveCurrentGuest validates and saves the guest.
     */
    fun setLoading(isLoading: Boolean)
    fun saveCurrentGuest()

    fun findIdByName(groupName: String): Int?

    fun getSelectedId(): Int?
    val countries: List<Country>
    val response: FormInfo?

    fun isFormValid(): Boolean
    fun getValueText(): String?
    fun clearSelection()

}
