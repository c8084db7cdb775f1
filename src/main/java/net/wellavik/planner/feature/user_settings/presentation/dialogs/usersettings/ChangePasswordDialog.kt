/*
 * A full-screen dialog that collects two text inputs, keeps its save button enabled only while
 * both are non-empty, and hands both values to the shared settings view model. onCreateView
 * inflates and stores the binding, and onViewCreated then wires the toolbar, inputs and save
 * button before it subscribes to the view model's state. The Back command runs the callback given
 * to newInstance and then closes the dialog. Loading, Waiting and Error states toggle the loading,
 * scroll and connection-error views. The binding is cleared in onDestroy, so every state handler
 * reaches the views through binding?.
 */
package net.wellavik.planner.feature.user_settings.presentation.dialogs.usersettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.appbar.AppBarLayout
import com.bravatec.android.lib.android.extensions.closeKeyboard
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import net.wellavik.planner.feature.user_settings.databinding.UserSettingsScrollBinding
import net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.UserSettingsView
import net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.UserSettingsViewModelImpl
import net.wellavik.planner.feature.user_settings.presentation.models.SettingsCommand
import net.wellavik.planner.ui.fragments.fullscreendialog.BaseFullScreenDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordDialog : BaseFullScreenDialogFragment() {

    /**
     * Koin supplies UserSettingsViewModelImpl, but this dialog uses it only through the
     * UserSettingsView interface.
     */
    private val viewModel: UserSettingsView by viewModel<UserSettingsViewModelImpl>()
    private var binding: UserSettingsScrollBinding? = null
    private var dismissCallback: (() -> Unit)? = null
    /**
     * Nothing in this class assigns it, so isBackDismissible reports false.
     */
    private var cancelable = false

    /**
     * A lazy value is computed once and cached, so the first read must come after onCreateView has
     * set binding. Otherwise null is cached for good.
     */
    private val appBar: AppBarLayout? by lazy {
        this.binding?.appBar
    }

    override fun getAppBarLayout() = appBar

    override val isBackDismissible: Boolean
        get() = cancelable

    private fun prepareToolbar(binding: UserSettingsScrollBinding) {
        val toolbar = binding.toolbar

        // The keyboard is closed before dismiss() so it does not stay open after the dialog has
        // gone.
        toolbar.prepareDefault(
            onNavigationClick = {
                toolbar.context?.closeKeyboard()
                dismiss()
            }
        )
    }

    private fun bindViews(binding: UserSettingsScrollBinding) {
        prepareToolbar(binding)
        // Both listeners evaluate the same condition, so the button reflects both fields whichever
        // one changed. For example, email "a" with an empty name gives false.
        binding.emailInput.onTextChanged = {
            binding.saveButton.componentEnabled = (
                binding.emailInput.text.isNullOrEmpty().not() &&
                        binding.nameInput.text.isNullOrEmpty().not()
            )
        }

        binding.nameInput.onTextChanged = {
            binding.saveButton.componentEnabled = (
                binding.emailInput.text.isNullOrEmpty().not() &&
                        binding.nameInput.text.isNullOrEmpty().not()
            )
        }

        binding.saveButton.setSafeOnClickListener {
            // A null text becomes "", so the view model always receives two non-null strings. The
            // nameInput value goes first, as oldPassword.
            val oldPassword = binding.nameInput.text ?: ""
            val newPassword = binding.emailInput.text ?: ""
            viewModel.showDialog(oldPassword, newPassword)
        }
    }

    private fun observeViewModel() {
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is ViewState.Content<*> -> {
                    // Only SettingsCommand.Back is acted on here. All other content values are
                    // ignored.
                    when (viewState.value) {
                        is SettingsCommand.Back -> {
                            // The callback runs before dismiss(). It is null when the dialog was
                            // built without newInstance, and then only dismiss() happens.
                            dismissCallback?.invoke()
                            dismiss()
                        }
                        else -> Unit
                    }
                }

                is ViewState.Loading -> {
                    // Loading hides the form behind the loading view. Waiting, below, shows both
                    // at once.
                    binding?.apply {
                        loadingView.visible()
                        scrollView.gone()
                    }
                }

                is ViewState.Waiting -> {
                    binding?.apply {
                        loadingView.visible()
                        scrollView.visible()
                    }
                }

                is ViewState.Error<*> -> {
                    // hasInternet is the inverse of this flag. A NoInternet error gives
                    // hasInternet = false and isConnectionLost = true.
                    val isNoInternet = viewState.error is ErrorResponse.NoInternet
                    val errorMessage = DonutWorryTrackingFormatter().formatNativeErrorMessage(
                        hasInternet = isNoInternet.not(),
                        className = this.javaClass.simpleName,
                        description = null
                    )
                    // Hiding the scroll and loading views leaves only the connection error view on
                    // screen.
                    binding?.apply {
                        scrollView.gone()
                        loadingView.gone()
                        connectionErrorView.showError(
                            isConnectionLost = isNoInternet,
                            trackingInfo = errorMessage
                        )
                    }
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
        UserSettingsScrollBinding.inflate(inflater, container, false)
            .also {
                this.binding = it
            }
            .root

    override fun onDestroy() {
        // The reference is dropped here, and the view-state handlers above check for null before
        // touching views.
        this.binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views are wired before the subscription, so any state that arrives finds its
        // listeners set.
        this.binding?.let(::bindViews)
        observeViewModel()
    }

    companion object {
        fun newInstance(dismissCallback: () -> Unit): ChangePasswordDialog {
            return ChangePasswordDialog().also {
                // The callback is set directly on the new instance rather than passed through the
                // fragment arguments.
                it.dismissCallback = dismissCallback
            }
        }
    }
}
