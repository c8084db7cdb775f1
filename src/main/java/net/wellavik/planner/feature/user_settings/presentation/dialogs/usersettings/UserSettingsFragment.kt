/*
 * Shows the user's settings screen inside a container sheet and wires its controls to a shared
 * view model. The fragment observes the view model's view state: Loading shows the spinner,
 * Content fills the email, the two message switches and the linked-account list from the view
 * model's settings, and Error shows either the error view or a toast. Click handlers open child
 * dialogs for password, email, info and settings, and the two switches send community-setting
 * changes back to the view model. The view binding exists only between onCreateView and
 * onDestroyView, so every view access goes through a null-checked binding.
 */
package net.wellavik.planner.feature.user_settings.presentation.dialogs.usersettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.design_system.views.gptoast.GPToast
import com.bravatec.android.lib.design_system.views.gptoast.model.GPToastType
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import net.wellavik.core.core_domain_user.usecases.usersettings.changeusercommunitysettings.ChangeUserCommunitySettingsInput
import net.wellavik.planner.feature.user_settings.R
import net.wellavik.planner.feature.user_settings.UserSettingsIds
import net.wellavik.planner.feature.user_settings.databinding.UserSettingsContentBinding
import net.wellavik.planner.feature.user_settings.presentation.dialogs.usersettings.adapter.SettingsAccountsAdapter
import net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.UserSettingsView
import net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.UserSettingsViewModelImpl
import net.wellavik.planner.feature.user_settings.presentation.models.SettingsEvent
import net.wellavik.planner.feature.user_settings.presentation.models.SettingsCommand
import net.wellavik.planner.ui.fragments.containersheet.ContainerSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserSettingsFragment : Fragment() {

    /**
     * Non-null only while the view exists; every use is null-safe, so callbacks that arrive after
     * onDestroyView do nothing.
     */
    private var binding: UserSettingsContentBinding? = null
    /**
     * Set by newInstance and passed to the parent sheet on each resume.
     */
    private var title: String = ""
    /**
     * Invoked when the change-password dialog is dismissed; null means nothing happens then.
     */
    private var onClose: (() -> Unit)? = null
    /**
     * Resolved through Koin as UserSettingsViewModelImpl but used only through the
     * UserSettingsView interface.
     */
    private val viewModel: UserSettingsView by viewModel<UserSettingsViewModelImpl>()

    companion object {
        fun newInstance(
            title: String,
            onClose: (() -> Unit)?
        ): UserSettingsFragment {
            // Both values are assigned as plain properties on the new instance before it is
            // attached, not through fragment arguments.
            return UserSettingsFragment().apply {
                this.title = title
                this.onClose = onClose
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = UserSettingsContentBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared before super so that later null-safe calls skip the destroyed views.
        binding = null
        super.onDestroyView()
    }

    /**
     * The title is pushed on every resume, and only when the parent is a
     * ContainerSheetDialogFragment; any other parent leaves the title unchanged.
     */
    override fun onResume() {
        super.onResume()

        (parentFragment as? ContainerSheetDialogFragment)?.updateTitle(title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { setupClickListeners(it) }
        // The error view's Try again reloads the settings through the view model's onRetry.
        binding?.errorView?.attach(viewModel, viewLifecycleOwner)

        // Observing with viewLifecycleOwner stops updates at onDestroyView, the same point where
        // binding becomes null.
        observeViewState()

        viewModel.hideProgress()
    }

    /**
     * All values come from viewModel.settings, not from the command; null settings give null email
     * text, both switches off and an empty list.
     */
    private fun bindSettings(command: SettingsCommand.Open) {
        binding?.apply {
            actionText.text = viewModel.settings?.email
            cellView.checked = viewModel.settings?.canReceiveMassiveWallMessages ?: false
            privacyCell.checked = viewModel.settings?.canReceiveMessagesFromPublicCommunity ?: false
            // The list is only ever made visible here, when there is at least one linked account.
            if (!viewModel.settings?.linkedAccounts.isNullOrEmpty()) {
                recyclerView.visible()
            }
            // The adapter gets its own mutable copy, so changes it makes do not touch the
            // settings' list.
            val settingsAccountList = viewModel.settings?.linkedAccounts?.toMutableList() ?: arrayListOf()
            val settingsAdapter = SettingsAccountsAdapter(settingsAccountList).apply {
                onAccountClick = {
                    viewModel.showMessageResource(it.id ?: 0)
                }
            }
            val linearLayoutManager = LinearLayoutManager(activity)

            recyclerView.apply {
                setHasFixedSize(true)
                layoutManager = linearLayoutManager
                adapter = settingsAdapter
            }
        }
    }

    private fun handleRefresh(command: SettingsCommand.Submit) {
        viewModel.hideProgress()
    }

    /**
     * Only Open and Submit are handled; any other SettingsCommand is ignored.
     */
    private fun renderState(
        state: SettingsCommand
    ) {
        if (state is SettingsCommand.Open) {
            bindSettings(state)
        } else if (state is SettingsCommand.Submit) {
            handleRefresh(state)
        }
    }

    // Shows or hides the linked account views for the given link state
    private fun updateAccountLinkUi(binding: UserSettingsContentBinding, linkViewType: String) {
        // An unknown link type matches no branch and leaves every view as it was.
        when (linkViewType) {
            "linkAccount" -> {
                binding.bannerView.gone()
                binding.recyclerView.visible()
                binding.footerText.visible()
                binding.iconImage.visible()
            }

            "requestAccount" -> {
                binding.bannerView.visible()
                // With existing linked accounts the list stays visible next to the banner; it is
                // hidden only when there are none.
                if (viewModel.settings?.linkedAccounts.isNullOrEmpty()) {
                    binding.recyclerView.gone()
                }
                binding.footerText.gone()
                binding.iconImage.gone()
            }

            "noLinkAccount" -> {
                binding.recyclerView.gone()
                binding.bannerView.gone()
                binding.footerText.visible()
                binding.iconImage.visible()
            }
        }
    }

    private fun setupClickListeners(binding: UserSettingsContentBinding) {
        with(binding) {
            captionText.setSafeOnClickListener {
                // Each dialog is shown through childFragmentManager with its class name as tag, so
                // it belongs to this fragment.
                val dialog = ChangePasswordDialog.newInstance(dismissCallback = { onClose?.invoke() })
                dialog.show(childFragmentManager.beginTransaction(), ChangePasswordDialog::class.java.name)
            }

            footerText.setSafeOnClickListener {
                val dialog = SettingsInfoDialog.create(onDone = {
                    this@UserSettingsFragment.binding?.let {
                        // The onDone callback reads the current binding, so if the view was
                        // destroyed while the dialog was open nothing is updated.
                        updateAccountLinkUi(it, "requestAccount")
                    }
                })
                dialog.show(
                    childFragmentManager.beginTransaction(),
                    SettingsInfoDialog::class.java.name
                )
            }

            emailText.setSafeOnClickListener {
                val dialog = EmailEditDialog.create(onEmailSaved = { email ->
                    actionText.text = email
                    showFeedbackToast(getString(R.string.feedback_message_generic))
                })
                dialog.show(
                    childFragmentManager.beginTransaction(),
                    EmailEditDialog::class.java.name
                )
            }

            valueText.setSafeOnClickListener {
                val dialog = SettingsDialog.newInstance(dismissCallback = {
                    showFeedbackToast(getString(R.string.feedback_message_generic))
                })
                dialog.show(childFragmentManager.beginTransaction(), SettingsDialog::class.java.name)
            }

            // Each switch sends a CommunityMessages holding only its own flag; the other field is
            // left to the class's default.
            cellView.onChangeStatus = {
                viewModel.updateCommunitySettings(
                    input = ChangeUserCommunitySettingsInput(
                        ChangeUserCommunitySettingsInput.CommunityMessages(
                            canReceiveMassiveWallMessages = it
                        )
                    )
                )
            }

            privacyCell.onChangeStatus = {
                viewModel.updateCommunitySettings(
                    input = ChangeUserCommunitySettingsInput(
                        ChangeUserCommunitySettingsInput.CommunityMessages(
                            canReceiveMessagesFromPublicCommunity = it
                        )
                    )
                )
            }
        }
    }

    private fun observeViewState() {
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is ViewState.Content<*> -> {
                    // Content swaps the loading view for the scroll view before rendering the
                    // command.
                    binding?.loadingView?.gone()
                    binding?.scrollView?.visible()
                    // This assumes every Content value is a SettingsCommand; any other type throws
                    // ClassCastException here.
                    renderState(viewState.value as SettingsCommand)
                }

                is ViewState.Loading -> {
                    // A new load hides any earlier error view so that only the loading view shows.
                    binding?.errorView?.makeInvisible()
                    binding?.loadingView?.visible()
                    binding?.scrollView?.gone()
                }

                is ViewState.Error<*> -> {
                    showError(viewState.error)
                }
                else -> {}
            }
        }
    }

    private fun showError(throwable: Throwable) {
        // A change that fails shows a toast; any other error, such as settings that did not load,
        // shows the error view in place of the loading view and the content.
        when (throwable) {
            is ErrorResponse.NoInternet -> {
                // The tracking info records the missing connection and this class's simple name,
                // so the error view can report where it failed.
                val trackedMessages = DonutWorryTrackingFormatter().formatNativeErrorMessage(
                    hasInternet = false,
                    className = UserSettingsFragment::class.java.simpleName,
                    description = null
                )

                binding?.scrollView?.gone()
                binding?.loadingView?.gone()
                // isConnectionLost true tells the error view to show its no-connection variant;
                // the other branch passes false and hasInternet true.
                binding?.errorView?.showError(
                    isConnectionLost = true,
                    trackingInfo = trackedMessages
                )
            }

            is SettingsEvent.Cleared, is SettingsEvent.CommunityValuesError, is SettingsEvent.Stopped -> {
                // These events leave the content visible and only show a toast over it.
                showErrorToast()
            }

            else -> {
                binding?.scrollView?.gone()
                binding?.loadingView?.gone()
                binding?.errorView?.showError(
                    isConnectionLost = false,
                    trackingInfo = DonutWorryTrackingFormatter().formatNativeErrorMessage(
                        hasInternet = true,
                        className = UserSettingsFragment::class.java.simpleName,
                        description = null
                    )
                )
            }
        }
    }

    private fun showErrorToast() {
        // The toast is anchored to overlayFrame and is skipped if the view no longer exists.
        binding?.let {
            GPToast.show(
                it.overlayFrame,
                GPToastType.Error,
                message = getString(R.string.user_settings_error_change_status)
            )
        }
    }

    private fun showFeedbackToast(message: String) {
        binding?.let {
            GPToast.show(
                it.overlayFrame,
                GPToastType.Custom(
                    UserSettingsIds.screenTitleId,
                    UserSettingsIds.screenLayoutId,
                    0
                ),
                message = message
            )
        }
    }
}
