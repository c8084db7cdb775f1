/*
 * Binds two dropdowns on the edit form to the profile's celebration start time (statusDropDown)
 * and end time (regionDropDown). Each stored value is parsed as "HH:mm" and shown in the device's
 * short time style. A tap opens a time picker seeded from the profile's values. The chosen time is
 * written back as "HH:mm" into the save input's eventStartTime or eventEndTime, shown on the same
 * dropdown, and reported through notifyChanged(true). The host that implements the interface owns
 * the view model, the save input and the change handling.
 */
package net.wellavik.planner.multi.home.presentation.dialogs.editprofile.managers

import android.app.TimePickerDialog
import android.text.format.DateFormat
import android.widget.TimePicker
import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDownMode
import net.wellavik.core.core_domain_user.usecases.saveuserprofile.SaveUserProfileFieldsInput
import net.wellavik.planner.multi.home.databinding.EditFormBinding
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.viewmodel.EditProfileViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Contract the hosting screen implements so the helper can read the loaded profile, record edits
 * in the save input and report that the form changed.
 */
internal interface CelebrationTimeBinder {
    fun getViewModel(): EditProfileViewModel
    fun getSaveInput(): SaveUserProfileFieldsInput
    fun notifyChanged(isManual: Boolean)
    
    object CelebrationTimeHelper {
        
        // Sets each dropdown's text from the profile and installs a custom picker mode per
        // dropdown; the boolean passed to openTimePicker decides which profile field seeds the
        // dialog and which save field receives the result. When the profile or a time is missing,
        // the text is set to null.
        fun bindCelebrationTimes(binder: CelebrationTimeBinder, binding: EditFormBinding) {
            binding.statusDropDown.text = (
                binder.getViewModel()
                    .getUserProfile()?.celebrationStartTime
                    ?.let {
                        formatTime(binder, it)
                    }
            )
            binding.statusDropDown
                .pickerMode = (GPDropDownMode.Custom { openTimePicker(binder, binding, false) })
            binding.regionDropDown.text = (
                binder.getViewModel().getUserProfile()?.celebrationEndTime
                    ?.let {
                        formatTime(binder, it)
                    }
            )
            binding.regionDropDown
                .pickerMode = (GPDropDownMode.Custom { openTimePicker(binder, binding, true) })
        }
        
        // Forwards to showTimePicker; the false/true flag given at bind time selects start or end.
        private fun openTimePicker(
            binder: CelebrationTimeBinder,
            binding: EditFormBinding,
            isEndTime: Boolean
        ) {
            showTimePicker(binder, binding, isEndTime)
        }
        
        // Converts a stored 24-hour string to display form, e.g. "18:30" becomes "6:30 PM" in a US
        // English locale. A value whose beginning does not match "HH:mm" makes parse throw
        // ParseException.
        private fun formatTime(binder: CelebrationTimeBinder, time: String): String {
            return java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(
                getTimeFormat(binder).parse(time)
            )
        }
        
        private fun formatTimeDisplay(binder: CelebrationTimeBinder, date: Date): String {
            return java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(
                date
            )
        }
        
        // Only the hour and minute fields of the result carry meaning; the date part comes from
        // parsing a time-only pattern.
        private fun parseToCalendar(binder: CelebrationTimeBinder, time: String): Calendar {
            val calendar = Calendar.getInstance()
            calendar.time = getTimeFormat(binder).parse(time)
            return calendar
        }
        
        // Returns one field of the stored start or end time for seeding the picker, e.g. "18:30"
        // gives 18 for HOUR_OF_DAY and 30 for MINUTE. A missing profile or time gives 0, so the
        // picker opens at 00:00.
        private fun getCelebrationField(
            binder: CelebrationTimeBinder,
            viewModel: EditProfileViewModel,
            isEndTime: Boolean,
            calendarField: Int
        ): Int {
            val pickerValue = if (isEndTime) {
                viewModel.getUserProfile()?.celebrationEndTime
            } else {
                viewModel.getUserProfile()?.celebrationStartTime
            }
            
            val calendar = pickerValue?.let {
                parseToCalendar(binder, it)
            }
            
            return calendar?.get(calendarField) ?: 0
        }
        
        // Builds a fresh formatter per call, so no parse or format state is shared between calls;
        // the pattern fixes storage to two-digit 24-hour time regardless of device settings.
        private fun getTimeFormat(binder: CelebrationTimeBinder): SimpleDateFormat {
            return SimpleDateFormat("HH:mm")
        }
        
        private fun showTimePicker(
            binder: CelebrationTimeBinder,
            binding: EditFormBinding,
            isEndTime: Boolean
        ) {
            // Nothing is shown when the root view has no context. The 24-hour flag only changes
            // how the dialog displays time, not how the result is stored.
            binding.root.context?.let { context ->
                TimePickerDialog(
                    context,
                    {
                            view: TimePicker?,
                            hour: Int,
                            min: Int,
                        ->
                        onTimeSet(isEndTime, binder, binding, view, hour, min)
                    },
                    getCelebrationField(
                        binder = binder,
                        viewModel = binder.getViewModel(),
                        isEndTime = isEndTime,
                        calendarField = Calendar.HOUR_OF_DAY
                    ),
                    getCelebrationField(
                        binder = binder,
                        viewModel = binder.getViewModel(),
                        isEndTime = isEndTime,
                        calendarField = Calendar.MINUTE
                    ),
                    DateFormat.is24HourFormat(context)
                ).show()
            }
        }
        
        // Builds today's date with the chosen hour and minute, then keeps only the time. For
        // example, hour 7 and minute 5 store "07:05" and display "7:05 AM" in a US English locale.
        private fun onTimeSet(
            isEndTime: Boolean,
            binder: CelebrationTimeBinder,
            binding: EditFormBinding,
            view: TimePicker?,
            hour: Int,
            min: Int
        ) {
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = hour
            calendar[Calendar.MINUTE] = min
            calendar[Calendar.SECOND] = 0
            
            if (isEndTime) {
                binder.getSaveInput().eventEndTime = getTimeFormat(binder).format(calendar.time)
                binding.regionDropDown.text = (formatTimeDisplay(binder, calendar.time))
            } else {
                binder.getSaveInput().eventStartTime = getTimeFormat(binder).format(calendar.time)
                binding.statusDropDown.text = (formatTimeDisplay(binder, calendar.time))
            }
            
            // Called after both the save input and the text are updated, so the host sees the new
            // value when it reacts.
            binder.notifyChanged(true)
        }
    }
}
