/*
 * Hosts a settings screen of email and push notification toggles in a sheet and sends each change
 * to a view model. On view creation it wires the toggles, then observes the view model's state,
 * then asks it to refresh. Content states fill the toggles from the view model's loaded settings.
 * Error states show either a connection error view or a toast. The view binding is held only
 * between onCreateView and onDestroyView, so every later use goes through a null check.
 */
package net.wellavik.planner.feature.user_settings.presentation.dialogs.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bravatec.android.lib.android.extensions.areNotificationsEnabled
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.openNotificationsSettings
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.design_system.views.gptoast.GPToast
import com.bravatec.android.lib.design_system.views.gptoast.model.GPToastType
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import net.wellavik.core.core_domain_user.usecases.notificationssettings.update.UpdateNotificationsSettingsInput
import net.wellavik.planner.feature.user_settings.R
import net.wellavik.planner.feature.user_settings.databinding.UserSettingsBinding
import net.wellavik.planner.feature.user_settings.presentation.dialogs.usersettings.EmailEditDialog
import net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.notifications.NotificationsSettingsView
import net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.notifications.NotificationsSettingsViewModel
import net.wellavik.planner.feature.user_settings.presentation.models.NotificationState
import net.wellavik.planner.feature.user_settings.presentation.models.SettingsError
import net.wellavik.planner.ui.fragments.containersheet.ContainerSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationsFragment : Fragment() {

    companion object {
        /**
         * Sets the title on a fresh instance; it is shown later, in onResume, through the parent
         * sheet.
         */
        fun newInstance(title: String): NotificationsFragment =
            NotificationsFragment().apply {
                this.title = title
            }
    }

    private var title: String = ""
    /**
     * Non-null only from onCreateView until onDestroyView; callbacks that can run outside that
     * span read it with safe calls.
     */
    private var binding: UserSettingsBinding? = null

    private val viewModel: NotificationsSettingsView by viewModel<NotificationsSettingsViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserSettingsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view hierarchy is not kept alive by this fragment.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        (parentFragment as? ContainerSheetDialogFragment)?.updateTitle(title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached first, then the observer, then the refresh, so toggles already
        // have handlers by the time content arrives.
        binding?.let { setupViews(it) }
        observeViewModel()
        viewModel.refreshNotifications()
    }

    private fun setupViews(binding: UserSettingsBinding) {
        // Exactly one of the description and the header is visible: the description when
        // notifications are enabled, the header prompt when they are not. With no activity,
        // neither visibility changes.
        activity?.let {
            binding.descriptionText.visibleOrGone(it.areNotificationsEnabled())
            binding.header.container.visibleOrGone(!it.areNotificationsEnabled())
        }
        binding.header.button.setSafeOnClickListener {
            // The header's button sends the user to the system notification settings for this app.
            activity?.openNotificationsSettings()
        }

        binding.summaryCard.setSafeOnClickListener {
            // The dialog's callback writes the returned email into emptyText and shows the generic
            // success toast; the view model is not called here.
            EmailEditDialog.create { email ->
                binding.emptyText.text = email
                showSuccessToast(getString(R.string.feedback_message_generic))
            }.show(childFragmentManager.beginTransaction(), EmailEditDialog::class.java.name)
        }

        bindEmailToggles(binding)
        bindPushToggles(binding)
    }

    private fun observeViewModel() {
        viewModel.viewState.observe(viewLifecycleOwner) {
            // Content swaps the loading view for the scroll view, Loading does the reverse, Error
            // goes to handleError, and any other state is ignored.
            when (it) {
                is ViewState.Content<*> -> {
                    binding?.loadingView?.gone()
                    binding?.scrollView?.visible()
                    // The cast assumes content from this view model is always a NotificationState;
                    // any other value type would throw here.
                    handleState(it.value as NotificationState)
                }

                is ViewState.Loading -> {
                    binding?.loadingView?.visible()
                    binding?.scrollView?.gone()
                }

                is ViewState.Error<*> -> {
                    handleError(it.error)
                }

                else -> {}
            }
        }
    }

    private fun handleState(state: NotificationState) {
        // Only the Idle state fills the toggles; other NotificationState values leave the screen
        // as it is.
        if (state is NotificationState.Idle) {
            bindNotificationsSettings(state)
        }
    }

    private fun handleError(e: Throwable) {
        // No connection hides both the content and the loader and shows the connection error view
        // with a formatted message. A validation error shows the error toast. Any other error
        // changes nothing on screen.
        if (e is ErrorResponse.NoInternet) {
            DonutWorryTrackingFormatter().formatNativeErrorMessage(
                false,
                NotificationsFragment::class.java.simpleName,
                null,
            ).run {
                binding?.let {
                    it.scrollView.gone()
                    it.loadingView.gone()
                    it.connectionErrorView.showError(true, this)
                }
            }
        } else if (e is SettingsError.ValidationError) {
            showErrorToast()
        }
    }

    private fun bindNotificationsSettings(state: NotificationState.Idle) {
        // Returns early when the view is gone, since the observer can outlive nothing but the view
        // lifecycle.
        val binding = binding ?: return

        // Values come from the view model's cached settings rather than from the state object
        // passed in.
        val settings = (viewModel.notificationsSettings)
        val emailNotifications = settings?.notifications?.email
        val pushNotifications = settings?.notifications?.push

        // Shows the current account email in emptyText, the same view the email dialog later
        // updates.
        binding.emptyText.text = settings?.email

        // The first five cells read the push community flags. Any null along the chain, such as
        // settings not yet loaded, leaves the toggle unchecked.
        binding.deleteAccountCell.checked = pushNotifications?.community?.canReceiveMessagesEmail ?: false
        binding.themeCell.checked = pushNotifications?.community?.canReceiveDiscussionRepliesEmail ?: false
        binding.smsCell.checked = pushNotifications?.community?.canReceiveAddedAsFriendEmail ?: false
        binding.accountCell.checked = pushNotifications?.community?.canReceiveFriendAcceptedEmail ?: false
        binding.pushCell.checked = pushNotifications?.community?.canReceiveDiscussionQuotedEmail ?: false

        // The remaining cells read email flags from updates, newsletters and community, again
        // defaulting to unchecked when missing.
        binding.helpCell.checked = emailNotifications?.updates?.canReceiveOnboardingEmail ?: false
        binding.currencyCell.checked = emailNotifications?.newsletters?.newsletterSubscriptionCode ?: false
        binding.timezoneCell.checked = emailNotifications?.newsletters?.canReceiveOffersEmail ?: false
        binding.languageCell.checked = emailNotifications?.newsletters?.top5Discussions ?: false
        binding.securityCell.checked = emailNotifications?.community?.canReceiveMessagesEmail ?: false
        binding.regionCell.checked = emailNotifications?.community?.canReceiveDiscussionRepliesEmail ?: false
        binding.marketingCell.checked = emailNotifications?.community?.canReceiveAddedAsFriendEmail ?: false
        binding.notificationsCell.checked = emailNotifications?.community?.canReceiveFriendAcceptedEmail ?: false
        binding.emailCell.checked = emailNotifications?.community?.canReceiveDiscussionQuotedEmail ?: false
    }

    private fun bindEmailToggles(binding: UserSettingsBinding) {
        // Each email toggle sends a new EmailNotifications holding only its own flag. The request
        // therefore carries one change at a time, with every other field left at its constructor
        // default.
        binding.securityCell.onChangeStatus = { checked ->
            submitEmailNotifications(
                UpdateNotificationsSettingsInput.EmailNotifications(
                    canReceiveMessagesEmail = checked,
                ),
            )
        }
        binding.regionCell.onChangeStatus = { checked ->
            submitEmailNotifications(
                UpdateNotificationsSettingsInput.EmailNotifications(
                    canReceiveDiscussionRepliesEmail = checked,
                ),
            )
        }
        binding.marketingCell.onChangeStatus = { checked ->
            submitEmailNotifications(
                UpdateNotificationsSettingsInput.EmailNotifications(
                    canReceiveAddedAsFriendEmail = checked,
                ),
            )
        }
        binding.notificationsCell.onChangeStatus = { checked ->
            submitEmailNotifications(
                UpdateNotificationsSettingsInput.EmailNotifications(
                    canReceiveFriendAcceptedEmail = checked,
                ),
            )
        }
        binding.emailCell.onChangeStatus = { checked ->
            submitEmailNotifications(
                UpdateNotificationsSettingsInput.EmailNotifications(
                    canReceiveDiscussionQuotedEmail = checked,
                ),
            )
        }
        binding.helpCell.onChangeStatus = { checked ->
            submitEmailNotifications(
                UpdateNotificationsSettingsInput.EmailNotifications(
                    canReceiveOnboardingEmail = checked,
                ),
            )
        }
        binding.currencyCell.onChangeStatus = { checked ->
            submitEmailNotifications(
                UpdateNotificationsSettingsInput.EmailNotifications(
                    newsletterSubscriptionCode = checked,
                ),
            )
        }
        binding.timezoneCell.onChangeStatus = { checked ->
            submitEmailNotifications(
                UpdateNotificationsSettingsInput.EmailNotifications(
                    canReceiveOffersEmail = checked,
                ),
            )
        }
        binding.languageCell.onChangeStatus = { checked ->
            submitEmailNotifications(
                UpdateNotificationsSettingsInput.EmailNotifications(
                    top5Discussions = checked,
                ),
            )
        }
    }

    private fun bindPushToggles(binding: UserSettingsBinding) {
        // One shared instance, so every submit carries all push toggles changed so far
        val pushNotifications = UpdateNotificationsSettingsInput.PushNotifications()
        // Example: switching deleteAccountCell on and then themeCell off makes the second request
        // carry canReceiveMessagesEmail = true and canReceiveDiscussionRepliesEmail = false. Both
        // requests share the one object built above.
        binding.deleteAccountCell.onChangeStatus = { checked ->
            pushNotifications.canReceiveMessagesEmail = checked
            submitPushNotifications(pushNotifications)
        }
        binding.themeCell.onChangeStatus = { checked ->
            pushNotifications.canReceiveDiscussionRepliesEmail = checked
            submitPushNotifications(pushNotifications)
        }
        binding.smsCell.onChangeStatus = { checked ->
            pushNotifications.canReceiveAddedAsFriendEmail = checked
            submitPushNotifications(pushNotifications)
        }
        binding.accountCell.onChangeStatus = { checked ->
            pushNotifications.canReceiveFriendAcceptedEmail = checked
            submitPushNotifications(pushNotifications)
        }
        binding.pushCell.onChangeStatus = { checked ->
            pushNotifications.canReceiveDiscussionQuotedEmail = checked
            submitPushNotifications(pushNotifications)
        }
    }

    private fun submitEmailNotifications(
        notifications: UpdateNotificationsSettingsInput.EmailNotifications,
    ) {
        // The push part is passed as null so that only the email section is sent.
        val input = UpdateNotificationsSettingsInput(null, notifications)
        viewModel.updateNotificationsSettings(input)
    }

    private fun submitPushNotifications(
        notifications: UpdateNotificationsSettingsInput.PushNotifications,
    ) {
        // The email part is left to the constructor default, so only the push section is sent.
        val input = UpdateNotificationsSettingsInput(pushNotifications = notifications)
        viewModel.updateNotificationsSettings(input)
    }

    private fun showErrorToast() {
        // Does nothing once the view is destroyed. The toast is drawn in overlayFrame.
        binding?.run {
            GPToast.show(
                overlayFrame,
                GPToastType.Error,
                getString(R.string.user_settings_error_change_status),
            )
        }
    }

    private fun showSuccessToast(message: String) {
        binding?.run {
            GPToast.show(
                overlayFrame,
                GPToastType.Custom(R.color.toast_custom_background, R.color.toast_custom_content, 0),
                message,
            )
        }
    }
}
