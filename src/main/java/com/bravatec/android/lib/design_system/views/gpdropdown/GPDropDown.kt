/*
 * A form field built on LinearLayout that shows a chosen value or a placeholder, with an optional
 * top label, bottom label and error, and opens a picker when tapped. The init block reads XML
 * attributes and installs one click listener, which dispatches on pickerMode to a bottom sheet, a
 * dialog, a full-screen dialog, a date picker or a custom callback. Each picker's selection
 * callback writes selectedItemId and text, then notifies the mode object. Setting text always
 * clears the error, and setting pickerMode drops the last picked id. The enabled state lives on
 * the inner box view instead of on this layout.
 */
package com.bravatec.android.lib.design_system.views.gpdropdown

import android.app.DatePickerDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bravatec.android.lib.design_system.R
import com.bravatec.android.lib.design_system.databinding.GpDropDownBinding
import com.bravatec.android.lib.design_system.extension.gone
import com.bravatec.android.lib.design_system.extension.playAccessibilitySpeaker
import com.bravatec.android.lib.design_system.extension.setSafeOnClickListener
import com.bravatec.android.lib.design_system.extension.setTintColor
import com.bravatec.android.lib.design_system.extension.visibleOrGone
import com.bravatec.android.lib.design_system.extension.visibleOrInvisible
import com.bravatec.android.lib.design_system.views.gpdropdown.model.DropDownItem
import com.bravatec.android.lib.design_system.views.gpdropdown.pickers.GPDropDownBottomSheetPicker
import com.bravatec.android.lib.design_system.views.gpdropdown.pickers.GPDropDownDialogPicker
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class GPDropDown @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle) {

    /**
     * Inflated with attachToRoot true, so every child view exists before the property setters and
     * the init block below touch it.
     */
    val viewBinding: GpDropDownBinding = GpDropDownBinding.inflate(LayoutInflater.from(context), this, true)

    private val greyColor: Int by lazy { ContextCompat.getColor(context, R.color.color_grey_400) }
    private val textColor: Int by lazy { ContextCompat.getColor(context, R.color.color_grey_600) }
    private val hintColor: Int by lazy { ContextCompat.getColor(context, R.color.color_grey_500) }

    /**
     * Id from the most recent picker selection; when a picker reopens, it takes priority over the
     * mode's own selectedItemId so the last choice stays highlighted.
     */
    private var selectedItemId: String? = null
    /**
     * True while the field shows the placeholder, so the text getter returns "" instead of the
     * placeholder string.
     */
    private var isEmpty = true
    private var hideTopLabel = false
        set(value) {
            field = value
            viewBinding.topLabel.visibleOrGone(!value)
        }

    /**
     * Callback that is executed when the DropDown is clicked but before the dialog is opened.
     * */
    var onClicked: (() -> Unit)? = null

    /**
     * Attribute value to show inside the text field.
     * */
    var text: String?
        get() = if (isEmpty) "" else viewBinding.value.text.toString().trim()
        set(value) {
            // Null, empty and all-whitespace-free empty strings count as empty; for example "  Red
            // " is not empty, and it is shown as "Red" in textColor.
            isEmpty = value.isNullOrEmpty()
            val text = if (!isEmpty) {
                viewBinding.value.setTextColor(textColor)
                value?.trim()
            } else {
                viewBinding.value.setTextColor(hintColor)
                // An empty value shows the placeholder in hintColor, and the getter will then
                // report "".
                placeHolder
            }

            val topLabelView = viewBinding.topLabel
            // With no topLabel set, the placeholder doubles as the floating label above the value.
            topLabelView.text = topLabel ?: placeHolder
            viewBinding.value.text = text

            // The top label appears only once a real value is present, unless hideTopLabel forces
            // it gone.
            if (hideTopLabel) {
                topLabelView.gone()
            } else {
                topLabelView.visibleOrGone(!isEmpty)
            }
            // Any new value, including an empty one, clears the current error.
            error = null
        }

    /**
     * Attribute value to show as placeholder text when the input has no text
     * */
    var placeHolder: String? = null
        set(value) {
            field = value
            if (topLabel == null) viewBinding.topLabel.text = value
            // This reads the text getter, which returns "" while isEmpty is true, so a later
            // placeholder still replaces the shown hint.
            if (text.isNullOrEmpty()) {
                viewBinding.value.setTextColor(hintColor)
                viewBinding.value.text = placeHolder
            }
        }

    var topLabel: String? = null
        set(value) {
            field = value
            viewBinding.topLabel.text = value
        }

    var bottomLabel: String? = null
        set(value) {
            field = value
            viewBinding.bottomLabel.apply {
                text = value
                visibleOrGone(!value.isNullOrEmpty())
            }
        }

    /**
     * This variable is used to add a small label under
     * the picker
     * */
    var error: String? = null
        set(value) {
            field = value
            viewBinding.error.text = value
            val isEmpty = value.isNullOrEmpty()
            val backgroundColor: Drawable?
            with(viewBinding) {
                errorContainer.visibleOrGone(!isEmpty)
                // The bottom label comes back only when the error is cleared and the label has
                // text; an error takes its place.
                bottomLabel.visibleOrGone(isEmpty && viewBinding.bottomLabel.text.isNotEmpty())
                backgroundColor = if (isEmpty) {
                    ContextCompat.getDrawable(context, R.drawable.prism_shape_rounded_border)
                } else {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.prism_shape_rounded_border_error
                    )
                }
                box.background = backgroundColor
            }
        }

    /**
     * The initializer stores greyColor in the backing field without running the setter, so the
     * icon is only tinted when this property is assigned, as init does when attributes are
     * present.
     */
    var rightIconTint: Int? = greyColor
        set(value) {
            field = value
            value?.let { viewBinding.rightIcon.setTintColor(it) }
        }

    val rightIcon: Drawable?
        get() = viewBinding.rightIcon.drawable

    /**
     * Accessibility services announce this view as a spinner.
     */
    override fun getAccessibilityClassName(): CharSequence {
        return Spinner::class.java.name
    }

    var itemTextAlignCenter = false

    /**
     * Order matters here: hideTopLabel is set before text so the text setter respects it, and
     * placeHolder comes after text so its setter fills in the hint when no text attribute was
     * given.
     */
    init {
        if (attributeSet != null) {
            val attributes: TypedArray = context.obtainStyledAttributes(
                attributeSet,
                R.styleable.GPDropDown,
                defStyle,
                0
            )

            hideTopLabel = attributes.getBoolean(R.styleable.GPDropDown_hideTopLabel, false)
            text = attributes.getString(R.styleable.GPDropDown_android_text)
            isEnabled = attributes.getBoolean(R.styleable.GPDropDown_android_enabled, true)
            topLabel = attributes.getString(R.styleable.GPDropDown_topLabel)
            placeHolder = attributes.getString(R.styleable.GPDropDown_placeHolder)
            setRightIcon(attributes.getDrawable(R.styleable.GPDropDown_rightIcon))
            // The tint is read as a plain int, and greyColor is the default.
            rightIconTint = attributes.getInt(R.styleable.GPDropDown_rightIconTint, greyColor)
            bottomLabel = attributes.getString(R.styleable.GPDropDown_bottomLabel)
            itemTextAlignCenter =
                attributes.getBoolean(R.styleable.GPDropDown_itemTextAlignCenter, false)

            attributes.recycle()
        }
        prepareOnClick(viewBinding)
    }

    /**
     * Unwraps context wrappers until an activity is found. Any other context yields null, and
     * then no picker opens.
     */
    private fun getFragmentManager(context: Context): FragmentManager? {
        var current: Context? = context
        // Walks the baseContext chain and stops at the first FragmentActivity; a chain that ends
        // without one returns null.
        while (current is ContextWrapper) {
            if (current is FragmentActivity) return current.supportFragmentManager
            current = current.baseContext
        }
        return null
    }

    var pickerMode: GPDropDownMode? = null
        set(value) {
            field = value
            // The previous picker choice is dropped so it does not carry over into the new mode's
            // items.
            selectedItemId = null
            when (value) {
                is GPDropDownMode.BottomSheet -> {
                    // Shows the name of the preselected item if its id is found among the items.
                    prepareText(value.selectedItemId, value.items)
                }
                is GPDropDownMode.Custom -> {
                    //do nothing
                }

                is GPDropDownMode.Date -> {
                    value.selectedDate?.let {
                        // Only positive timestamps are formatted; value.format is used as a
                        // DateFormat style with the default locale.
                        if (it.toLong() > 0L) {
                            text =
                                DateFormat.getDateInstance(
                                    value.format,
                                    Locale.getDefault()
                                ).format(it.toLong())
                        }
                    }
                    // Date mode always swaps the right icon to a calendar.
                    setRightIcon(ContextCompat.getDrawable(context, R.drawable.prism_ic_calendar))
                }
                is GPDropDownMode.Dialog -> {
                    prepareText(value.selectedItemId, value.items)
                }
                is GPDropDownMode.FullScreen -> {
                    prepareText(value.selectedItemId, value.items)
                }
                else -> {}
            }
        }

    /**
     * Does nothing when no fragment manager can be found or when the item list is empty.
     */
    private fun openBottomSheet(value: GPDropDownMode.BottomSheet) {
        context?.let { getFragmentManager(it) }?.let { fragment ->

            val items = value.items.ifEmpty { null }
            items?.let { nonEmpty ->

                val picker = GPDropDownBottomSheetPicker.createInstance(
                    value.title,
                    selectedItemId ?: value.selectedItemId,
                    nonEmpty,
                    itemTextAlignCenter = itemTextAlignCenter
                )
                // The field state is updated before the mode's callback, so a listener that reads
                // text already sees the new name.
                picker.onItemSelected = {
                    selectedItemId = it.id
                    text = it.name
                    value.onItemSelected(it)
                }

                picker.show(fragment, "GPDropDownBottomSheetPicker")
            }
        }
    }

    private fun openDatePicker(value: GPDropDownMode.Date) {
        // The dialog starts on today's date unless a positive selectedDate is stored.
        val calendar = Calendar.getInstance()

        val date = value.selectedDate

        date?.takeIf { it.toLong() > 0L }?.let {
            calendar.time = Date(it.toLong())
        }
        val datePickerDialog = DatePickerDialog(
            context,
            R.style.GPDatePickerStyle,
            { _, year, month, day ->
                val calendarDate: Calendar = Calendar.getInstance()
                // Calendar months are zero-based, as DatePickerDialog supplies them; the time of
                // day stays at the moment of selection, so timeInMillis is not midnight.
                calendarDate.set(year, month, day)
                val selectedDate = calendarDate.timeInMillis
                text =
                    DateFormat.getDateInstance(value.format, Locale.getDefault())
                        .format(selectedDate)
                // The choice is written back into the mode so the next opening starts at the
                // picked date.
                value.selectedDate = selectedDate
                value.onDateSelected?.invoke(selectedDate)
            },
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        datePickerDialog.show()
    }

    /**
     * Same flow as the bottom sheet, but it uses a dialog picker with no title.
     */
    private fun openDialog(value: GPDropDownMode.Dialog) {
        context?.let { getFragmentManager(it) }?.let { fragment ->

            val items = value.items.ifEmpty { null }
            items?.let { nonEmpty ->

                val picker = GPDropDownDialogPicker.createInstance(
                    selectedItemId = selectedItemId ?: value.selectedItemId,
                    items = nonEmpty,
                    itemTextAlignCenter = itemTextAlignCenter
                )

                picker.onItemSelected = {
                    selectedItemId = it.id
                    text = it.name
                    value.onItemSelected(it)
                }
                picker.show(fragment, "GPDropDownDialogPicker")
            }
        }
    }

    /**
     * Same dialog picker as openDialog, with isFullScreen set and the mode's title passed.
     */
    private fun openFullScreenDialog(value: GPDropDownMode.FullScreen) {
        context?.let { getFragmentManager(it) }?.let { fragment ->

            val items = value.items.ifEmpty { null }
            items?.let { nonEmpty ->

                val picker = GPDropDownDialogPicker.createInstance(
                    value.title,
                    isFullScreen = true,
                    selectedItemId = selectedItemId ?: value.selectedItemId,
                    items = nonEmpty,
                    itemTextAlignCenter = itemTextAlignCenter
                )
                picker.onItemSelected = {
                    selectedItemId = it.id
                    text = it.name
                    value.onItemSelected(it)
                }
                picker.show(fragment, "GPDropDownDialogPicker")
            }
        }
    }

    /**
     * The listener is set from init, before this view has a parent, on box.rootView.
     */
    private fun prepareOnClick(binding: GpDropDownBinding) {
        binding.box.rootView.setSafeOnClickListener {
            // Taps are ignored when disabled; otherwise onClicked runs before any picker opens.
            if (isEnabled) {
                onClicked?.invoke()
                when (val value = pickerMode) {
                    is GPDropDownMode.BottomSheet -> {
                        openBottomSheet(value)
                    }
                    is GPDropDownMode.Custom -> {
                        // Custom mode only forwards the tap; it does not change the text.
                        value.onClick?.invoke()
                    }
                    is GPDropDownMode.Date -> {
                        openDatePicker(value)
                    }
                    is GPDropDownMode.Dialog -> {
                        openDialog(value)
                    }
                    is GPDropDownMode.FullScreen -> {
                        openFullScreenDialog(value)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Writes text only when the id matches an item; for example, id "2" with items 1:A and 2:B
     * shows "B". A null or unknown id leaves the current text unchanged.
     */
    private fun prepareText(selectedItemId: String?, items: List<DropDownItem>) {
        selectedItemId?.let {
            val item = items.firstOrNull { it.id == selectedItemId }
            item?.let { text = it.name }
        }
    }

    /**
     * A null icon is ignored, so the current drawable stays in place.
     */
    fun setRightIcon(icon: Drawable?) {
        viewBinding.rightIcon.apply {
            icon?.let { setImageDrawable(it) }
        }
    }

    fun playAccessibilityError(errorSuffix: String) {
        // Announces the top label, the suffix and the error message; with no topLabel, the phrase
        // starts with a space.
        viewBinding.value.playAccessibilitySpeaker("${topLabel ?: ""} $errorSuffix. $error")
    }

    /**
     * Assigning "" brings back the placeholder, hides the top label and clears the error.
     */
    fun resetState() {
        selectedItemId = null
        text = ""
        error = null
    }

    /**
     * The enabled flag is stored on the box, and the right icon becomes invisible when disabled
     * but keeps its space.
     */
    override fun setEnabled(value: Boolean) {
        viewBinding.box.isEnabled = value
        viewBinding.rightIcon.visibleOrInvisible(value)
    }

    /**
     * Reads the flag back from the box, matching setEnabled.
     */
    override fun isEnabled(): Boolean {
        return viewBinding.box.isEnabled
    }
}
