/*
 * Shows a bottom-sheet dialog where the user enters a card and then sends a payment message in a
 * conversation. Each press of the pay button calls onPayClicked, which sends the card to the view
 * model or, once a card has been accepted, sends the message. The view model answers through
 * viewState, and the observer registered in observeState passes each state to the button enabling,
 * to manageContent for content states and to showError for errors. Field errors and the default
 * prompt both go through showInputError, which sets the subtitle's text and colour. viewBinding is
 * only set between onCreateView and onDestroyView, so every view access goes through a null-safe
 * call.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.stripe.android.view.CardInputWidget
import com.stripe.android.view.StripeEditText
import com.bravatec.android.lib.accessibility.extensions.playAccessibilitySpeaker
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.extensions.ProgressGravity
import com.bravatec.android.lib.android.extensions.adjustHeight
import com.bravatec.android.lib.android.extensions.buildAlertDialog
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.hideProgress
import com.bravatec.android.lib.android.extensions.prepareBottomSheet
import com.bravatec.android.lib.android.extensions.showProgress
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.extensions.decodeUrl
import net.wellavik.core.core_domain_user.managers.CookiesManager
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.planner.features.inbox.R
import net.wellavik.planner.features.inbox.databinding.InboxCardInputBinding
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment.model.PaymentDialogState
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment.viewmodel.PaymentErrorResponse
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment.viewmodel.UserPaymentActions
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment.viewmodel.UserPaymentViewModel
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationResponse.Message
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PaymentDialog : BottomSheetDialogFragment(), UserPaymentDialogAccessibility {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the dialog has no
     * view.
     */
    override var viewBinding: InboxCardInputBinding? = null
    /**
     * Read from the arguments newInstance sets, so a dialog the system re-creates keeps them.
     * onPaid, a callback, is set only by newInstance and is null in a re-created dialog.
     */
    private val conversationId: Int by lazy { requireArguments().getInt("conversationId") }
    private val paymentId: Int by lazy { requireArguments().getInt("paymentId") }
    private val receiverName: String by lazy { requireArguments().getString("receiverName").orEmpty() }
    private val formattedAmount: String by lazy { requireArguments().getString("formattedAmount").orEmpty() }
    private var onPaid: ((Message) -> Unit)? = null

    /**
     * The view model is created lazily, so conversationId and paymentId are read from the
     * arguments on first access.
     */
    private val viewModel: UserPaymentActions by viewModel<UserPaymentViewModel> { parametersOf(conversationId, paymentId) }
    private val environmentProvider by inject<EnvironmentUrls>()
    private val userManager by inject<CookiesManager>()

    /**
     * newInstance stores its values under the same keys the lazy properties read, so
     * newInstance(12, 34, ...) gives conversationId 12 and paymentId 34 when they are read.
     */
    companion object Factory {
        fun newInstance(
            conversationId: Int,
            paymentId: Int,
            receiverName: String,
            formattedAmount: String,
            onPaid: (Message) -> Unit
        ) =
            PaymentDialog().apply {
                arguments = bundleOf(
                    "conversationId" to conversationId, "paymentId" to paymentId,
                    "receiverName" to receiverName, "formattedAmount" to formattedAmount
                )
                this.onPaid = onPaid
            }
    }

    /**
     * The action depends on the current state. Once the state is Updated, a press sends the
     * message. Before that, a press sends the card to the view model.
     */
    private fun onPayClicked(view: View) {
        val state = (viewModel.viewState.value as? ViewState.Content<*>)?.value
        if (state is PaymentDialogState.Updated) {
            // Nothing is sent if the binding is gone. An empty message is still sent.
            val message = viewBinding?.messageInput?.text?.toString()
            message?.let {
                // The token is the URL-decoded "pt" cookie for the web base URL. It is null when
                // that cookie is absent, and it is passed on even then.
                val token = userManager.getCookieValue(environmentProvider.webBaseUrl, "pt")?.decodeUrl()
                viewModel.sendPayment(message, token)
            }
        } else {
            viewBinding?.cardInput?.let { cardInput ->
                val cardParams = cardInput.cardParams
                // cardParams is null when the widget holds an invalid card. In that case only the
                // first flagged field is reported, in the order number, expiry, CVC, postal code.
                // If no field is flagged, nothing is shown.
                if (cardParams != null) viewModel.submitCard(cardParams)
                else collectInvalidFields(cardInput).firstOrNull()?.let { showInputError(it) }
            }
        }
    }

    /**
     * The card input is disabled on every content state, including Updated, so a card can no
     * longer be edited once processing has started.
     */
    private fun manageContent(state: PaymentDialogState) {
        viewBinding?.cardInput?.isEnabled = false
        when (state) {
            is PaymentDialogState.CardTokenizing -> {
                viewBinding?.button?.run {
                    showProgress(
                        getString(R.string.inbox_message_pay_card_processing),
                        tintColor = textColors.defaultColor,
                        gravity = ProgressGravity.TEXT_START
                    )
                }
            }
            is PaymentDialogState.Updated -> {
                // Clears the processing spinner and relabels the button so the next press sends
                // the message.
                viewBinding?.button?.run { hideProgress(getString(R.string.inbox_message_pay_send, formattedAmount)) }
            }
            is PaymentDialogState.Sending -> {
                viewBinding?.run {
                    messageInput.isEnabled = false
                    button.showProgress(tintColor = Color.WHITE)
                    // Announces the sending step, because the spinner replaces the button's text.
                    button.playAccessibilitySpeaker(getString(R.string.inbox_message_pay_sending))
                }
            }
            is PaymentDialogState.MessageSent -> {
                // The callback gets the sent message before the dialog closes (a re-created
                // dialog has none).
                onPaid?.invoke(state.message)
                // Must come after the callback, so the callback runs while the dialog is still
                // attached.
                dismiss()
            }
        }
    }

    private fun showError(error: Throwable) {
        // Runs for every error. Field errors get their own subtitle text, and other errors reset
        // the subtitle to the default prompt before any alert is shown. The card input is enabled
        // again so the card can be corrected.
        viewBinding?.cardInput?.isEnabled = true
        showInputError(error)
        // Only UnknownError and ErrorResponse.Unexpected open an alert. Field errors are shown
        // only in the subtitle.
        when (error) {
            is PaymentErrorResponse.UnknownError -> {
                context?.buildAlertDialog(
                    messageRes = R.string.inbox_message_pay_error,
                    positiveButton = AlertDialogButton(R.string.inbox_accept)
                )?.show()
            }
            is ErrorResponse.Unexpected -> {
                context?.buildAlertDialog(
                    titleRes = R.string.inbox_error_title,
                    messageRes = R.string.inbox_error_message,
                    positiveButton = AlertDialogButton(R.string.inbox_accept)
                )?.show()
            }
        }
    }

    // The action button stays disabled while a card is tokenized or a message is being sent
    private fun updateButtonState(state: ViewState) {
        // These are the two busy states. They are compared with equals, so a state matches only if
        // it equals one of the two listed values.
        val errorStates = listOf(
            PaymentDialogState.CardTokenizing,
            PaymentDialogState.Sending
        )
        // Any state that is not Content, or whose value is not a PaymentDialogState, gives null,
        // and null is not in the list. Errors and loading therefore leave the button enabled.
        val isEnabled = !((state as? ViewState.Content<*>)?.value as? PaymentDialogState in errorStates)
        viewBinding?.button?.isEnabled = isEnabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.InboxBottomSheetTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = InboxCardInputBinding.inflate(inflater, container, false)
        // The binding was assigned on the line above, so the not-null assertion cannot fail here.
        return viewBinding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, when the dialog's window can be adjusted.
        dialog?.adjustHeight()
        viewBinding?.let { setupViews(it) }
        // Registered after setupViews, so the first delivered state finds the button already set
        // up. This call uses viewLifecycleOwner, so it must stay in onViewCreated or later.
        viewModel.observeState()
    }

    /**
     * Tied to the fragment's lifecycle, not the view's, so coroutines started here can outlive a
     * destroyed view.
     */
    override val lifecycleScope: LifecycleCoroutineScope
        get() = lifecycle.coroutineScope

    private fun setupViews(binding: InboxCardInputBinding) {
        // hideable = false keeps the sheet from being swiped away.
        prepareBottomSheet(binding.root, hideable = false)
        binding.label.setMessageText()
        binding.cardInput.setupCardInput()
        binding.button.setupPayButton()
        binding.cardInput.prepareAccessibility(binding.label)
    }

    private fun TextView.setMessageText() {
        text = getString(R.string.inbox_message_pay_description, formattedAmount, receiverName)
    }

    private fun CardInputWidget.setupCardInput() {
        // No US ZIP format is required, but some postal code must be entered.
        usZipCodeRequired = false
        postalCodeRequired = true
        // One watcher is shared by all four card fields. Any edit calls showInputError(null),
        // which restores the default prompt in the normal colour and clears the last field error.
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                showInputError(null)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        }
        setCardNumberTextWatcher(textWatcher)
        setExpiryDateTextWatcher(textWatcher)
        setCvcNumberTextWatcher(textWatcher)
        setPostalCodeTextWatcher(textWatcher)
    }

    private fun Button.setupPayButton() {
        text = getString(R.string.inbox_message_pay_button, formattedAmount)
        setOnClickListener { onPayClicked(it) }
    }

    /**
     * Each state first updates the button's enabled flag. A Content state whose value is not a
     * PaymentDialogState is ignored. Other ViewState kinds change nothing else.
     */
    private fun UserPaymentActions.observeState() {
        viewState.observe(viewLifecycleOwner) { state ->
            updateButtonState(state)
            when (state) {
                is ViewState.Content<*> -> (state.value as? PaymentDialogState)?.let { manageContent(it) }
                is ViewState.Error<*> -> showError(state.error)
                else -> Unit
            }
        }
    }

    /**
     * Each field-error type gets its own message. The types match the fields they come from in
     * collectInvalidFields: CardError is the number, NetworkError the expiry, ServerError the CVC
     * and ValidationError the postal code. Null and any other error show the default prompt.
     */
    private fun showInputError(error: Throwable?) {
        val message = when (error) {
            is PaymentErrorResponse.NetworkError -> getString(R.string.inbox_message_pay_card_input_error_expiration)
            is PaymentErrorResponse.ServerError -> getString(R.string.inbox_message_pay_card_input_error_cvc)
            is PaymentErrorResponse.ValidationError -> getString(R.string.inbox_message_pay_card_input_error_postal_code)
            is PaymentErrorResponse.CardError -> getString(R.string.inbox_message_pay_card_input_error_number)
            else -> getString(R.string.inbox_message_pay_card_input)
        }
        // Only the four field-error types turn the subtitle to the error colour.
        val isError = error is PaymentErrorResponse.CardError ||
            error is PaymentErrorResponse.NetworkError ||
            error is PaymentErrorResponse.ServerError ||
            error is PaymentErrorResponse.ValidationError
        viewBinding?.subtitle?.run {
            text = message
            val color = if (isError) R.color.inbox_card_input_error else R.color.inbox_card_input_text
            setTextColor(context.color(color))
            updateContentDescription(error)
        }
    }

    /**
     * The list is built in field order, and toSet keeps that order, so firstOrNull picks the
     * earliest invalid field. A field whose view is not found counts as valid.
     */
    private fun collectInvalidFields(cardInput: CardInputWidget): Set<PaymentErrorResponse> = mutableListOf<PaymentErrorResponse?>(
        if (cardInput.findViewById<StripeEditText>(R.id.card_number_edit_text)?.shouldShowError == true) PaymentErrorResponse.CardError() else null,
        if (cardInput.findViewById<StripeEditText>(R.id.expiry_date_edit_text)?.shouldShowError == true) PaymentErrorResponse.NetworkError() else null,
        if (cardInput.findViewById<StripeEditText>(R.id.cvc_edit_text)?.shouldShowError == true) PaymentErrorResponse.ServerError() else null,
        if (cardInput.findViewById<StripeEditText>(R.id.postal_code_edit_text)?.shouldShowError == true) PaymentErrorResponse.ValidationError() else null
    ).filterNotNull().toSet()
}
