/*
 * Binds a date dropdown (cityDropDown) to the profile's wedding date. The stored value is in
 * seconds and is converted to milliseconds to seed a long-style date picker. On a pick, the date
 * is shown in the locale's long date format and written back to the save input in seconds,
 * followed by a change notification.
 */
package net.wellavik.planner.multi.home.presentation.dialogs.editprofile.managers

import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDownMode
import net.wellavik.core.core_domain_user.usecases.saveuserprofile.SaveUserProfileFieldsInput
import net.wellavik.planner.multi.home.databinding.EditFormBinding
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.viewmodel.EditProfileViewModel
import java.text.DateFormat
import java.util.Calendar

internal interface WeddingDateBinder {
    fun getViewModel(): EditProfileViewModel
    fun getSaveInput(): SaveUserProfileFieldsInput
    fun notifyChanged(force: Boolean)
    
    object WeddingDateHelper {
        
        fun bindWeddingDate(binder: WeddingDateBinder, binding: EditFormBinding) {
            // The profile keeps the date in seconds, the picker works in milliseconds
            val weddingDate = (binder.getViewModel().getUserProfile()?.weddingDate ?: 0L) * 1000
            // The dropdown's text is set only in the pick callback below, not at bind time.
            binding.cityDropDown.pickerMode = (
                GPDropDownMode.Date(
                    DateFormat.LONG,
                    weddingDate
                ) {
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = it
                    val date = calendar.time
                    binding.cityDropDown.text = (
                        java.text.DateFormat.getDateInstance(
                            java.text.DateFormat.LONG
                        ).format(date)
                    )
                    // Integer division drops any leftover milliseconds, e.g. 1_700_000_000_999 is
                    // stored as 1_700_000_000.
                    binder.getSaveInput().weddingDate = date.time / 1000
                    binder.notifyChanged(true)
                }
            )
        }
    }
}
