/*
 * Shows a full-screen dialog listing pending guests, where each guest can be confirmed or rejected
 * one at a time, or all at once. Button and adapter clicks go to the view model. The view model's
 * view state comes back through observeViewState, where handleAction updates the list, removes an
 * entry or closes the dialog, and showError shows errors. The binding exists only between
 * onCreateView and onDestroyView, so every use outside setup is null-safe. Closing through dismiss
 * posts a banner event when the view model reports processed guest ids.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.pending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.bravatec.android.lib.android.extensions.customSnackbar
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.ErrorListBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.adapter.PendingGuestAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.model.PendingGuestsFailure
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.model.PendingGuestsState
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.viewmodel.PendingGuestsActions
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.viewmodel.PendingGuestsViewModel
import net.wellavik.planner.ui.fragments.fullscreendialog.BaseFullScreenDialogFragment
import net.wellavik.planner.ui.fragments.fullscreendialog.FullScreenDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PendingGuestsDialogFragment :
    BaseFullScreenDialogFragment() {

    /**
     * The parametersOf lambda is read when the view model is first accessed, in onViewCreated, so
     * it sees the callback that newInstance assigned before the fragment was shown.
     */
    private val viewModel: PendingGuestsActions by viewModel<PendingGuestsViewModel> {
        parametersOf(onRefreshGuestListCallback)
    }
    private val eventsBus: EventsStore by inject()
    private var binding: ErrorListBinding? = null
    /**
     * Set only by newInstance and run after a confirm-all ends in EmptyState.
     */
    private var onConfirmAllSuccess: (() -> Unit)? = null
    private var onRefreshGuestListCallback: (() -> Unit)? = null
    private var closeEnabled: Boolean = false

    /**
     * Null while no view exists, for example before onCreateView or after onDestroyView.
     */
    override fun getAppBarLayout(): AppBarLayout? = run {
        binding?.appBar
    }

    companion object {
        /**
         * Assigns both callbacks straight onto the new instance, so create the fragment through
         * this method rather than the constructor.
         */
        fun newInstance(
            onConfirmAllSuccess: () -> Unit,
            onRefreshGuestListCallback: () -> Unit
        ) = PendingGuestsDialogFragment().also {
            it.onConfirmAllSuccess = onConfirmAllSuccess
            it.onRefreshGuestListCallback = onRefreshGuestListCallback
        }
    }

    /**
     * The order matters: the guest list is refreshed first, then dismiss runs and may post the
     * banner event, and the success callback runs last.
     */
    private fun handleConfirmedAll(state: PendingGuestsState.EmptyState) {
        onRefreshGuestListCallback?.invoke()
        dismiss()
        onConfirmAllSuccess?.invoke()
    }

    private fun updateGuests(state: PendingGuestsState.LoadedState) {
        (binding?.recyclerView?.adapter as? PendingGuestAdapter)?.replaceItems(state.pendingList)
    }

    /**
     * state.count is passed unchanged to the adapter's removeItem. When that leaves the adapter's
     * list empty, the dialog closes on its own.
     */
    private fun removeGuest(state: PendingGuestsState.CountState) {
        (binding?.recyclerView?.adapter as? PendingGuestAdapter)?.run {
            removeItem(state.count)
            if (pendingGuests.isEmpty()) {
                dismiss()
            }
        }
    }

    private fun handleAction(state: PendingGuestsState) {
        when (state) {
            is PendingGuestsState.LoadedState -> updateGuests(state)
            is PendingGuestsState.CountState -> removeGuest(state)
            is PendingGuestsState.EmptyState -> handleConfirmedAll(state)
        }
    }

    /**
     * A ThrowableFailure shows only a snackbar and leaves the list on screen. Any other error
     * hides the content and fills the error view instead.
     */
    private fun showError(error: Throwable) {
        when (error) {
            is PendingGuestsFailure.ThrowableFailure -> showSnackbar(R.string.pending_guests_error)
            else -> {
                binding?.contentLayout?.gone()
                // The error view receives this flag, and the formatter receives its negation.
                val isNoInternet: Boolean = error is ErrorResponse.NoInternet
                val message = DonutWorryTrackingFormatter().formatNativeErrorMessage(
                    !isNoInternet,
                    "PendingGuestsDialogFragment",
                    null
                )
                binding?.errorView?.showError(isNoInternet, message)
            }
        }
    }

    private fun setupConfirmButton(binding: ErrorListBinding) {
        // Sends the ids of every guest the adapter holds at click time. An empty adapter sends an
        // empty list.
        binding.retryButton.setSafeOnClickListener {
            (binding.recyclerView.adapter as? PendingGuestAdapter)?.run {
                viewModel.confirmAllGuests(pendingGuests.map { it.id })
            }
        }
    }

    /**
     * Every exit goes through here: the toolbar navigation, an emptied list and a completed
     * confirm-all.
     */
    override fun dismiss() {
        if (viewModel.getProcessedGuestIds().isNotEmpty()) {
            eventsBus.isBannerShown().postValue(ConsumableEvent(true))
        }
        super.dismiss()
    }

    private fun setupRecyclerView(binding: ErrorListBinding) {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Starts with an empty list, which is filled later by LoadedState. The first lambda
            // handles rejecting a guest and the trailing one handles confirming.
            adapter = PendingGuestAdapter(
                arrayListOf(),
                { viewModel.rejectGuest(it) }
            ) { viewModel.confirmGuest(it) }
        }
    }

    private fun setupViews(binding: ErrorListBinding) {
        binding.toolbar.prepareDefault(title = null, onNavigationClick = { dismiss() })
        setupConfirmButton(binding)
        setupRecyclerView(binding)
        binding.errorView.attach(viewModel, this)
        // Stays hidden until the first view state arrives.
        binding.contentLayout.gone()
    }

    private fun observeViewState() {
        // Each emission first resets the screen: the loading view shows only for Loading, the
        // content shows and the error view hides. Content and Error states then apply their own
        // changes on top of that.
        viewModel.getViewState().observe(this) { viewState ->
            binding?.loadingView?.visibleOrGone(viewState is ViewState.Loading)
            binding?.contentLayout?.visible()
            binding?.errorView?.makeInvisible()
            if (viewState is ViewState.Content<*> && viewState.value is PendingGuestsState) {
                handleAction(viewState.value)
            } else if (viewState is ViewState.Error<*>) {
                showError(viewState.error)
            }
        }
    }

    private fun showSnackbar(titleResId: Int) {
        binding?.root?.run {
            val snackbar = customSnackbar(getString(titleResId), R.color.snackbar_text, R.color.snackbar_background)
            snackbar?.show()
        }
    }

    /*
        Lifecycle
     */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ErrorListBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        // Cleared so the view is not held after destruction. Any later state emission then finds a
        // null binding and does nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before states are observed, because handlers reach the list
        // through it.
        binding?.let(::setupViews)
        observeViewState()
        viewModel.loadPendingGuests()
    }

    /**
     * Back dismissal follows closeEnabled, which starts false.
     */
    override val isBackDismissible: Boolean get() = closeEnabled
}
