/*
 * Shows a full-size error overlay with a retry button after a request fails. The overlay's title
 * and description depend on whether the connection was lost. showError, or showWithMargins, which
 * first sizes the view, fills in the text, logs an analytics event, makes the view visible and
 * publishes a network-unavailable event. A tap on retry puts the view in a loading state, then
 * hands control to the RetryListener set through attach. Loading shows either a progress spinner
 * inside the button or a pulsing logo driven by two AnimatorSet fields. stopPulse, which also runs
 * on detach, stops the pulse.
 */
package net.wellavik.planner.ui.views.connectionerror

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.github.razir.progressbutton.DrawableButton
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import java.util.Locale
import kotlin.math.roundToInt
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.ui.R
import net.wellavik.planner.ui.databinding.RelativeButtonBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implements KoinComponent so the two `by inject` fields below resolve from Koin when first used.
 */
class ConnectionErrorView constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), KoinComponent {

    /**
     * Inflated with attachToParent true, so the layout's children are direct children of this
     * ConstraintLayout before the init block runs.
     */
    private val viewBinding = RelativeButtonBinding.inflate(LayoutInflater.from(context), this, true)

    private val analyticsUtils by inject<AnalyticsUtils>()
    private val sharedEvents by inject<EventsStore>()
    private var retryListener: RetryListener? = null

    /**
     * Hold the running scale-up and scale-down phases so stopPulse can reach whichever one is
     * active.
     */
    private var showAnimator: AnimatorSet? = null
    private var hideAnimator: AnimatorSet? = null

    init {
        // Order matters: stopPulse drops any running loop so two loops never overlap, then a fresh
        // pulse starts 500 ms later, and only then is the listener told to retry.
        viewBinding.button.setSafeOnClickListener {
            showLoadingState()
            stopPulse()
            animateShow(500, true)
            retryListener?.onRetry()
        }

        // Starts hidden and in the retry state; showError or showWithMargins makes it visible.
        updateRetryButton()
        makeInvisible()
    }

    /**
     * Without this call a tap still shows loading but nobody is told to retry; the button is also
     * bound to lifecycleOwner for the progress-button library.
     */
    fun attach(retryListener: RetryListener?, lifecycleOwner: LifecycleOwner) {
        this.retryListener = retryListener
        lifecycleOwner.bindProgressButton(viewBinding.button)
    }

