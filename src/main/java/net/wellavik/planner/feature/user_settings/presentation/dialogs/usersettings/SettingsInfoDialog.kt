/*
 * Full-screen dialog that checks an email typed into its input and, when it passes, hands it to
 * the view model's showEmailMessage. Like EmailEditDialog, it prepares the toolbar in
 * onViewCreated before observing viewState. A Select content value runs the onDone callback from
 * create and then dismisses. The content, error, loading and waiting states switch between the
 * scroll view, the loading view and the connection error view. An error uses the connection-lost
 * display only for NoInternet. binding exists from onCreateView until onDestroy, which clears it.
 */
package net.wellavik.planner.feature.user_settings.presentation.dialogs.usersettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.appbar.AppBarLayout
import com.bravatec.android.lib.android.extensions.closeKeyboard
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.setSafeOnMenuItemClickListener
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.extensions.isEmail
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import net.wellavik.planner.feature.user_settings.R
import net.wellavik.planner.feature.user_settings.databinding.UserSettingsDetailBinding
import net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.UserSettingsView
import net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.UserSettingsViewModelImpl
import net.wellavik.planner.feature.user_settings.presentation.models.SettingsCommand
import net.wellavik.planner.ui.fragments.fullscreendialog.BaseFullScreenDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsInfoDialog : BaseFullScreenDialogFragment() {

    /**
     * Backed by allowCancel, which nothing in this class reassigns from false.
     */
    override val isBackDismissible: Boolean get() = allowCancel

    private var binding: UserSettingsDetailBinding? = null
    /**
     * Set only through Factory.create and run once a Select value arrives.
     */
    private var onDone: (() -> Unit)? = null
    private var allowCancel = false

    private val viewModel: UserSettingsView by viewModel<UserSettingsViewModelImpl>()

    /**
     * Cached on first access, so reading it before onCreateView would keep null for good.
     */
    private val appBar: AppBarLayout? by lazy {
        binding?.appBar
    }

    override fun getAppBarLayout() = appBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        UserSettingsDetailBinding
            .inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroy() {
        // Cleared before super.onDestroy; after that, every binding?. call does nothing.
        binding = null

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.prepareUI()
        observeViewState()
    }

    private fun UserSettingsDetailBinding.prepareUI() {
        with(toolbar) {
            prepareDefault(
                onNavigationClick = {
                    context?.closeKeyboard()
                    dismiss()
                },
            )

            setSafeOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.accountLinkButton -> {
                        context?.hideKeyboard(input)
                        // Null text does nothing. A value that passes isEmail goes to
                        // showEmailMessage. "" shows the empty-field error, and other non-empty
                        // text shows the invalid-address error.
                        input.text?.let { emailText ->
                            when {
                                emailText.isEmail() -> viewModel.showEmailMessage(emailText)
                                emailText.isEmpty() -> input.error = getString(R.string.user_settings_email_empty)
                                else -> input.error = getString(R.string.user_settings_email_invalid)
                            }
                        }
                        // True marks the link-button click as handled; other menu items return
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
            when (it) {
                is ViewState.Content<*> -> {
                    // Every Content state shows the scroll view and hides loading first, even when
                    // the value is not Select.
                    binding?.run {
                        scrollView.visible()
                        loadingView.gone()
                    }
                    // Only Select closes the dialog; other values keep it open with the content
                    // shown.
                    when (it.value) {
                        is SettingsCommand.Select -> {
                            onDone?.invoke()
                            dismiss()
                        }
                        else -> {}
                    }
                }
                is ViewState.Error<*> -> {
                    // For example, NoInternet gives recoverable = false, so the formatter gets
                    // false and isConnectionLost is true. Any other error gives true and the
                    // non-connection display.
                    val recoverable = it.error !is ErrorResponse.NoInternet

                    val descriptionError = DonutWorryTrackingFormatter()
                        .formatNativeErrorMessage(recoverable, javaClass.simpleName, null)

                    binding?.run {
                        scrollView.gone()
                        loadingView.gone()
                        // Made visible here before showError, so the error view shows even if it
                        // was hidden before.
                        connectionErrorView.visible()
                        connectionErrorView.showError(isConnectionLost = !recoverable, trackingInfo = descriptionError)
                    }
                }
                is ViewState.Loading -> {
                    binding?.run {
                        // Loading hides the content so that only the loading view shows.
                        scrollView.gone()
                        loadingView.visible()
                    }
                }
                is ViewState.Waiting -> {
                    binding?.run {
                        // Waiting keeps the content visible with the loading view on top of it.
                        loadingView.visible()
                        scrollView.visible()
                    }
                }
                else -> {}
            }
        }

    companion object Factory {
        /**
         * Creates a new instance and stores the callback on it; pass null to dismiss with nothing
         * notified.
         */
        fun create(onDone: (() -> Unit)?) = SettingsInfoDialog().apply {
            this.onDone = onDone
        }
    }
}
