package com.bravatec.android.lib.android.extensions

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.google.android.material.snackbar.Snackbar
import com.bravatec.android.lib.android.classes.SafeClickListener
import com.bravatec.android.lib.android.classes.SnackbarAction

/**
 * Custom extension to be able to add a cooldown to any click listener.
 */
fun View.setSafeOnClickListener(onSafeClick: ((View) -> Unit)?) {
    val safeClickListener = SafeClickListener { view ->
        onSafeClick?.invoke(view)
    }
    setOnClickListener(safeClickListener)
}

/**
 * Extension to animate a view scaling down
 */
fun View.animateScaleDown(
    value: Float = 0.95F,
    duration: Long = 100,
    interpolator: Interpolator = LinearInterpolator()
): AnimatorSet =
    AnimatorSet().apply {
        // An interpolator set on the AnimatorSet is applied to every child animator.
        this.interpolator = interpolator
        // With a single value the animator starts from the view's current scale, so a press
        // interrupting an unfinished scale-up continues smoothly.
        val scaleDownX = ObjectAnimator.ofFloat(this@animateScaleDown, "scaleX", value).apply {
            this.duration = duration
        }
        val scaleDownY = ObjectAnimator.ofFloat(this@animateScaleDown, "scaleY", value).apply {
            this.duration = duration
        }
        play(scaleDownX).with(scaleDownY)
        start()
    }

/**
 * Extension to animate a view scaling up
 */
fun View.animateScaleUp(
    value: Float = 1.0F,
    duration: Long = 200,
    interpolator: Interpolator = LinearInterpolator()
): AnimatorSet =
    AnimatorSet().apply {
        this.interpolator = interpolator
        val scaleDownX = ObjectAnimator.ofFloat(this@animateScaleUp, "scaleX", value).apply {
            this.duration = duration
        }
        val scaleDownY = ObjectAnimator.ofFloat(this@animateScaleUp, "scaleY", value).apply {
            this.duration = duration
        }
        play(scaleDownX).with(scaleDownY)
        start()
    }

/**
 * Adds a press-scale animation and runs [action] on tap; when accessibility is enabled,
 * a safe click listener is used instead of the touch animation.
 */
fun View.addAnimationWhenTapWithAction(action: (() -> Unit)?) {
    val accessibilityManager =
        context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
    // Accessibility services activate views through clicks, not touch events, so the touch path
    // below would never reach them.
    if (accessibilityManager?.isEnabled == true) {
        setSafeOnClickListener {
            action?.invoke()
        }
    } else {
        setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.animateScaleDown()
                }

                MotionEvent.ACTION_UP -> {
                    v.animateScaleUp()
                    // The action runs only when the finger is lifted inside the view.
                    if (event.x in 0f..v.width.toFloat() && event.y in 0f..v.height.toFloat()) {
                        action?.invoke()
                    }
                }

                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                    v.animateScaleUp()
                }
            }
            // Returning true consumes every touch event, so the view's own click handling never
            // runs and only this listener decides what a tap does.
            true
        }
    }
}

/**
 * Extension to get the absolute Y coordinate of a view
 */
val View.absoluteYCoordinate: Int
    get() {
        val location = IntArray(2)
        getLocationOnScreen(location)
        // Index 0 holds X and index 1 holds Y, in screen coordinates.
        return location[1]
    }

/**
 * Simple extension to set a [View] state to [View.VISIBLE] or [View.INVISIBLE].
 */
fun View.visibleOrInvisible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.INVISIBLE
}

fun View.visibleOrGone(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

/**
 * Extension to customize and be able to show a Snackbar
 */

fun View.customSnackbar(
    title: String,
    @ColorRes textColorRes: Int? = null,
    @ColorRes backgroundColorRes: Int? = null,
    action: SnackbarAction? = null,
    @DrawableRes iconRes: Int? = null,
    callback: Snackbar.Callback? = null,
    duration: Int = Snackbar.LENGTH_SHORT,
): Snackbar {
    val snackbar = Snackbar.make(this, title, duration)
    snackbar.run {
        textColorRes?.let { res ->
            val textColor = this.context.color(res)
            val textView =
                snackbar.view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as? TextView
            // Set the text color of the Snackbar based on the textColorRes parameter
            textView?.setTextColor(textColor)
        }
        backgroundColorRes?.let {
            this.setBackgroundTint(context.color(it))
        }
        iconRes?.let {
            val textView =
                snackbar.view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as? TextView
            // Places the icon at the start side; the zeros leave the other sides without a
            // drawable.
            textView?.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0)
            // Add padding between the icon and the text
            textView?.compoundDrawablePadding =
                (8 * this@customSnackbar.resources.displayMetrics.density).toInt()
        }
        action?.let {
            setAction(it.titleResId) { _ ->
                it.action()
            }
        }
        callback?.let {
            addCallback(it)
        }
    }
    // The snackbar is only built and configured here; the caller must call show().
    return snackbar
}