    /**
     * Throws when the view has no layout params yet; with MarginLayoutParams it fills the parent
     * inside the rounded vertical margins, so a marginTop of 12.6f becomes 13 px, while other
     * param types keep their size.
     */
    @Throws(IllegalAccessException::class)
    fun showWithMargins(isConnectionLost: Boolean, marginTop: Float, marginBottom: Float, trackingInfo: String) {
        if (layoutParams == null) {
            throw IllegalAccessException("ConnectionErrorView has no layoutParams. Have you added it to a view?")
        }
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.setMargins(0, marginTop.roundToInt(), 0, marginBottom.roundToInt())
            // Reassigning layoutParams requests a new layout pass with the changed size and
            // margins.
            layoutParams = params
        }
        showError(isConnectionLost, trackingInfo)
    }

    fun showError(isConnectionLost: Boolean, trackingInfo: String) {
        // Logged on every call, including repeated shows of an already visible view.
        analyticsUtils.track("donut_worry_appeared", mapOf("info" to trackingInfo))
        if (isConnectionLost) {
            viewBinding.description.text = context.getString(R.string.no_connection_error_description)
            viewBinding.title.text = context.getString(R.string.no_connection_error_title)
        } else {
            viewBinding.description.text = context.getString(R.string.connection_error_description)
            viewBinding.title.text = context.getString(R.string.connection_error_title)
        }
        // Clears any earlier loading state so each new error starts retryable.
        updateRetryButton()
        visibility = VISIBLE
        // Pushes a consumable false into the shared network-availability value so its observers
        // learn that the request failed.
        sharedEvents.isNetworkAvailable().value = ConsumableEvent(false)
    }

    fun makeInvisible() {
        visibility = INVISIBLE
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        viewBinding.button.apply {
            // Pins the button's minimum width to its current width so swapping the label for a
            // progress drawable does not shrink it.
            minimumWidth = width
        }
        super.onLayout(changed, left, top, right, bottom)
    }

    fun showLoadingState() {
        // isUsLocale reads the default Locale on every call, so this method and updateRetryButton
        // pick their branch at call time.
        if (isUsLocale()) {
            viewBinding.button.showProgress {
                progressColor = viewBinding.button.textColors.defaultColor
                gravity = DrawableButton.GRAVITY_CENTER
            }
            viewBinding.button.isEnabled = false
        } else {
            // In this branch the logo, pulsed by animateShow, stands in for a spinner.
            viewBinding.button.visibility = INVISIBLE
            viewBinding.logo.visibility = VISIBLE
        }
    }

    fun updateRetryButton() {
        if (isUsLocale()) {
            // Restores the label from the resource and re-enables the button that showLoadingState
            // disabled.
            viewBinding.button.hideProgress(R.string.donut_worries_refresh_button)
            viewBinding.button.isEnabled = true
        } else {
            // Stopped first so no animator keeps scaling the logo once it is hidden.
            stopPulse()
            viewBinding.button.visibility = VISIBLE
            viewBinding.logo.visibility = INVISIBLE
        }
    }

    private fun stopPulse() {
        // Listeners are removed before cancel because cancel also delivers onAnimationEnd, which
        // would otherwise start the next phase.
        showAnimator?.removeAllListeners()
        showAnimator?.cancel()
        hideAnimator?.removeAllListeners()
        hideAnimator?.cancel()
        showAnimator = null
        hideAnimator = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes the pulse after reattachment if the view was left loading, since
        // onDetachedFromWindow stopped it.
        if (viewBinding.logo.visibility == VISIBLE) animateShow(500, true)
    }

    override fun onDetachedFromWindow() {
        stopPulse()
        super.onDetachedFromWindow()
    }

    // Scale-up and scale-down animations start each other when they end, making the logo pulse.
    private fun animateShow(delay: Long, isConnectionLost: Boolean) {
        // Does nothing when isUsLocale is true, so the pulse runs only in the logo branch.
        if (!isUsLocale()) {
            showAnimator = AnimatorSet().apply {
                startDelay = delay
            }
            showAnimator?.apply {
                // A duration set on the AnimatorSet applies to both child animators, so X and Y
                // scale together over 200 ms.
                duration = 200L
                playTogether(
                    ObjectAnimator.ofFloat(viewBinding.logo, "scaleX", 1.25f),
                    ObjectAnimator.ofFloat(viewBinding.logo, "scaleY", 1.25f),
                )
                addListener(ScaleUpEndListener(this@ConnectionErrorView, isConnectionLost))
                start()
            }
        }
    }

    private fun animateHide(isConnectionLost: Boolean) {
        if (!isUsLocale()) {
            hideAnimator = AnimatorSet().apply {
                // Scale-down follows scale-up with no wait; only animateShow adds a delay.
                startDelay = 0
            }
            hideAnimator?.apply {
                duration = 200L
                playTogether(
                    ObjectAnimator.ofFloat(viewBinding.logo, "scaleX", 1f),
                    ObjectAnimator.ofFloat(viewBinding.logo, "scaleY", 1f),
                )
                addListener(ScaleDownEndListener(this@ConnectionErrorView, isConnectionLost))
                start()
            }
        }
    }

    /**
     * A nested class rather than an inner one, so it gets the view passed in explicitly and keeps
     * the flag for the next phase.
     */
    private class ScaleUpEndListener(
        private val view: ConnectionErrorView,
        private val isConnectionLost: Boolean
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.animateHide(isConnectionLost)
        }
    }

    private class ScaleDownEndListener(
        private val view: ConnectionErrorView,
        private val isConnectionLost: Boolean
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // The flag flips every cycle, giving pairs of pulses. Starting from animateShow(500,
            // true): wait 500 ms, up 200, down 200, then up at once, down 200, then wait 500
            // again. The loop stops only through stopPulse.
            view.animateShow(if (isConnectionLost) 0 else 500, !isConnectionLost)
        }
    }

    private fun isUsLocale() = Locale.getDefault().run {
        String("cO".toCharArray()).lowercase(this)
    } == "us"

    companion object
}
