/*
 * Shows or hides a view with a scale animation pivoted on its own center. Showing makes the view
 * visible and clickable before it grows. Hiding shrinks the view and only sets it GONE and
 * non-clickable once the animation ends.
 */
package net.wellavik.launcher.presentation.base.binding

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

/**
 * Shows and hides views with a scale animation.
 */
object ScaleVisibilityBindings {

    @JvmStatic
    fun animateVisibility(view: View, visible: Boolean) {
        if (visible) {
            animateShow(view)
        } else {
            // A view that is not currently VISIBLE hides with zero duration, so it jumps straight
            // to its end state.
            animateHide(view, if (view.visibility == View.VISIBLE) 100L else 0L)
        }
    }

    fun animateHide(view: View, duration: Long) {
        val animate = ScaleAnimation(
            1f, 0f,
            1f, 0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animate.duration = duration
        // fillAfter keeps the final scale applied after the animation ends, so a hidden view stays
        // at zero size until the next show.
        animate.fillAfter = true
        view.startAnimation(animate)
        animate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // No-op
            }

            override fun onAnimationEnd(animation: Animation?) {
                view.visibility = View.GONE
                view.isClickable = false
            }

            override fun onAnimationRepeat(animation: Animation?) {
                // No-op
            }
        })
    }

    fun animateShow(view: View) {
        view.visibility = View.VISIBLE
        view.isClickable = true
        val animate = ScaleAnimation(
            0f, 1f,
            0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animate.duration = 100L
        animate.fillAfter = true
        view.startAnimation(animate)
    }
}
