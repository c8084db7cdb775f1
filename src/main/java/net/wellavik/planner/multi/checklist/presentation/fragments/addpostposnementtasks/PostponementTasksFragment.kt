/*
 * Shows a dialog that loads postponement task info from the view model and lets the user create
 * those tasks. onViewCreated binds the view, starts observing the view model's state and wires the
 * close button, and only then requests content. A Loaded state fills in the title, description,
 * button and one row per task. An Added state closes the dialog and runs the dismiss callback.
 * Errors show either the inline connection error view or an alert whose retry repeats the call
 * that failed: getContent after a fetch error, createPostponementTasks after an add error.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.extensions.buildAlertDialog
import com.bravatec.android.lib.android.extensions.drawable
import com.bravatec.android.lib.android.extensions.html
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import kotlin.math.roundToInt
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.multi.checklist.R
import net.wellavik.planner.multi.checklist.databinding.ConnectionErrorBinding
import net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.model.PostponementError
import net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.model.PostponementState
import net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.model.PostponementTaskInfoResponse
import net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.viewmodel.AddPostponementTasksViewModel
import net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.viewmodel.PostponementTasksContract
import net.wellavik.planner.ui.views.simpleimagetext.SimpleImageTextView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PostponementTasksFragment : DialogFragment() {
    companion object {

        /**
         * The callback is stored in a plain field on the new instance, not in arguments. It runs
         * only after tasks are added, never from the close button or the error dialogs' dismiss
         * buttons.
         */
        fun newInstance(onDismissCallback: () -> Unit) =
            PostponementTasksFragment().apply {
                this.onDismissCallback = onDismissCallback
            }
    }

    private var onDismissCallback: (() -> Unit)? = null
    /**
     * Non-null only between onViewCreated and onDestroyView; every use goes through binding?. so
     * state updates or clicks that arrive after the view is gone do nothing.
     */
    private var binding: ConnectionErrorBinding? = null
    /**
     * Resolved from Koin on first access, which happens only when a link in the description is
     * clicked.
     */
    private val eventsService: EventsStore by lazy { inject<EventsStore>().value }
    /**
     * Koin creates AddPostponementTasksViewModel, but the fragment reaches it only through the
     * contract type.
     */
    private val viewModel: PostponementTasksContract by viewModel<AddPostponementTasksViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.HeaderStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.postponement_tasks, container, false)

    override fun onDestroyView() {
        // Cleared before super so the binding does not outlive the view it was bound to.
        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ConnectionErrorBinding.bind(view)

        observeViewState()

        setupCloseButton()

        viewModel.getContent()
    }

    private fun dismissWithCallback() {
        onDismissCallback?.invoke()
        dismiss()
    }

    private fun handleError(error: Throwable?) {
        // Error types not matched here are ignored, and the current content stays on screen.
        when (error) {
            is ErrorResponse.NoInternet -> {
                // With no internet, the inline error view is shown instead of an alert dialog.
                binding?.connectionErrorView?.showError(true, "")
            }
            is PostponementError.FetchError -> showErrorDialog()
            is PostponementError.AddError -> showRetryDialog()
        }
    }

    private fun handleContent(state: Any?) {
        // Typed Any? because ViewState.Content<*> carries an untyped value; any state other than
        // Loaded or Added is ignored.
        when (state) {
            is PostponementState.Loaded -> {
                bindResponse(state.value)
            }
            is PostponementState.Added -> {
                dismissWithCallback()
            }
        }
    }

    private fun setupCloseButton() {
        binding?.run {
            // A plain dismiss, so closing this way skips onDismissCallback.
            firstImageView.setSafeOnClickListener {
                dismiss()
            }
        }
    }

    private fun bindResponse(response: PostponementTaskInfoResponse) {
        binding?.run {
            subtitleView.text = response.title
            // Clicking a link in the description closes the dialog, then posts the URL wrapped in
            // a ConsumableEvent to the events store's subtitleText.
            titleView.html(response.description) { url ->
                dismiss()
                eventsService.subtitleText.postValue(ConsumableEvent(url))
            }

            retryButton.text = response.buttonTitle
            // Success comes back as PostponementState.Added and failure as
            // PostponementError.AddError, both through observeViewState.
            retryButton.setSafeOnClickListener {
                viewModel.createPostponementTasks()
            }

            val context = root.context
            // Cleared first so that a second Loaded state replaces the task rows rather than
            // appending to them.
            contentLayout.removeAllViews()
            response.taskList
                .map { name ->
                    SimpleImageTextView(context).apply {
                        this.text = name
                        textSize = 16f
                        drawable = context.drawable(R.drawable.icon_edit)
                        // getDimension gives pixels, and the height reuses the same value, so the
                        // icon is always square.
                        drawableWidth = this@PostponementTasksFragment.resources.getDimension(R.dimen.margin_medium)
                        drawableHeight = drawableWidth
                        setPadding(
                            0,
                            0,
                            0,
                            this@PostponementTasksFragment.resources.getDimension(R.dimen.spacing_large).roundToInt(),
                        )
                    }
                }
                .onEach { contentLayout.addView(it) }
        }
    }

    private fun observeViewState() {
        viewModel.viewState.observe(this) {
            // The loading view is visible only for ViewState.Loading and hidden for every other
            // state.
            binding?.loadingView?.visibleOrGone(it is ViewState.Loading)

            if (it is ViewState.Content<*>) {
                handleContent(it.value)
            } else if (it is ViewState.Error<*>) {
                handleError(it.error)
            }
        }
    }

    private fun showErrorDialog() {
        context?.buildAlertDialog(
            messageRes = R.string.errorDialogMessage,
            positiveButton = AlertDialogButton(R.string.retryButtonText) { dialog, _ ->
                dialog.dismiss()
                // Retry after a failed fetch repeats getContent.
                viewModel.getContent()
            },
            negativeButton = AlertDialogButton(R.string.dismissButtonText) { dialog, _ ->
                dialog.dismiss()
                // Closes the alert and then this dialog, without running the callback.
                dismiss()
            },
        )?.show()
    }

    private fun showRetryDialog() {
        context?.buildAlertDialog(
            messageRes = R.string.errorDialogMessage,
            positiveButton = AlertDialogButton(R.string.retryButtonText) { dialog, _ ->
                dialog.dismiss()
                // Retry after a failed add repeats createPostponementTasks.
                viewModel.createPostponementTasks()
            },
            negativeButton = AlertDialogButton(R.string.dismissButtonText) { dialog, _ ->
                dialog.dismiss()
                dismiss()
            },
        )?.show()
    }
}
