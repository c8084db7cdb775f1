package net.wellavik.launcher.presentation.screens.main.viewmodel

import android.animation.Animator
import android.view.View
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrInvisible

/**
 * A listener for animations that shows the view when the animation starts and, when it ends,
 * leaves it visible or invisible depending on [visibleAtEnd].
 */
class AnimatorVisibilityListener(
    private val view: View,
    private val visibleAtEnd: Boolean
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {
        // no need to do anything here
    }

    override fun onAnimationEnd(animator: Animator) {
        // The end state is decided only here.
        view.visibleOrInvisible(visibleAtEnd)
    }

    override fun onAnimationCancel(animator: Animator) {
        // no need to do anything here
    }

    override fun onAnimationStart(animator: Animator) {
        // Shown at start so the view is on screen for the whole animation, even when visibleAtEnd
        // is false.
        view.visible()
    }
}
