/*
 * Wraps an inflated CheckBox and changes its left drawable to show a checked, unchecked, hover,
 * error or disabled look, picked by shape and theme. The isFailure, isHover and boxEnabled setters
 * each call restore first, which redraws from the checked flag and re-enables the box. Each then
 * applies its own look, so the last one set decides what is shown. Any check change also runs
 * restore, which clears those looks.
 */
package com.bravatec.android.lib.design_system.views.gpcheckbox

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bravatec.android.lib.design_system.R
import com.bravatec.android.lib.design_system.classes.ComponentTheme
import com.bravatec.android.lib.design_system.databinding.GpCheckboxBinding

class GPCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Runs after the drawable is restored on each check change, including changes made through the
     * checked setter; it is still null during init, so an XML-set checked value is not reported.
     */
    var onChecked: ((checked: Boolean) -> Unit)? = null

    /**
     * True shows the error drawable and disables the box; false only restores the checked or
     * unchecked look.
     */
    var isFailure: Boolean = false
        set(value) {
            restore()

            if (value) {
                setState(State.ERROR)
                disable()
            }

            field = value
        }

    /**
     * Follows the same flow as isFailure, but with the hover drawable.
     */
    var isHover: Boolean = false
        set(value) {
            restore()

            if (value) {
                setState(State.HOVER)
                disable()
            }

            field = value
        }

    var accessibilityDescription: String = ""
        set(value) {
            viewBinding.checkbox.contentDescription = value
            field = value
        }

    /**
     * Inflates into this layout on first access, which happens at the start of init.
     */
    private val viewBinding: GpCheckboxBinding by lazy {
        GpCheckboxBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var state: State = State.UNCHECKED
    private var type: GPCheckboxType = GPCheckboxType.SQUARE
    private var componentTheme: ComponentTheme = ComponentTheme.PRIMARY

    init {
        viewBinding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            restore()
            onChecked?.invoke(isChecked)
        }

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it,
                R.styleable.GPCheckBox,
                defStyleAttr,
                0
            )

            // A missing attribute reads as -1, and PRIMARY is used whenever the lookup yields
            // null.
            componentTheme = ComponentTheme.valueOf(
                typedArray.getInt(
                    R.styleable.GPCheckBox_componentTheme,
                    -1
                )
            ) ?: ComponentTheme.PRIMARY

            // -1 matches no GPCheckboxType value, so a missing attribute gives null and falls back
            // to SQUARE.
            type = GPCheckboxType.valueOf(
                typedArray.getInt(
                    R.styleable.GPCheckBox_type,
                    -1
                )
            ) ?: GPCheckboxType.SQUARE

            checked = typedArray.getBoolean(
                R.styleable.GPCheckBox_android_checked,
                false
            )
            // Setting checked to true fires the listener, whose restore already draws CHECKED;
            // false on an unchecked box fires nothing, so this call draws the first unchecked
            // icon.
            setState(if (checked) State.CHECKED else state)

            if (typedArray.hasValue(R.styleable.GPCheckBox_android_enabled)) {
                boxEnabled = typedArray.getBoolean(R.styleable.GPCheckBox_android_enabled, true)
            }

            // Runs after enabled, so its restore replaces a DISABLED look; hover below in turn
            // replaces error when both are true.
            if (typedArray.hasValue(R.styleable.GPCheckBox_isError)) {
                isFailure = typedArray.getBoolean(R.styleable.GPCheckBox_isError, false)
            }

            if (typedArray.hasValue(R.styleable.GPCheckBox_isHover)) {
                isHover = typedArray.getBoolean(R.styleable.GPCheckBox_isHover, false)
            }

            accessibilityDescription = typedArray.getString(
                R.styleable.GPCheckBox_android_contentDescription
            ) ?: ""

            typedArray.recycle()
        }
    }

    private fun disable() {
        viewBinding.checkbox.isEnabled = false
    }

    private fun restore() {
        setState(if (checked) State.CHECKED else State.UNCHECKED)
        viewBinding.checkbox.isEnabled = true
    }

    /**
     * Draws the icon for the state as the left compound drawable at its intrinsic size.
     */
    private fun setState(state: State) {
        viewBinding.checkbox.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(context, state.buttonDrawableRes(componentTheme, type)),
            null, null, null
        )
        this.state = state
    }

    /**
     * Makes accessibility services announce this layout as a checkbox.
     */
    override fun getAccessibilityClassName(): CharSequence {
        return CheckBox::class.java.name
    }

    /**
     * Only forwards to the inner checkbox and leaves the drawable and this layout's own enabled
     * flag unchanged, unlike boxEnabled.
     */
    override fun setEnabled(enabled: Boolean) {
        viewBinding.checkbox.isEnabled = enabled
    }

    /**
     * False shows the DISABLED drawable; true only restores the checked look.
     */
    var boxEnabled: Boolean
        get() = viewBinding.checkbox.isEnabled
        set(value) {
            restore()

            if (!value) {
                setState(State.DISABLED)
                disable()
            }
        }

    var checked: Boolean
        get() = viewBinding.checkbox.isChecked
        set(value) {
            viewBinding.checkbox.isChecked = value
        }

    enum class State {
        UNCHECKED, HOVER, CHECKED, DISABLED, ERROR;

        fun buttonDrawableRes(
            theme: ComponentTheme = ComponentTheme.PRIMARY,
            type: GPCheckboxType = GPCheckboxType.SQUARE
        ): Int {
            // Only CHECKED depends on theme: CHECKED with SECONDARY and SQUARE gives
            // prism_ic_checkbox_checked_secondary, while every other state picks by shape alone.
            return when (this) {
                UNCHECKED ->
                    if (type == GPCheckboxType.RADIO) R.drawable.prism_ic_radio_button_empty
                    else R.drawable.prism_ic_checkbox_empty
                HOVER ->
                    if (type == GPCheckboxType.RADIO) R.drawable.prism_ic_radio_button_hover
                    else R.drawable.prism_ic_checkbox_hover
                CHECKED ->
                    if (theme == ComponentTheme.SECONDARY &&
                        type == GPCheckboxType.RADIO
                    ) {
                        R.drawable.prism_ic_radio_button_checked_secondary
                    } else if (theme == ComponentTheme.SECONDARY) {
                        R.drawable.prism_ic_checkbox_checked_secondary
                    } else if (type == GPCheckboxType.RADIO) {
                        R.drawable.prism_ic_radio_button_checked
                    } else {
                        R.drawable.prism_ic_checkbox_checked
                    }
                DISABLED ->
                    if (type == GPCheckboxType.RADIO) R.drawable.prism_ic_radio_button_disabled
                    else R.drawable.prism_ic_checkbox_disabled
                ERROR ->
                    if (type == GPCheckboxType.RADIO) R.drawable.prism_ic_radio_button_error
                    else R.drawable.prism_ic_checkbox_error
            }
        }
    }
}
