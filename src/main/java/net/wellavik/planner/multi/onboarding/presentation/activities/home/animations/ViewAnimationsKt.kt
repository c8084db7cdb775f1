/*
 * Moves views in and out of a visible area of a given width and height by shifting their X and Y
 * by one whole area size. locate sorts the current position into a side, and shiftTo and animateIn
 * choose their moves from it, so they land where expected only if the view sits inside the area or
 * one full size outside it. animateOut either animates through slideTo, which hides the view when
 * done, or jumps at once through shiftTo. animateIn later slides views lying below or to the right
 * back in through animateProperty, and every animation lasts 300 ms.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.animations

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.Property
import android.view.View
import com.bravatec.android.lib.android.extensions.invisible

// Tells on which side of the visible area the view currently lies
fun View.locate(width: Int, height: Int): SlideDirection = when {
    // x is tested before y, so a view both left of and above the area counts as LEFT; with width
    // 1080, x equal to 1080 already counts as RIGHT.
    x < 0f -> SlideDirection.LEFT
    x >= width -> SlideDirection.RIGHT
    y < 0f -> SlideDirection.TOP
    y >= height -> SlideDirection.BOTTOM
    else -> SlideDirection.CENTER
}

/**
 * Animates X and Y together toward the target, then makes the view invisible before onEnd runs;
 * each default keeps the current coordinate on that axis.
 */
private fun View.slideTo(x: Float = this.x, y: Float = this.y, onEnd: (() -> Unit)? = null) {
    ObjectAnimator.ofFloat(this, View.Y, y).setDuration(300).let { yAnimator ->
        ObjectAnimator.ofFloat(this, View.X, x).setDuration(300).apply {
            // Only the X animator has a listener; both animators share one duration, so its end
            // marks the end of the pair.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    this@slideTo.invisible()
                    onEnd?.invoke()
                }
            })
        }.let { xAnimator ->
            AnimatorSet().apply {
                play(yAnimator).with(xAnimator)
            }.start()
        }
    }
}

internal fun View.animateOut(
    width: Int,
    height: Int,
    direction: SlideDirection,
    animate: Boolean = true,
    onEnd: (() -> Unit)? = null
) {
    // Only the animated path hides the view and calls onEnd; the jump through shiftTo does
    // neither, and CENTER moves nothing and never calls onEnd.
    if (animate) {
        when (direction) {
            // Each side moves the view by one full area size, e.g. TOP with height 1920 takes y
            // from 0 to -1920.
            SlideDirection.TOP -> slideTo(x, y - height, onEnd)
            SlideDirection.BOTTOM -> slideTo(x, y + height, onEnd)
            SlideDirection.LEFT -> slideTo(x - width, y, onEnd)
            SlideDirection.RIGHT -> slideTo(x + width, y, onEnd)
            else -> {
                // do nothing on center
            }
        }
    } else {
        shiftTo(width, height, direction)
    }
}

// Moves the view to the given side of the visible area at once, taking its current side into account
internal fun View.shiftTo(width: Int, height: Int, direction: SlideDirection) {
    val source = locate(width, height)
    when (direction) {
        SlideDirection.BOTTOM -> {
            // A view lying left or right first returns to the middle column, e.g. x -1080 plus
            // width 1080 gives 0.
            x = when (source) {
                SlideDirection.LEFT -> x + width
                SlideDirection.RIGHT -> x - width
                else -> x
            }
            y = when (source) {
                SlideDirection.BOTTOM -> y
                // Coming from above takes two heights: y -1920 with height 1920 becomes 1920, just
                // below the area.
                SlideDirection.TOP -> y + height * 2
                else -> y + height
            }
        }
        SlideDirection.TOP -> {
            x = when (source) {
                SlideDirection.LEFT -> x + width
                SlideDirection.RIGHT -> x - width
                else -> x
            }
            y = when (source) {
                SlideDirection.TOP -> y
                SlideDirection.BOTTOM -> y - height * 2
                else -> y - height
            }
        }
        SlideDirection.LEFT -> {
            x = when (source) {
                SlideDirection.LEFT -> x
                SlideDirection.RIGHT -> x - width * 2
                else -> x - width
            }
            // For a sideways target, a view lying above or below is first brought back into the
            // middle row.
            y = when (source) {
                SlideDirection.TOP -> y + height
                SlideDirection.BOTTOM -> y - height
                else -> y
            }
        }
        SlideDirection.RIGHT -> {
            x = when (source) {
                SlideDirection.RIGHT -> x
                SlideDirection.LEFT -> x + width * 2
                else -> x + width
            }
            y = when (source) {
                SlideDirection.TOP -> y + height
                SlideDirection.BOTTOM -> y - height
                else -> y
            }
        }

        else -> {
            // do nothing on center
        }
    }
}

internal fun View.animateIn(
    width: Int,
    height: Int,
    onStart: (() -> Unit)? = null,
    onEnd: (() -> Unit)? = null,
    delay: Long? = null
) {
    // Only views below or right of the area slide back by one size, e.g. y 1920 with height 1920
    // animates Y to 0; from TOP, LEFT or CENTER nothing runs and neither callback fires.
    when (locate(width, height)) {
        SlideDirection.BOTTOM -> View.Y to (y - height)
        SlideDirection.RIGHT -> View.X to (x - width)
        else -> null
    }?.let {
        animateProperty(it.first, it.second, onStart, onEnd, delay)
    }
}

/**
 * Runs one ObjectAnimator on the given property; onStart fires when the animation actually begins,
 * after any delay.
 */
private fun View.animateProperty(
    property: Property<View, Float>,
    value: Float,
    onStart: (() -> Unit)? = null,
    onEnd: (() -> Unit)? = null,
    delay: Long? = null
) {
    ObjectAnimator.ofFloat(this, property, value)
        .setDuration(300)
        .apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    onStart?.invoke()
                }

                override fun onAnimationEnd(animation: Animator) {
                    onEnd?.invoke()
                }
            })
        }.let {
            AnimatorSet().apply {
                val builder = play(it)
                // after(delay) postpones the start by that many milliseconds; a null delay starts
                // the animation at once.
                delay?.let { timeDelay -> builder.after(timeDelay) }
            }.start()
        }
}
