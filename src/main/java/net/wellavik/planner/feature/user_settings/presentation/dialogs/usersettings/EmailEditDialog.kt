/*
 * Full-screen dialog that takes an email, checks it locally and, if it passes, asks the view model
 * to confirm unlinking the account for that address. onViewCreated sets up the toolbar first and
 * then starts observing viewState, so every state handler can count on the toolbar listeners being
 * in place. A Refresh content value hands the typed text to the callback given to create and
 * closes the dialog. Loading, waiting and error states change which of the input, the loading view
 * and the connection error view are shown.
 */
package net.wellavik.planner.feature.user_settings.presentation.dialogs.usersettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.appbar.AppBarLayout
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.setSafeOnMenuItemClickListener
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.extensions.isEmail
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import net.wellavik.planner.feature.user_settings.R
import net.wellavik.planner.feature.user_settings.databinding.UserSettingsEditBinding
import net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.UserSettingsView
import net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.UserSettingsViewModelImpl
import net.wellavik.planner.feature.user_settings.presentation.models.SettingsCommand
import net.wellavik.planner.feature.user_settings.presentation.models.SettingsEvent
import net.wellavik.planner.ui.fragments.fullscreendialog.BaseFullScreenDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmailEditDialog : BaseFullScreenDialogFragment() {

    /**
     * Backed by allowCancel, which nothing in this class sets to true.
     */
    override val isBackDismissible: Boolean get() = allowCancel

    /**
     * Assigned in onCreateView; every use goes through ?., so a call made while it is null does
     * nothing.
     */
    private var binding: UserSettingsEditBinding? = null
    /**
     * Set only through Factory.create; it receives the input text when a Refresh value arrives.
     */
    private var onEmailSaved: ((String) -> Unit)? = null
    private var allowCancel = false

    private val viewModel: UserSettingsView by viewModel<UserSettingsViewModelImpl>()

    /**
     * Evaluated once on first access and then cached, so it has to be read first after
     * onCreateView has set binding, otherwise null stays cached.
     */
    private val appBar: AppBarLayout? by lazy {
        binding?.appBar
    }

    override fun getAppBarLayout() = appBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        UserSettingsEditBinding
            .inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.prepareUI()
        observeViewState()
    }

    private fun UserSettingsEditBinding.prepareUI() {
        with(toolbar) {
            // Navigation hides the keyboard for the input before dismissing, so the keyboard does
            // not stay open after the dialog closes.
            prepareDefault(
                onNavigationClick = {
                    context?.hideKeyboard(nameInput)
                    this@EmailEditDialog.dismiss()
                }
            )
            setSafeOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.accountLinkButton -> {
                        context?.hideKeyboard(nameInput)
                        // Null text does nothing. Text that passes isEmail goes to
                        // confirmUnlinkAccount. "" gets the empty-field error, and any other
                        // non-empty text gets the invalid-address error.
                        nameInput.text?.let { email ->
                            when {
                                email.isEmail() -> viewModel.confirmUnlinkAccount(email)
                                email.isEmpty() -> nameInput.error = getString(R.string.user_settings_email_empty)
                                else -> nameInput.error = getString(R.string.user_settings_email_invalid)
                            }
                        }
                        // True marks the link-button click as handled; any other item returns
                        // false.
                        true
                    }

                    else -> false
                }
            }
        }
    }

    private fun observeViewState() =
        viewModel.viewState.observe(viewLifecycleOwner) {
            // Content values other than Refresh, and states not listed, leave the views as they
            // are.
            when (it) {
                is ViewState.Content<*> -> {
                    when (it.value) {
                        is SettingsCommand.Refresh -> {
                            // Falls back to "" when binding is already null; the callback runs
                            // before dismiss.
                            onEmailSaved?.invoke(binding?.nameInput?.text ?: "")
                            dismiss()
                        }
                        else -> {}
                    }
                }
                is ViewState.Error<*> -> handleError(it.error)
                is ViewState.Loading -> {
                    binding?.run {
                        nameInput.gone()
                        loadingView.visible()
                    }
                }
                is ViewState.Waiting -> {
                    // Waiting shows the input and the loading view together.
                    binding?.run {
                        nameInput.visible()
                        loadingView.visible()
                    }
                }
                else -> {}
            }
        }

    /**
     * Only NoInternet and SettingsEvent.Updated change the views; any other error leaves them
     * unchanged.
     */
    private fun handleError(error: Throwable) {
        when (error) {
            is ErrorResponse.NoInternet -> {
                // Passes false as the first argument, the same value SettingsInfoDialog computes
                // as not recoverable for NoInternet.
                val descriptionError = DonutWorryTrackingFormatter()
                    .formatNativeErrorMessage(false, EmailEditDialog::class.java.simpleName, null)

                binding?.run {
                    nameInput.gone()
                    loadingView.gone()
                    connectionErrorView.showError(isConnectionLost = true, trackingInfo = descriptionError)
                }
            }

            is SettingsEvent.Updated -> {
                binding?.run {
                    nameInput.visible()
                    loadingView.gone()
                }
                // The message is formatted with the current input text as its argument, so the
                // user sees which address was rejected.
                binding?.nameInput?.error =
                    getString(R.string.user_settings_email_error, binding?.nameInput?.text)
            }
        }
    }

    companion object Factory {
        /**
         * Builds a new instance each time and stores the callback in a plain field.
         */
        fun create(onEmailSaved: ((String) -> Unit)?) = EmailEditDialog().apply {
            this.onEmailSaved = onEmailSaved
        }
    }
}
