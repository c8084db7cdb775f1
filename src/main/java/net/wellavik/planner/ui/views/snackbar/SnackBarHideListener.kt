/*
 * Once the show animation ends at its target offset, this listener schedules the snackbar's own
 * hide() on the main thread after its duration in milliseconds.
 */
package net.wellavik.planner.ui.views.snackbar

import android.animation.Animator
import android.os.Handler
import android.os.Looper

internal class SnackBarHideListener(
    private val translationYDestination: Int,
    private val view: SnackBarView
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        // A duration of zero or less keeps the bar shown, and an animation stopped short of the
        // destination schedules no hide.
        if (translationYDestination.toFloat() == view.translationY && view.duration > 0) {
            Handler(Looper.getMainLooper())
                .postDelayed({ view.hide() }, view.duration.toLong())
        }
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
