/*
 * An overlay that shows a loading state in one of two modes read from XML. CONTENT shows an inline
 * layout at once. SCREEN fades in a full layout while a gif grows from zero. show and hide toggle
 * the outer root and the chosen child. The screen animations rely on init having set alpha and
 * scale to zero, and the hide animation returns them to zero for the next show.
 */
package com.bravatec.android.lib.design_system.views.gploading

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.bravatec.android.lib.design_system.R
import com.bravatec.android.lib.design_system.databinding.GpLoadingBinding
import com.bravatec.android.lib.design_system.databinding.GpLoadingScreenBinding
import com.bravatec.android.lib.design_system.extension.gone
import com.bravatec.android.lib.design_system.extension.visible
import com.bravatec.android.lib.design_system.extension.visibleOrGone

class GPLoading @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    companion object {
        /**
         * The gif starts growing 160 ms after show and finishes at 320 ms, while the fade-in
         * finishes at 160 ms.
         */
        private const val ANIMATION_DURATION_SHOW = 160L
        private const val ANIMATION_DELAY_SHOW = 160L
        private const val ANIMATION_DURATION_HIDE = 80L
    }

    private val viewBinding = GpLoadingBinding.inflate(LayoutInflater.from(context), this)
    private var mode: GPLoadingMode = GPLoadingMode.CONTENT

    /**
     * completed is invoked only in SCREEN mode, and there it runs when the fade begins, not when
     * it ends.
     */
    fun show(completed: (() -> Unit)? = null) {
        viewBinding.run {
            root.visible()
            loadingContent.root.visibleOrGone(mode == GPLoadingMode.CONTENT)
            loadingScreen.run {
                if (mode == GPLoadingMode.SCREEN) {
                    show(this, completed)
                } else {
                    loadingScreen.root.gone()
                }
            }
        }
    }

    /**
     * The screen hide animation runs in both modes, and no completion callback is passed.
     */
    fun hide() {
        viewBinding.run {
            loadingContent.root.gone()
            loadingScreen.apply {
                hide(this)
            }
            root.gone()
        }
    }

    private fun show(binding: GpLoadingScreenBinding, completed: (() -> Unit)? = null) {
        binding.run {
            gif.animate()
                .scaleY(1f)
                .setDuration(ANIMATION_DURATION_SHOW)
                .setStartDelay(ANIMATION_DELAY_SHOW)
                .start()
            gif.animate()
                .scaleX(1f)
                .setDuration(ANIMATION_DURATION_SHOW)
                .setStartDelay(ANIMATION_DELAY_SHOW)
                .start()
            root.animate()
                .alpha(1f)
                .setDuration(ANIMATION_DURATION_SHOW)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        root.visible()
                        completed?.invoke()
                    }
                }).start()
        }
    }

    /**
     * Shrinks the gif and fades the screen out over 80 ms with no delay, leaving both at zero for
     * the next show.
     */
    private fun hide(binding: GpLoadingScreenBinding, completed: (() -> Unit)? = null) {
        binding.run {
            gif.animate()
                .scaleY(0f)
                .setDuration(ANIMATION_DURATION_HIDE)
                .setStartDelay(0L)
                .start()
            gif.animate()
                .scaleX(0f)
                .setDuration(ANIMATION_DURATION_HIDE)
                .setStartDelay(0L)
                .start()
            root.animate().alpha(0f)
                .setDuration(ANIMATION_DURATION_HIDE)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        viewBinding.root.gone()
                        binding.root.gone()
                        completed?.invoke()
                    }
                }).start()
        }
    }

    init {
        viewBinding.run {
            loadingScreen.run {
                // Starting at zero alpha and scale gives the first show animation something to
                // grow from.
                root.alpha = 0f
                gif.scaleX = 0f
                gif.scaleY = 0f
                root.gone()
            }
            loadingContent.root.gone()
            root.gone()
        }
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GPLoading)

            // Without the attribute, getInt returns -1, no mode matches, and CONTENT is kept.
            mode = GPLoadingMode.valueOf(
                typedArray.getInt(R.styleable.GPLoading_loadingMode, -1)
            ) ?: GPLoadingMode.CONTENT

            typedArray.recycle()
        }
    }
}
