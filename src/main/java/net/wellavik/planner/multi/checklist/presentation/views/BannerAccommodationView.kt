/*
 * A FrameLayout card that collects a zip code plus check-in and check-out dates, then turns them
 * into a search URL when its button text is tapped. Dates are stored only as "MMM/dd/yyyy" text in
 * the inputs and parsed back on each read. Each date setter rebinds its field's EditText click to
 * a DatePickerDialog. The chosen day comes back through onDateSet into the same setters. Check-in
 * cannot be earlier than now, and check-out cannot be earlier than the day after check-in.
 */
package net.wellavik.planner.multi.checklist.presentation.views

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.base.extensions.toDate
import com.bravatec.android.lib.base.extensions.toString
import net.wellavik.planner.multi.checklist.ViewIds
import net.wellavik.planner.multi.checklist.databinding.ChecklistInputBinding
import java.util.Calendar
import java.util.Date

class BannerAccommodationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val viewBinding: ChecklistInputBinding
    var buttonUrl: String? = null

    /**
     * The tap listener is attached only when this is assigned, and it captures the assigned
     * function. Until then a tap does nothing, and a null buttonUrl also makes a tap do nothing.
     */
    var buttonClicked: ((String) -> Unit)? = null
        set(value) {
            field = value
            viewBinding.titleText.setSafeOnClickListener {
                buttonUrl?.let {
                    val url = buildSearchUrl(it)
                    value?.invoke(url)
                }
            }
        }

    var title: String?
        get() = viewBinding.hintText.text.toString()
        set(value) = viewBinding.hintText.setText(value)

    var description: String?
        get() = viewBinding.subtitleText.text.toString()
        set(value) = viewBinding.subtitleText.setText(value)

    var buttonText: String?
        get() = viewBinding.titleText.text.toString()
        set(value) = viewBinding.titleText.setText(value)

    /**
     * Goes into the URL's City parameter exactly as typed.
     */
    var zipCode: String
        get() = viewBinding.thirdInput.text.toString()
        set(value) { viewBinding.thirdInput.text = value }

    /**
     * The picker is bound in this setter with the new date as its starting day, so the field opens
     * no picker until checkIn has been assigned once.
     */
    var checkIn: Date?
        get() = viewBinding.firstInput.text.toString().toDate("MMM/dd/yyyy")
        set(date) {
            viewBinding.firstInput.text = date?.toString("MMM/dd/yyyy") ?: ""
            viewBinding.firstInput
                .findViewById<EditText>(ViewIds.editText)
                ?.setSafeOnClickListener { showDatePicker(date, true) }
        }

    var checkOut: Date?
        get() = viewBinding.secondInput.text.toDate("MMM/dd/yyyy")
        set(date) {
            viewBinding.secondInput.text = date?.toString("MMM/dd/yyyy") ?: ""
            viewBinding.secondInput
                .findViewById<EditText>(ViewIds.editText)
                ?.setSafeOnClickListener { showDatePicker(date, false) }
        }

    init {
        viewBinding = ChecklistInputBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun showDatePicker(date: Date?, checkIn: Boolean) {
        val ctx = context ?: return
        // The picker opens on the given date, or on today when the date is null.
        val calendar = Calendar.getInstance().apply { time = date ?: Date() }
        // lateinit lets the callback lambda refer to the dialog it is being passed to.
        lateinit var dialog: DatePickerDialog
        dialog = DatePickerDialog(ctx, {
                view, year, month, dayOfMonth -> onDateSet(dialog, checkIn, year, month, dayOfMonth)
        }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE])

        if (checkIn) {
            dialog.datePicker.minDate = Date().time
        } else {
            // A check-in of Mar/10 gives a minimum check-out of Mar/11. With no check-in, the
            // minimum is tomorrow.
            dialog.datePicker.minDate = getNextDay(this.checkIn)
        }
        dialog.show()
    }

    /**
     * Adds one calendar day to the date, or to now when null, keeping its time of day, and returns
     * epoch milliseconds.
     */
    private fun getNextDay(date: Date?): Long {
        val calendar = Calendar.getInstance().apply { time = date ?: Date() }
        calendar.add(Calendar.DATE, 1)
        return calendar.time.time
    }

    private fun onDateSet(dialog: DatePickerDialog, checkIn: Boolean, year: Int, month: Int, dayOfMonth: Int) {
        dialog.dismiss()

        // Starts from the current moment and replaces only the year, month and day.
        val selectedCalendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DATE, dayOfMonth)
        }
        val date = selectedCalendar.time

        if (checkIn) {
            this.checkIn = date
            // A check-in on or after the current check-out moves the check-out to the following day
            this.checkIn?.time?.let { checkInTime ->
                val checkOutTime = this.checkOut?.time
                // This only runs when a check-out already exists. With no check-out, it stays
                // empty.
                if (checkOutTime != null && checkInTime >= checkOutTime) {
                    this.checkOut = Date(getNextDay(this.checkIn))
                }
            }
        } else {
            // No check is needed here, because the picker's minDate already kept the choice after
            // check-in.
            this.checkOut = date
        }
    }

    private fun buildSearchUrl(url: String): String {
        // With buttonUrl "u", the result is
        // "u?City=<zipCode>&CheckInDate1=<check-in>&CheckOutDate1=<check-out>", with each date
        // written as yyyy-MM-dd.
        return replaceUrlPlaceholders("$url?City=[CITY]&CheckInDate1=[CHECKIN]&CheckOutDate1=[CHECKOUT]")
    }

    /**
     * A missing check-in or check-out is filled with today's date rather than left empty.
     */
    private fun replaceUrlPlaceholders(url: String): String {
        return url
            .replace("[CITY]", zipCode)
            .replace("[CHECKIN]", (checkIn ?: Date()).toString("yyyy-MM-dd"))
            .replace("[CHECKOUT]", (checkOut ?: Date()).toString("yyyy-MM-dd"))
    }
}
