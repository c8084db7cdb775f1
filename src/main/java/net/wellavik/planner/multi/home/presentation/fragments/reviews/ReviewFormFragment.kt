/*
 * A full-screen feedback form that sends a typed message through a Koin-provided view model and
 * reacts to the view state it publishes. The view binding exists from onCreateView until
 * onDestroyView; observeViewState, showErrorToast and the pause and resume hooks read it through
 * the nullable field, so they do nothing once the view is gone. setupToolbar wires navigation,
 * input and the send button, and observeViewState drives the loading, error and success paths. A
 * successful send tracks analytics and then runs the onSubmit callback given to newInstance, and
 * while loading it blocks back dismissal on a ContainerSheetDialogFragment parent.
 */
package net.wellavik.planner.multi.home.presentation.fragments.reviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.showKeyboard
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.design_system.views.gptoast.GPToast
import com.bravatec.android.lib.design_system.views.gptoast.model.GPToastType
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import net.wellavik.planner.multi.home.R
import net.wellavik.planner.multi.home.databinding.HomeSearchBarBinding
import net.wellavik.planner.multi.home.presentation.fragments.reviews.model.ReviewOutcome
import net.wellavik.planner.multi.home.presentation.fragments.reviews.viewmodel.GiveFeedbackViewModel
import net.wellavik.planner.multi.home.presentation.fragments.reviews.viewmodel.GiveFeedbackViewModelImpl
import net.wellavik.planner.ui.fragments.containersheet.ContainerSheetDialogFragment
import net.wellavik.planner.ui.fragments.fullscreendialog.FullScreenDialog
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ReviewFormFragment : Fragment(), FullScreenDialog {

    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    private var binding: HomeSearchBarBinding? = null
    override val isBackDismissible: Boolean = true
    /**
     * Read from the binding on first access and then cached.
     */
    private val appBar: AppBarLayout? by lazy { binding?.appBar }

    override fun getAppBarLayout(): AppBarLayout? = appBar
    /**
     * Created on first use through Koin as the concrete GiveFeedbackViewModelImpl and then used
     * through its interface.
     */
    private val viewModel: GiveFeedbackViewModel by lazy {
        getViewModel<GiveFeedbackViewModelImpl>()
    }
    val analyticsUtils: AnalyticsUtils by lazy { get() }

    /**
     * Set only by newInstance; when null, a successful send still tracks analytics but calls
     * nothing else.
     */
    private var onSubmit: (() -> Unit)? = null

    private fun handleReviewResult(result: ReviewOutcome) {
        // Only ReviewSent has a branch; it records the send through the web view script first and
        // then runs onSubmit.
        when (result) {
            is ReviewOutcome.ReviewSent -> {
                analyticsUtils.trackInWebView(
                    "ga_trackEventAll('Reviews', 'a-click', 'd-mobile_app+s-app_review+o-feedback+i-send_feedback+native', 0, 1);"
                )
                onSubmit?.invoke()
            }
        }
    }

    private fun setupToolbar(binding: HomeSearchBarBinding) {
        // Navigation dismisses the parent sheet only while its back press is not blocked, which
        // observeViewState turns on during loading; with any other parent the click does nothing.
        binding.toolbar.prepareDefault(
            title = getString(R.string.reviewTitle),
            onNavigationClick = {
                (parentFragment as? ContainerSheetDialogFragment)
                    ?.takeIf { it.isBackPressBlocked().not() }
                    ?.dismiss()
            }
        )
        // The button's enabled state is re-evaluated with isMessageValid on each text change.
        binding.editText.onTextChanged = { text ->
            binding.button.componentEnabled = viewModel.isMessageValid(text)
        }
        binding.button.setSafeOnClickListener {
            // A null text is sent as an empty string.
            viewModel.sendMessage(binding.editText.text.orEmpty())
        }
    }

    private fun observeViewState() {
        // Uses viewLifecycleOwner, so this has to run once the view exists, as onViewCreated
        // ensures, and updates stop when the view is destroyed.
        viewModel.getState().observe(viewLifecycleOwner) { state ->
            binding?.run {
                // Loading disables the input, shows progress on the button and blocks back
                // dismissal; any other state undoes all three.
                val isLoading = state is ViewState.Loading
                editText.isEnabled = isLoading.not()
                button.isLoading = isLoading
                (parentFragment as? ContainerSheetDialogFragment)?.setBackPressBlocked(isLoading)
                // Content whose value is not a ReviewOutcome is ignored.
                when (state) {
                    is ViewState.Content<*> -> {
                        (state.value as? ReviewOutcome)?.let { handleReviewResult(it) }
                    }
                    is ViewState.Error<*> -> {
                        showErrorToast(state.error)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Anchored on the frame view; without a binding no toast is shown.
     */
    private fun showErrorToast(e: Throwable) {
        binding?.frame?.run {
            GPToast.show(
                this,
                GPToastType.Error,
                getString(R.string.onboarding_error_default)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = super.onCreateView(inflater, container, savedInstanceState).also {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = HomeSearchBarBinding.inflate(inflater, container, false)
    }.let {
        // The inflated root is returned in place of the view from super.
        binding!!.root
    }

    override fun onDestroyView() {
        // Cleared here so the fragment holds no reference to the destroyed view hierarchy, and the
        // nullable reads elsewhere skip their work.
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Paired with onResume: focus and keyboard are dropped on pause, and the keyboard is
        // requested again on resume.
        binding?.editText?.run {
            clearFocus()
            context.hideKeyboard()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.editText?.run {
            // Nothing is shown when the input has no inputView or the fragment has no context.
            inputView?.let { view -> this@ReviewFormFragment.context?.showKeyboard(view) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has already set binding, so the views are wired here once per view
        // creation.
        binding?.let { binding -> setupToolbar(binding) }
        observeViewState()
    }

    companion object ReviewFormFragmentFactory {
        /**
         * Stores submitAction as the callback run after a successful send.
         */
        fun newInstance(
            submitAction: (() -> Unit)?
        ): ReviewFormFragment = ReviewFormFragment().apply {
            onSubmit = submitAction
        }
    }
}
