/*
 * Image-based checkbox that swaps between a checked and an unchecked drawable, optionally tints
 * each one, and can animate the change. XML attributes set the drawables, colors and descriptions
 * in the constructor. setCheckedAnimated is the entry point: it either redraws at once or runs
 * animateCheckedOut, which shrinks the view to zero and then hands off to animateCheckedIn to swap
 * the image and bounce back. The stored checked flag changes as soon as the call is made, not when
 * the animation ends.
 */
package net.wellavik.planner.ui.views.check

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.animation.BounceInterpolator
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.getColorOrThrow
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import com.bravatec.android.lib.android.extensions.animateScaleDown
import com.bravatec.android.lib.android.extensions.animateScaleUp
import net.wellavik.planner.ui.DrawableResources
import net.wellavik.planner.ui.StringResources
import net.wellavik.planner.ui.StyleableAttrs

class CheckView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(
    context,
    attrs, defStyleAttr
) {

    private var checkedResource: Int = DrawableResources.ic_check_checked
    private var uncheckedResource: Int = DrawableResources.ic_check_unchecked
    private var checkedColor: Int? = null
    private var uncheckedColor: Int? = null
    var checkedContentDescription: String? = null
    var uncheckedContentDescription: String? = null

    init {
        attrs?.let {
            // Attributes are read only when the view is inflated from XML; a view created in code
            // keeps the default drawables and has no tint or custom descriptions.
            context.obtainStyledAttributes(it, StyleableAttrs.CheckView, defStyleAttr, 0).let { a ->
                checkedResource = a.getResourceId(StyleableAttrs.CheckView_checkedResource, DrawableResources.ic_check_checked)
                uncheckedResource = a.getResourceId(StyleableAttrs.CheckView_uncheckedResource, DrawableResources.ic_check_unchecked)
                // getColorOrThrow throws IllegalArgumentException when the attribute is not set,
                // so an unset color leaves the field null, which means no tint.
                try {
                    checkedColor = a.getColorOrThrow(StyleableAttrs.CheckView_checkedColor)
                } catch (exception: IllegalArgumentException) {
                    //ignore
                }
                try {
                    uncheckedColor = a.getColorOrThrow(StyleableAttrs.CheckView_uncheckedColor)
                } catch (exception: IllegalArgumentException) {
                    //ignore
                }
                checkedContentDescription = a.getString(StyleableAttrs.CheckView_checkedContentDescription)
                uncheckedContentDescription = a.getString(StyleableAttrs.CheckView_uncheckedContentDescription)
                // Recycle only after every value has been read, because the TypedArray must not be
                // used afterwards.
                a.recycle()
            }
        }
        // Applies the unchecked drawable and tint immediately, with no animation, before any state
        // change happens.
        setCheckedAnimated(false, false)
        // The lambda yields the description of the opposite state: while checked it returns the
        // unchecked text. Each side falls back to a default string resource when no attribute was
        // given.
        changeAccessibilityInfo {
            if (isChecked()) {
                uncheckedContentDescription ?: resources.getString(StringResources.gp_acc_checkbox_unchecked)
            } else {
                checkedContentDescription ?: resources.getString(StringResources.gp_acc_checkbox_checked)
            }
        }
    }

    private fun setImageResource(checked: Boolean) {
        setImageResource(if (checked) checkedResource else uncheckedResource)
        // A checked view with no checked color falls back to the unchecked color, while an
        // unchecked view uses only the unchecked color.
        val color = if (checked) {
            checkedColor ?: uncheckedColor
        } else {
            uncheckedColor
        }
        if (color != null) {
            setColorFilter(color)
        } else {
            // Clearing the filter stops a tint from the previous state from staying on the new
            // drawable.
            colorFilter = null
        }
    }

    fun animateCheckedIn(checked: Boolean, callback: (() -> Unit)?) {
        // The new drawable is set before scaling up, so the view grows back already showing the
        // target state.
        setImageResource(checked)
        // The bounce lasts IN_DURATION (400 ms), and the callback fires only when it ends.
        animateScaleUp(duration = IN_DURATION, interpolator = BounceInterpolator())
            .addListener(AnimationEndListener(callback))
    }

    // Scales the view out, then scales it back in showing the new state.
    fun animateCheckedOut(checked: Boolean, callback: (() -> Unit)?) {
        animateScaleDown(value = DEAD_SIZE)
            .addListener(object : AnimatorListenerAdapter() {
                // The image swap waits for the shrink to finish, so the old state stays visible
                // until the view has scaled to zero.
                override fun onAnimationEnd(animation: Animator) {
                    animateCheckedIn(checked, callback)
                }
            })
    }

    class AnimationEndListener(private val callback: (() -> Unit)?) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            callback?.invoke()
        }
    }

    /**
     * Property initializers run in textual order, so this runs after the init block; init has
     * already stored false, so the values agree.
     */
    private var checked: Boolean = false

    fun isChecked() = checked

    companion object {
        private const val DEAD_SIZE = 0.0f
        private const val IN_DURATION = 400L
    }

    /**
     * Animation runs only when it is requested and the state actually changes. Setting the current
     * state again, or passing animated = false, redraws at once and drops the callback without
     * calling it. For example, an unchecked view given true shrinks, switches to checkedResource
     * and bounces; calling with true again just redraws.
     */
    fun setCheckedAnimated(checked: Boolean, animated: Boolean = true, callback: (() -> Unit)? = null) {
        if (animated && this.checked != checked) {
            animateCheckedOut(checked, callback)
        } else {
            setImageResource(checked)
        }
        // The flag is stored before any animation completes, so isChecked already reports the new
        // value while the view is still shrinking.
        this.checked = checked
    }

    /**
     * Accessibility services are told this view is a CheckBox.
     */
    override fun getAccessibilityClassName(): CharSequence {
        return CheckBox::class.java.name
    }
}
