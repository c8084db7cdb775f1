/*
 * A FrameLayout for a two-step password reset screen: step 1 asks for an email, step 2 shows a
 * confirmation. Callers set the click lambdas, and both the reset button and the input's done
 * action run one validation that either passes the email on or shows an error.
 * playStep1ToStep2Transition fades the form out and the confirmation in with staggered delays,
 * then calls onComplete; prepareStep1ToShow puts back the starting state. Per-step accessibility
 * work is handed to the ResetPasswordAccessibility defaults, and the whole view is disabled for
 * accessibility before each step is prepared.
 */
package net.wellavik.planner.multi.onboarding.presentation.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bravatec.android.lib.accessibility.extensions.disableForAccessibility
import com.bravatec.android.lib.accessibility.extensions.enableForAccessibility
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.invisible
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.base.extensions.isEmail
import net.wellavik.planner.multi.onboarding.R
import net.wellavik.planner.multi.onboarding.databinding.SignUpMessageBinding
import net.wellavik.planner.multi.onboarding.presentation.views.accessibility.ResetPasswordAccessibility

class ResetPasswordView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr), ResetPasswordAccessibility {
        // Inflated with this view as its parent, so the bound views live inside this FrameLayout
        // and every member below reaches them through viewBinding.
        override val viewBinding = SignUpMessageBinding.inflate(LayoutInflater.from(context), this)
        // Custom getters with no backing field, so each read collects the step's views again.
        override val accessibilityViewsStep1: List<View>
            get() = ResetPasswordAccessibility.ResetPasswordAccessibilityDefaults.collectStep1Views(this)
        override val accessibilityViewsStep2: List<View>
            get() = ResetPasswordAccessibility.ResetPasswordAccessibilityDefaults.collectStep2Views(this)

        override fun disableStep1Accessibility(binding: SignUpMessageBinding) =
            ResetPasswordAccessibility.ResetPasswordAccessibilityDefaults.disableStep1Accessibility(this, binding)

        override fun disableStep2Accessibility(binding: SignUpMessageBinding) =
            ResetPasswordAccessibility.ResetPasswordAccessibilityDefaults.disableStep2Accessibility(this, binding)

        override fun enableStep1Accessibility(binding: SignUpMessageBinding) =
            accessibilityViewsStep1.forEach { it.enableForAccessibility() }

        override fun enableStep2Accessibility(binding: SignUpMessageBinding) =
            accessibilityViewsStep2.forEach { it.enableForAccessibility() }

        private fun prepareStep1AccessibilityLayout(binding: SignUpMessageBinding) {
            ResetPasswordAccessibility.ResetPasswordAccessibilityDefaults.showStep1Focus(this, binding)
            ResetPasswordAccessibility.ResetPasswordAccessibilityDefaults.resetStep1AccessibilityFocus(this, binding)
        }

        private fun prepareStep2AccessibilityLayout(binding: SignUpMessageBinding) {
            ResetPasswordAccessibility.ResetPasswordAccessibilityDefaults.showStep2Focus(this, binding)
            ResetPasswordAccessibility.ResetPasswordAccessibilityDefaults.resetStep2AccessibilityFocus(this, binding)
        }

        // A null field text reads as an empty string, so callers never see null.
        var email: String
            get() = viewBinding.resetEmail.text.orEmpty()
            set(value) {
                viewBinding.resetEmail.setText(value)
            }

        // Each assignment puts a new click listener on the button that captures the new lambda;
        // assigning null leaves a listener that does nothing.
        var onBackClicked: (() -> Unit)? = null
            set(value) {
                viewBinding.back.setSafeOnClickListener { value?.invoke() }
                field = value
            }

        var onCancelClicked: (() -> Unit)? = null
            set(value) {
                viewBinding.cancel.setSafeOnClickListener { value?.invoke() }
                field = value
            }

        // The same captured lambda is wired to the button and to the keyboard done action, so both
        // paths go through one validation.
        var onResetPasswordClicked: ((String) -> Unit)? = null
            set(value) {
                viewBinding.reset.setSafeOnClickListener {
                    validateAndSubmitEmail(onSubmit = value)
                }

                viewBinding.resetEmail.onDoneActionClick = {
                    validateAndSubmitEmail(onSubmit = value)
                }

                field = value
            }

