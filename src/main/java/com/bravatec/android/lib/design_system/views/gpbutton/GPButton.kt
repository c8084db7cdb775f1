/*
 * A themed button view that inflates its layout into itself and makes every visual change through
 * property setters. XML attributes are read once in init and assigned to the same public
 * properties that code uses later, and each setter pushes its value into the bound child views.
 * The theme setter fans out into four private style properties. Taps on the inner root reach
 * onClick only while the view is enabled.
 */
package com.bravatec.android.lib.design_system.views.gpbutton

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

import com.bravatec.android.lib.design_system.R
import com.bravatec.android.lib.design_system.classes.ComponentTheme
import com.bravatec.android.lib.design_system.databinding.GpButtonBinding
import com.bravatec.android.lib.design_system.extension.drawableOrGone
import com.bravatec.android.lib.design_system.extension.setSafeOnClickListener
import com.bravatec.android.lib.design_system.extension.textOrGone
import com.bravatec.android.lib.design_system.extension.visibleOrGone
import com.bravatec.android.lib.design_system.extension.visibleOrInvisible

class GPButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated on first access; init always touches it at the end, so the layout is attached even
     * without attributes.
     */
    private val viewBinding: GpButtonBinding by lazy {
        GpButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * For these style properties, a null only records the value, and the views keep whatever was
     * applied before.
     */
    private var background: Int? = null
        set(value) {
            if (value != null) {
                viewBinding.root.run {
                    this.isEnabled = isEnabled
                    setBackgroundResource(value)
                }
            }
            field = value
        }
    private var badgeBackground: Int? = null
        set(value) {
            if (value != null) {
                viewBinding.buttonCounter.setBackgroundResource(value)
            }
            field = value
        }
    private var textColor: Int? = null
        set(value) {
            if (value != null) {
                // Resolves the resource id to a color once and shares it across the label, the
                // counter and the spinner tint.
                val color = ContextCompat.getColor(context, value)
                viewBinding.run {
                    buttonText.setTextColor(color)
                    buttonCounter.setTextColor(color)
                    buttonLoading.indeterminateTintList = ColorStateList.valueOf(color)
                }
            }
            field = value
        }
    private var tintColor: Int? = null
        set(value) {
            if (value != null) {
                val color = ContextCompat.getColor(context, value)
                viewBinding.run {
                    buttonLeftIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                    buttonRightIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                }
            }
            field = value
        }

    var text: String? = null
        set(value) {
            field = value
            viewBinding.buttonText.textOrGone(field)
            updateContentDescription()
        }

    /**
     * Only positive counts are shown: 3 becomes "3", while 0 or a negative passes null to
     * textOrGone.
     */
    var counter: Int = 0
        set(value) {
            field = value
            val counterText = if (field > 0) field.toString() else null
            viewBinding.buttonCounter.textOrGone(counterText)
            updateContentDescription()
        }

    var leftIcon: Drawable? = null
        set(value) {
            field = value
            viewBinding.buttonLeftIcon.drawableOrGone(field)
        }

    var rightIcon: Drawable? = null
        set(value) {
            field = value
            viewBinding.buttonRightIcon.drawableOrGone(field)
        }

    /**
     * Switches the inner container between MATCH_PARENT and WRAP_CONTENT width, and reassigning
     * layoutParams makes the change take effect.
     */
    var extensible: Boolean = false
        set(value) {
            viewBinding.buttonContainer.layoutParams.apply {
                width = if (value) ViewGroup.LayoutParams.MATCH_PARENT
                else ViewGroup.LayoutParams.WRAP_CONTENT
                viewBinding.buttonContainer.layoutParams = this
            }
            field = value
        }

    /**
     * Swaps the content for the spinner and disables the view, so the isEnabled checks in both
     * click paths drop taps while loading.
     */
    var isLoading: Boolean = false
        set(value) {
            field = value
            viewBinding.run {
                buttonContainer.visibleOrInvisible(!field)
                buttonLoading.visibleOrGone(field)
            }
            isEnabled = !field
        }

    /**
     * Unknown values fall to regular mode: 1 picks SMALL, while 0 or 7 both run toRegularMode, and
     * the raw value is stored either way.
     */
    var buttonMode: Int = 0
        set(value) {
            when (GPButtonMode.valueOf(value)) {
                GPButtonMode.SMALL -> viewBinding.toSmallMode()
                else -> viewBinding.toRegularMode()
            }
            field = value
        }

    /**
     * An unrecognised theme id, including the default -1, is stored but changes no styling.
     */
    var componentTheme: Int = -1
        set(value) {
            ComponentTheme.valueOf(value)?.let { theme ->
                tintColor = when (theme) {
                    ComponentTheme.ACCENT, ComponentTheme.PRIMARY -> R.color.color_white
                    // The grey shade is chosen from isEnabled at the moment the theme is set, and
                    // later enable changes do not pick these colors again.
                    ComponentTheme.SECONDARY -> if (isEnabled) R.color.color_grey_600 else R.color.color_grey_500
                    else -> null
                }
                textColor = when (theme) {
                    ComponentTheme.ACCENT, ComponentTheme.PRIMARY -> R.color.color_white
                    else -> if (isEnabled) R.color.color_grey_600 else R.color.color_grey_500
                }
                background = when (theme) {
                    ComponentTheme.ACCENT -> R.drawable.prism_selector_corners_accent
                    ComponentTheme.PRIMARY -> R.drawable.prism_selector_corners_primary
                    else -> R.drawable.prism_selector_corners_secondary
                }
                badgeBackground = when (theme) {
                    ComponentTheme.ACCENT -> R.drawable.prism_shape_badge_accent
                    ComponentTheme.PRIMARY -> R.drawable.prism_shape_badge_primary
                    else -> R.drawable.prism_shape_badge_secondary
                }
            }
            field = value
        }

    /**
     * Enables both this view and the inflated root so the root's background drawable state
     * follows.
     */
    var componentEnabled: Boolean = true
        set(value) {
            isEnabled = value
            viewBinding.root.isEnabled = value
            field = value
        }

    var onClick: (() -> Unit)? = null

    /**
     * Each attribute goes through its setter so the views update at once, and the TypedArray is
     * recycled after the last read.
     */
    init {
        if (attrs != null) {
            context.obtainStyledAttributes(
                attrs,
                R.styleable.GPButton,
                defStyleAttr,
                0
            ).apply {
                text = getString(R.styleable.GPButton_android_text)
                counter = getInt(R.styleable.GPButton_counter, 0)
                leftIcon = getDrawable(R.styleable.GPButton_leftIcon)
                rightIcon = getDrawable(R.styleable.GPButton_rightIcon)
                // The theme is applied before componentEnabled, so its colors are picked while the
                // view still has its default enabled state.
                componentTheme = getInt(R.styleable.GPButton_componentTheme, -1)
                extensible = getBoolean(R.styleable.GPButton_extensible, false)
                buttonMode = getInt(R.styleable.GPButton_buttonMode, GPButtonMode.REGULAR.value)
                componentEnabled = getBoolean(R.styleable.GPButton_android_enabled, true)
                recycle()
            }
        }
        // Every tap on the root is checked against isEnabled before onClick runs.
        viewBinding.root.setSafeOnClickListener { if (isEnabled) onClick?.invoke()}
    }

    /**
     * Regular mode fills the parent width at the regular height and edits the existing params in
     * place.
     */
    private fun GpButtonBinding.toRegularMode() {
        this.root.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = context.resources.getDimensionPixelSize(R.dimen.gp_button_regular)
            root.layoutParams = this
        }
    }

    /**
     * Small mode builds fresh ConstraintLayout params that wrap the width and keep the same height
     * dimension.
     */
    private fun GpButtonBinding.toSmallMode() {
        this.root.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            context.resources.getDimensionPixelSize(R.dimen.gp_button_regular)
        )
    }


    /**
     * Joins text and counter with a space: "Save" with 3 gives "Save 3", counter 0 gives "Save ",
     * and null text gives " 3".
     */
    private fun updateContentDescription() {
        contentDescription = StringBuilder()
            .append(text ?: "")
            .append(' ')
            .append(counter.takeIf { it > 0 } ?: "")
            .toString()
    }

    /**
     * Reported as a Button so accessibility services announce it as one.
     */
    override fun getAccessibilityClassName(): CharSequence = Button::class.java.name

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        // Adds the standard click action with no custom label.
        info?.addAction(AccessibilityNodeInfo.AccessibilityAction(AccessibilityActionCompat.ACTION_CLICK.id, null))
    }

    /**
     * Registers the listener on the inner root, gated on isEnabled, and passes it this view rather
     * than the root.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        viewBinding.root.setOnClickListener {
            if (isEnabled) {
                l?.onClick(this)
            }
        }
    }

    /**
     * Stores the lambda as onClick, which the listener installed in init calls; passing null
     * leaves a callback that does nothing.
     */
    fun setSafeOnClickListener(l: ((View) -> Unit)?) {
        onClick = { l?.invoke(this) }
    }
}
