/*
 * Shows toast views over a parent ViewGroup one at a time, using a shared queue whose head is the
 * toast on screen. show enqueues an entry and starts it only when the queue was empty. prepare
 * inflates and styles a binding, adds it to the parent and fades it in. The end of the fade-in
 * schedules keep, which fades the view out after TOAST_DURATION. The end of the fade-out calls
 * remove, which detaches the view, drops the head and prepares the next entry.
 */
package com.bravatec.android.lib.design_system.views.gptoast

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.bravatec.android.lib.design_system.databinding.GpToastBinding
import com.bravatec.android.lib.design_system.extension.color
import com.bravatec.android.lib.design_system.extension.drawable
import com.bravatec.android.lib.design_system.extension.getColor
import com.bravatec.android.lib.design_system.extension.gone
import com.bravatec.android.lib.design_system.extension.setSafeOnClickListener
import com.bravatec.android.lib.design_system.extension.visible
import com.bravatec.android.lib.design_system.views.gptoast.model.GPToastAction
import com.bravatec.android.lib.design_system.views.gptoast.model.GPToastEntity
import com.bravatec.android.lib.design_system.views.gptoast.model.GPToastType
import java.util.concurrent.ConcurrentLinkedQueue

class GPToast private constructor() {
    companion object {
        /**
         * This is the hold after the fade-in completes, so an untouched toast is on screen for
         * about 400 + 4000 + 600 = 5000 ms.
         */
        private const val TOAST_DURATION = 4000L
        private const val FADE_IN_DURATION = 400L
        private const val FADE_OUT_DURATION = 600L

        private fun GpToastBinding.show(parent: ViewGroup) {
            parent.addView(root)
            root.fadeIn(parent)
        }

        internal fun remove(view: View, parent: ViewGroup) {
            // Two fade-outs can finish for one view: a tap on the content and the timer. Only the
            // first one still finds the view attached, so the queue is polled and advanced once
            // per toast.
            if (parent.indexOfChild(view) != -1) {
                parent.removeView(view)
                // poll drops the finished entry. peek starts the next one but leaves it at the
                // head while it is shown, so show's size check sees the queue as busy.
                queue.poll()
                queue.peek()?.let { prepare(it) }
            }
        }

        private fun keep(view: View, parent: ViewGroup) {
            // This post is not cancelled when the toast is tapped away early. Its later fadeOut
            // then ends on a detached view, and remove ignores it.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    view.fadeOut(parent)
                },
                TOAST_DURATION
            )
        }

        private fun View.fadeIn(parent: ViewGroup) {
            // The view starts fully transparent so it doesn't appear at full opacity before the
            // first animation frame.
            alpha = 0f
            val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
            valueAnimator.duration = FADE_IN_DURATION
            valueAnimator.addUpdateListener { animation ->
                alpha = animation.animatedValue as Float
            }
            valueAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The display timer starts only once the view is fully visible.
                    keep(this@fadeIn, parent)
                }
            })
            valueAnimator.start()
        }

        private fun View.fadeOut(parent: ViewGroup) {
            val valueAnimator = ValueAnimator.ofFloat(1f, 0f)
            valueAnimator.duration = FADE_OUT_DURATION
            valueAnimator.addUpdateListener { animation ->
                alpha = animation.animatedValue as Float
            }
            valueAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Every toast must end in a fadeOut, because this is the only path that
                    // advances the queue.
                    remove(this@fadeOut, parent)
                }
            })
            valueAnimator.start()
        }

        fun show(
            parent: ViewGroup,
            type: GPToastType = GPToastType.Default,
            message: String,
            action: GPToastAction? = null
        ) {
            // An empty message is never queued or shown.
            if (message.isNotEmpty()) {
                with(queue) {
                    add(
                        GPToastEntity(
                            parent = parent,
                            type = type,
                            message = message,
                            action = action
                        )
                    )
                    // A size of 1 means nothing else was pending, so this entry starts now. For
                    // example, with three quick calls the first shows at once, and the second and
                    // third wait until remove reaches them.
                    if (size == 1) {
                        peek()?.let { prepare(it) }
                    }
                }
            }
        }

        private fun prepare(entity: GPToastEntity) {
            val binding = GpToastBinding.inflate(LayoutInflater.from(entity.parent.context))
            binding.prepare(entity)
        }

        private fun GpToastBinding.prepare(entity: GPToastEntity) {
            apply {
                // The order matters. prepareWidth() below runs after prepareIcon, so an action
                // hides the icon even when the type supplies one and aligns the message to the
                // start.
                prepareWidth(entity.type)
                prepareBackground(entity.parent, entity.type)
                prepareIcon(entity.parent, entity.type)
                prepareMessage(entity.message, entity.type)
                prepareAction(entity.action, entity.type)
                if (entity.action != null) {
                    prepareWidth()
                }
                show(entity.parent)
            }
        }

        private fun GpToastBinding.prepareAction(action: GPToastAction?, type: GPToastType) {
            if (action != null) {
                actionContainer.apply {
                    visible()
                    // The action callback does not dismiss the toast; dismissal happens only
                    // through a tap on the content or the timer.
                    setSafeOnClickListener {
                        action.onActionClicked()
                    }
                }
                this.action.apply {
                    text = action.text
                    setTextColor(this.getColor(type.contentColor))
                    actionLine.setBackgroundColor(this@prepareAction.getColor(type.contentColor))
                }
            } else {
                actionContainer.gone()
            }
        }

        private fun GpToastBinding.prepareWidth() {
            icon.gone()
            // This assumes the message view sits in a RelativeLayout; any other parent makes the
            // cast throw.
            val layoutParam = message.layoutParams as RelativeLayout.LayoutParams
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_START)
        }

        private fun GpToastBinding.prepareWidth(type: GPToastType) {
            // Only Custom types are resized, and only when the container's parent is a
            // FrameLayout, because FrameLayout.LayoutParams are built here. The height is always
            // WRAP_CONTENT; fullWidth selects MATCH_PARENT for the width.
            if (type is GPToastType.Custom && container.parent is FrameLayout) {
                val width = if (type.fullWidth) FrameLayout.LayoutParams.MATCH_PARENT
                else FrameLayout.LayoutParams.WRAP_CONTENT
                container.layoutParams = FrameLayout.LayoutParams(
                    width,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            }
        }

        private fun GpToastBinding.prepareBackground(parent: ViewGroup, type: GPToastType) {
            content.apply {
                setBackgroundColor(content.getColor(type.backgroundColor))
                setSafeOnClickListener {
                    // A tap dismisses the toast early. Its fade-out end still calls remove, so the
                    // next queued toast starts.
                    root.fadeOut(parent)
                }
            }
        }

        private fun GpToastBinding.prepareIcon(parent: ViewGroup, type: GPToastType) {
            // When no drawable is resolved for iconResId, the icon is hidden instead.
            parent.context.drawable(type.iconResId)?.let { notNullIcon ->
                icon.apply {
                    visible()
                    setImageDrawable(notNullIcon)
                    setColorFilter(
                        icon.getColor(type.contentColor),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            } ?: run {
                icon.gone()
            }
        }

        private fun GpToastBinding.prepareMessage(message: String, type: GPToastType) {
            this.message.apply {
                text = message
                setTextColor(this.getColor(type.contentColor))
            }
        }

        private fun GpToastBinding.getColor(colorRes: Int) =
            root.context.color(colorRes)

        /**
         * The queue is created lazily on first use and shared by all callers. Its head entry stays
         * queued until remove polls it.
         */
        private val queue by lazy { ConcurrentLinkedQueue<GPToastEntity>() }
    }
}
