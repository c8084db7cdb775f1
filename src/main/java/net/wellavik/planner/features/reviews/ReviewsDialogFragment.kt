/*
 * Shows a two-step review dialog: step 1 asks for a rating, and a negative answer, or a hidden
 * step 1, leads to step 2, where the user types comments to send. Values from the Factory's
 * arguments Bundle are read lazily and fill the SendReviewInput, while view model calls record
 * each choice and AnalyticsUtils logs most taps. Sending waits on the view model's state: a
 * ReviewSent outcome or a ReviewNotSent error closes the dialog through dismissReviews, which
 * animates out the visible step before dismissing. The binding exists only between onCreateView
 * and onDestroyView, so callbacks reach it through null-safe access.
 */
package net.wellavik.planner.features.reviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.rateApp
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import net.wellavik.core.core_domain_review.usecases.sendreview.SendReviewInput
import net.wellavik.planner.features.reviews.databinding.ReviewsStepsBinding
import net.wellavik.planner.features.reviews.model.ReviewError
import net.wellavik.planner.features.reviews.model.ReviewOutcome
import net.wellavik.planner.features.reviews.viewmodel.ReviewsActions
import net.wellavik.planner.features.reviews.viewmodel.ReviewsViewModel
import net.wellavik.planner.features.reviews.views.ReviewsStep1View
import net.wellavik.planner.features.reviews.views.ReviewsStep2View
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReviewsDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; callbacks that run after the view is gone
     * find null and skip their view work.
     */
    private var binding: ReviewsStepsBinding? = null

    /**
     * Typed as the ReviewsActions interface although a ReviewsViewModel is created, so the
     * fragment calls only what that interface exposes.
     */
    private val viewModel: ReviewsActions by viewModel<ReviewsViewModel>()

    private val analyticsUtils: AnalyticsUtils by inject()

    /**
     * Read once on first use; a missing key or missing arguments gives an empty string, while
     * extraInfo below stays nullable and the two flags default to false.
     */
    private val userId by lazy { arguments?.getString("userId").orEmpty() }
    private val appVersion by lazy { arguments?.getString("appVersion").orEmpty() }
    private val system by lazy { arguments?.getString("system").orEmpty() }
    private val model by lazy { arguments?.getString("model").orEmpty() }
    private val extraInfo by lazy { arguments?.getString("extraInfo") }
    private val feedbackV1 by lazy { arguments?.getBoolean("feedbackV1") ?: false }
    private val step1Hidden by lazy { arguments?.getBoolean("step1Hidden") ?: false }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built from it.
        setStyle(STYLE_NORMAL, R.style.reviewsStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery attaches the returned root
        // itself.
        return ReviewsStepsBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        // Cleared before super so nothing holds the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            setupViews(this)
        }
        observeViewState()
        analyticsUtils.trackInWebView(
            "ga_trackEventAll('Reviews', 'a-show', 'd-mobile_app+s-app_review" +
                "+o-feedback+native', 0, 1);"
        )
        // The if yields null when feedbackV1 is false and the elvis then picks the cv label, so
        // exactly one of the two variant events is sent.
        analyticsUtils.trackInWebView(
            (
                if (feedbackV1) {
                    "ga_trackEventAll('Reviews', 'a-show', 'd-mobile_app+s-app_review+o-feedback-v1+native', 0, 1);"
                } else { null }
                ) ?: "ga_trackEventAll('Reviews', 'a-show', 'd-mobile_app+s-app_review+o-feedback-cv+native', 0, 1);"
        )
    }

    // Starts on step 1 unless it has to be skipped, in which case step 2 is shown directly.
    private fun setupViews(binding: ReviewsStepsBinding) {
        (if (step1Hidden) null else binding.step1View)?.apply {
            // apply returns the view itself, so the elvis branch runs only when the if gave null,
            // that is when step 1 is hidden or its view is null.
            setupStep1(this)
        } ?: binding.step2View?.apply {
            setupStep2(this)
        }
    }

    private fun observeViewState() {
        // Content whose value is not a ReviewOutcome and any other state, such as loading, fall
        // through with no effect.
        viewModel.state.observe(this) { state ->
            when (state) {
                is ViewState.Content<*> -> {
                    with(state.value) {
                        when (this) {
                            is ReviewOutcome -> handleEvent(this)
                        }
                    }
                }
                is ViewState.Error<*> -> handleError(state.error)
                else -> {}
            }
        }
    }

    private fun handleEvent(event: ReviewOutcome) {
        // Only ReviewSent closes the dialog; other outcomes leave it open.
        if (event is ReviewOutcome.ReviewSent) {
            analyticsUtils.trackInWebView(
                "ga_trackEventAll('Reviews', 'a-submit', 'd-mobile_app" +
                    "+s-app_review+o-internal_review+i-send_review+native', 0, 1);"
            )
            binding?.apply {
                dismissReviews(this)
            }
        }
    }

    private fun handleError(error: Throwable) {
        // Any other error leaves the dialog open, so the user can try again.
        if (error is ReviewError.ReviewNotSent) {
            binding?.apply {
                dismissReviews(this)
            }
        }
    }

    private fun setupStep1(step1: ReviewsStep1View) {
        step1.setOnPositiveRating {
            analyticsUtils.trackInWebView(
                "ga_trackEventAll('Reviews', 'a-click', 'd-mobile_app+s-app_review+o-feedback" +
                    "+dt-store+native', 0, 1);"
            )
            analyticsUtils.trackInWebView(
                (
                    if (feedbackV1) {
                        "ga_trackEventAll('Reviews', 'a-click', 'd-mobile_app+s-app_review+o-feedback-v1+dt-store+native', 0, 1);"
                    } else { null }
                    ) ?: "ga_trackEventAll('Reviews', 'a-click', 'd-mobile_app+s-app_review+o-feedback-cv+dt-store+native', 0, 1);"
            )
            // Opens the store rating, then records that the review is done, that it should not
            // show again on this app version and that the user interacted, before closing.
            step1.context.rateApp()
            viewModel.apply {
                setReviewDone()
                avoidShowOnCurrentVersion()
                markUserHasInteractedWithReviewsOnCurrentVersion()
            }
            binding?.apply {
                dismissReviews(this)
            }
        }
        step1.setOnNegativeRating {
            analyticsUtils.trackInWebView(
                "ga_trackEventAll('Reviews', 'a-click', 'd-mobile_app+s-app_review" +
                    "+o-feedback+i-no_thanks+native', 0, 1);"
            )
            // setupStep2 slides step 2 in and hides step 1 once the slide ends.
            binding?.step2View?.apply {
                setupStep2(this)
            }
        }
        step1.setOnClose {
            analyticsUtils.trackInWebView(
                "ga_trackEventAll('Reviews', 'a-click', 'd-mobile_app+s-app_review" +
                    "+o-feedback+i-close+native', 0, 1);"
            )
            // Closing step 1 counts as a request to be reminded later, not as a finished review.
            viewModel.setRemindMeLater()
            binding?.apply {
                dismissReviews(this)
            }
        }
        step1.visible()
    }

    private fun setupStep2(view: ReviewsStep2View) {
        with(view) {
            setOnRateLater {
                analyticsUtils.trackInWebView(
                    "ga_trackEventAll('Reviews', 'a-click', 'd-mobile_app+s-app_review+o-internal_" +
                        "review+i-close+native', 0, 1);"
                )
                viewModel.setRemindMeLater()
                binding?.apply {
                    dismissReviews(this)
                }
            }
            // Sending does not dismiss here; the dialog closes later, when the state reports
            // ReviewSent or ReviewNotSent.
            setOnSendClicked { comments ->
                val input = SendReviewInput(
                    comments = comments,
                    userId = userId, appVersion = appVersion, system = system, model = model,
                    deviceToken = extraInfo ?: ""
                )
                // Sending, marking the internal review as sent and marking the interaction happen
                // in this order on every tap; the result arrives later through the observed state.
                with(viewModel) {
                    sendReview(input)
                    markInternalReviewSent()
                    markUserHasInteractedWithReviewsOnCurrentVersion()
                }
            }
            // Slides step 1 out to the left while step 2 slides in from the right.
            binding?.step1View?.apply {
                // When step 1 is hidden from the start it is not visible, so step 2 just appears
                // in place with no slide.
                if (isVisible) {
                    with(view) {
                        // Places step 2 one screen width to the right, e.g. at x = 1080 on a
                        // 1080-pixel-wide screen, so animating its translationX back to 0 brings
                        // it to its layout position.
                        x = resources.displayMetrics.widthPixels.toFloat()
                    }
                    // Step 1 moves by minus the screen width over 300 ms and becomes gone at the
                    // end, so it no longer counts as visible in dismissReviews.
                    animate()
                        .translationX(
                            -(
                                view.context
                                    .resources
                                    .displayMetrics
                                    .widthPixels
                                    .toFloat()
                                )
                        )
                        .setDuration(300)
                        .withEndAction { gone() }
                        .start()

                    view.animate()
                        .translationX(0f)
                        .setDuration(300)
                        .start()
                }
            }
            // Makes step 2 visible while the slide-in is running.
            visible()
        }
    }

    private fun dismissReviews(binding: ReviewsStepsBinding) {
        // Passed to the animating step so dismiss runs only after its exit animation ends.
        val onfinish = {
            dismiss()
        }
        binding
            .step1View
            ?.let {
                if (it.isVisible) {
                    // Only a visible step animates out; a step that is gone does not call
                    // onfinish.
                    it.animateOut(onfinish)
                }
            }

        binding
            .step2View
            ?.let {
                if (it.isVisible) {
                    // Step 2 is where comments are typed, so the keyboard is hidden before it
                    // leaves the screen.
                    it.hideKeyboard()
                    it.animateOut(onfinish)
                }
            }
    }

    companion object Factory {
        /**
         * Build the dialog through this function so that all seven values reach the lazy
         * properties under the keys they read.
         */
        fun create(
            userId: String,
            appVersion: String,
            system: String,
            model: String,
            extraInfo: String?,
            feedbackV1: Boolean,
            step1Hidden: Boolean
        ): ReviewsDialogFragment = ReviewsDialogFragment().apply {
            // The values go in the arguments Bundle, so an instance the system re-creates gets
            // them back.
            arguments = bundleOf(
                "userId" to userId, "appVersion" to appVersion, "system" to system, "model" to model,
                "extraInfo" to extraInfo, "feedbackV1" to feedbackV1, "step1Hidden" to step1Hidden
            )
        }
    }
}
