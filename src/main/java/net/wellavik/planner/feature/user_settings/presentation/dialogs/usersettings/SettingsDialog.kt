/*
 * A full-screen settings form whose toolbar save action compares two inputs. If they match, it
 * passes the name text to the view model. If they differ, it shows a mismatch error on the email
 * field. prepareUI sets up the toolbar and fills the password-length hint, and observeViewModel
 * then routes view states. Content values are cast to SettingsCommand and handled in handleState.
 * Errors go through showError, which reacts to NoInternet and SettingsEvent.Ready. PasswordChanged
 * runs the newInstance callback and dismisses the dialog, while Dismiss forwards the current name
 * text to showInfoMessage.
 */
package net.wellavik.planner.feature.user_settings.presentation.dialogs.usersettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.appbar.AppBarLayout
import com.bravatec.android.lib.android.extensions.closeKeyboard
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.setSafeOnMenuItemClickListener
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import net.wellavik.planner.feature.user_settings.R
import net.wellavik.planner.feature.user_settings.databinding.UserSettingsFormBinding
import net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.UserSettingsView
import net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.UserSettingsViewModelImpl
import net.wellavik.planner.feature.user_settings.presentation.models.SettingsEvent
import net.wellavik.planner.feature.user_settings.presentation.models.SettingsCommand
import net.wellavik.planner.ui.fragments.fullscreendialog.BaseFullScreenDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsDialog : BaseFullScreenDialogFragment() {

    /**
     * The view model is resolved by Koin and used only through the UserSettingsView interface.
     */
    private val viewModel: UserSettingsView by viewModel<UserSettingsViewModelImpl>()
    private var binding: UserSettingsFormBinding? = null
    private var dismissCallback: (() -> Unit)? = null
    /**
     * It is never set to true in this class, so isBackDismissible is always false.
     */
    private var cancelable = false

    /**
     * The result is cached on first read, so it must not be read before onCreateView assigns
     * binding.
     */
    private val appBar: AppBarLayout? by lazy {
        this.binding?.appBar
    }

    override fun getAppBarLayout() = appBar

    override val isBackDismissible: Boolean
        get() = cancelable

    private fun prepareUI(binding: UserSettingsFormBinding) {
        val toolbar = binding.toolbar

        toolbar.prepareDefault(
            onNavigationClick = {
                toolbar.context?.closeKeyboard()
                dismiss()
            }
        )

        // Returning true marks action_save as consumed. Any other item returns false, so it is
        // left unhandled here.
        toolbar.setSafeOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_save -> {
                    toolbar.context?.closeKeyboard()

                    // The comparison uses equals on the two text values. For example, "abc" in
                    // both fields calls showToast("abc"), while "abc" and "abd" set an error on
                    // emailInput instead.
                    if (binding.nameInput.text == binding.emailInput.text) {
                        viewModel.showToast(binding.nameInput.text.toString())
                    } else {
                        binding.emailInput.error = (getString(R.string.emails_do_not_match))
                    }
                    true
                }
                else -> false
            }
        }

        // Minimum and maximum password length shown in the hint
        binding.nameLabel.setText(
            (getString(
                R.string.password_length_hint,
                8,
                48
            ))
        )
    }

    /**
     * Only two error kinds change the UI. Any other Throwable falls through the when block and
     * leaves the views as they are.
     */
    private fun showError(error: Throwable) {
        when (error) {
            is ErrorResponse.NoInternet -> {
                // hasInternet is fixed to false because this branch handles only NoInternet.
                val errorMessage = DonutWorryTrackingFormatter().formatNativeErrorMessage(
                    hasInternet = false,
                    className = SettingsDialog::class.java.simpleName,
                    description = null
                )

                binding?.apply {
                    contentLayout.gone()
                    loadingView.gone()
                    connectionErrorView.showError(isConnectionLost = true, trackingInfo = errorMessage)
                }
            }
            is SettingsEvent.Ready -> {
                binding?.apply {
                    // One message is loaded once and set on both inputs, so both fields are marked
                    // invalid together.
                    getString(R.string.change_password_not_valid).let {
                        emailInput.error = (it)
                        nameInput.error = (it)
                    }
                }
            }
        }
    }

    /**
     * Commands other than PasswordChanged and Dismiss are ignored.
     */
    private fun handleState(settingsState: SettingsCommand) {
        when (settingsState) {
            is SettingsCommand.PasswordChanged -> {
                // The caller's callback runs before dismiss(). Without newInstance the callback is
                // null and is skipped.
                dismissCallback?.invoke()
                dismiss()
            }
            is SettingsCommand.Dismiss -> {
                // When the binding or the name text is null, the chain stops and showInfoMessage
                // is not called.
                binding?.nameInput?.text?.also {
                    viewModel.showInfoMessage(it)
                }
            }
            else -> Unit
        }
    }

    private fun observeViewModel() {
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is ViewState.Content<*> -> {
                    // The cast throws if a Content value is not a SettingsCommand.
                    handleState(viewState.value as SettingsCommand)
                }

                is ViewState.Loading -> {
                    binding?.apply {
                        loadingView.visible()
                        contentLayout.gone()
                    }
                }

                is ViewState.Waiting -> {
                    binding?.apply {
                        loadingView.visible()
                        contentLayout.visible()
                    }
                }

                is ViewState.Error<*> -> {
                    // ViewState.Error carries a Throwable, and showError decides by its type.
                    showError(viewState.error)
                }
                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        UserSettingsFormBinding.inflate(inflater, container, false)
            .also {
                // The binding stays set for the observers and appBar, because this class clears it
                // nowhere.
                this.binding = it
            }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // prepareUI runs before observeViewModel, so the toolbar and hint are ready before any
        // state is shown.
        this.binding?.let(::prepareUI)
        observeViewModel()
    }

    companion object {
        fun newInstance(dismissCallback: () -> Unit): SettingsDialog {
            return SettingsDialog().also {
                // The callback is stored as a plain field on the new instance.
                it.dismissCallback = dismissCallback
            }
        }
    }
}