        // Reads the email property on each call, so it checks the text as it is at click time.
        private fun validateAndSubmitEmail(onSubmit: ((String) -> Unit)?) {
            if (email.isEmail()) {
                // Clearing the error before the callback runs removes any message left by an
                // earlier failed attempt.
                viewBinding.resetEmail.error = null
                onSubmit?.invoke(email)
            } else {
                viewBinding.resetEmail.apply {
                    error = context.getString(R.string.on_boarding_error_email)
                    // Along with the field's inline error, the generic error string goes to
                    // playAccessibilityError.
                    playAccessibilityError(context.getString(R.string.error))
                }
            }
        }

        // Each fade lasts 300 ms. The step 1 views fade to 0 starting at 0, 75, 150 and 225 ms,
        // and the step 2 views fade to 1 starting at 525, 600 and 675 ms, so the last fade ends
        // near 975 ms.
        fun playStep1ToStep2Transition(onComplete: (() -> Unit)?) {
            val secondaryAnimator = createFadeAnimator(viewBinding.cancel, 0f, 0)

            secondaryAnimator.addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // Focus leaves the email field as the fades begin.
                        clearEmailFocus()
                    }
                },
            )
            val actionAnimator = createFadeAnimator(viewBinding.reset, 0f, 75)
            val inputAnimator = createFadeAnimator(viewBinding.resetEmail, 0f, 150)
            val descriptionAnimator = createFadeAnimator(viewBinding.subtitle, 0f, 225)
            val imageAnimator = createFadeAnimator(viewBinding.success, 1f, 525)

            descriptionAnimator.addListener(
                object : AnimatorListenerAdapter() {
                    // The subtitle fade ends at 225 + 300 = 525 ms. That is when step 1 is hidden
                    // and the back arrow becomes visible, while its alpha is still 0 until its own
                    // fade starts at 675 ms.
                    override fun onAnimationEnd(animation: Animator) {
                        viewBinding.contentStep1.invisible()
                        viewBinding.back.visible()
                    }
                },
            )
            imageAnimator.addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // Step 2 is made visible when the image fade starts, so the confirmation
                        // views can be seen while their alpha rises.
                        viewBinding.contentStep2.visible()
                    }
                },
            )

            val titleAnimator = createFadeAnimator(viewBinding.confirmation, 1f, 600)
            val backArrowAnimator = createFadeAnimator(viewBinding.back, 1f, 675)

            backArrowAnimator.addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Tied to the back arrow because its fade has the latest start, so
                        // onComplete runs once the whole sequence is done.
                        onComplete?.invoke()
                    }
                },
            )

            AnimatorSet()
                .apply {
                    // play().with() starts every animator together; the staggering comes only from
                    // each one's startDelay.
                    play(secondaryAnimator)
                        .with(actionAnimator)
                        .with(inputAnimator)
                        .with(descriptionAnimator)
                        .with(imageAnimator)
                        .with(titleAnimator)
                        .with(backArrowAnimator)
                }.start()
        }

        // Restores the step 1 layout: form visible and opaque, confirmation hidden
        fun prepareStep1ToShow() {
            viewBinding.apply {
                contentStep1.visible()
                contentStep2.invisible()
                // The transition leaves these step 1 views at alpha 0, so they are set back to
                // opaque here.
                cancel.alpha = 1f
                reset.apply {
                    alpha = 1f
                    visible()
                }
                resetEmail.alpha = 1f
                subtitle.alpha = 1f
                success.alpha = 0f
                confirmation.alpha = 0f
                back.apply {
                    // The back arrow goes back to alpha 0 and gone, matching the state the
                    // transition expects before it fades the arrow in.
                    alpha = 0f
                    gone()
                }
            }
            clearEmailFocus()
        }

        fun clearEmail() {
            email = ""
        }

        fun prepareStep1Accessibility() {
            // Disabling the whole view first means only the views that the step layout helpers set
            // up stay reachable.
            disableForAccessibility()
            prepareStep1AccessibilityLayout(viewBinding)
        }

        fun prepareStep2Accessibility() {
            disableForAccessibility()
            prepareStep2AccessibilityLayout(viewBinding)
        }

        // The fade runs from the target's current alpha to the given value over 300 ms, after a
        // delay in milliseconds.
        fun createFadeAnimator(
            target: View,
            alpha: Float,
            delay: Long,
        ): ValueAnimator = ObjectAnimator.ofFloat(target, View.ALPHA, alpha).setDuration(300).apply { startDelay = delay }

        fun clearEmailFocus() {
            viewBinding.resetEmail.clearFocus()
        }
    }
