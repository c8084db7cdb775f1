/*
 * A loading overlay that fades itself and scales its GIF child in or out, rather than switching
 * visibility at once. Every visibility change, including a plain visibility assignment, goes
 * through animateVisibility. The real visibility is set on the superclass from animator listeners:
 * at the start when showing and at the end when hiding, so the view stays on screen for the whole
 * fade.
 */
package net.wellavik.planner.ui.views.loading

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bravatec.android.lib.accessibility.extensions.playAccessibilitySpeaker
import net.wellavik.planner.ui.StringResources
import net.wellavik.planner.ui.databinding.GifRelativeBinding

class CorporateLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    private val viewBinding: GifRelativeBinding = GifRelativeBinding.inflate(LayoutInflater.from(context), this@CorporateLoadingView, true)

    init {
        alpha = 0f
        val gifAttachment = viewBinding.gif
        gifAttachment.scaleX = 0f
        gifAttachment.scaleY = 0f
        // This calls the superclass directly because the override would start a hide animation
        // during construction.
        super.setVisibility(View.GONE)
    }

    /**
     * A value other than VISIBLE, INVISIBLE or GONE matches no branch, so nothing happens and
     * completionHandler is never called.
     */
    fun animateVisibility(visibilityState: Int, completionHandler: (() -> Unit)?) {
        when (visibilityState) {
            View.VISIBLE -> {
                with(viewBinding.gif) {
                    playAccessibilitySpeaker(resources.getString(StringResources.loading))
                    animate()
                        .apply {
                            // Both scales wait 160 ms, so the GIF grows from 160 to 320 ms, after
                            // the 160 ms fade-in has ended.
                            scaleY(1f).setDuration(ANIMATION_DURATION).setStartDelay(ANIMATION_DURATION).start()
                            scaleX(1f).setDuration(ANIMATION_DURATION).setStartDelay(ANIMATION_DURATION).start()
                        }
                }
                animate().alpha(1f).setDuration(ANIMATION_DURATION).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super@CorporateLoadingView.setVisibility(visibilityState)
                        completionHandler?.invoke()
                    }
                }).start()
            }
            View.INVISIBLE, View.GONE -> {
                viewBinding.gif.animate().let {
                    it.scaleY(0f).setDuration(HIDE_ANIMATION_DURATION).start()
                    it.scaleX(0f).setDuration(HIDE_ANIMATION_DURATION).start()
                }
                // Each branch sets its own listener on the view's shared animator, replacing the
                // one left by the previous call.
                animate().alpha(0f).setDuration(HIDE_ANIMATION_DURATION).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super@CorporateLoadingView.setVisibility(visibilityState)
                        completionHandler?.invoke()
                    }
                }).start()
            }
        }
    }

    override fun setVisibility(visibility: Int) = animateVisibility(visibility, null)

    companion object {
        private const val ANIMATION_DURATION = 160L
        private const val HIDE_ANIMATION_DURATION = 80L
    }
}
