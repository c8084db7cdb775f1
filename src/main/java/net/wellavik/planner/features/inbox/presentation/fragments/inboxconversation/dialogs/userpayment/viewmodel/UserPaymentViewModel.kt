/*
 * Runs the card payment flow for one conversation and user, and reports each step through a single
 * LiveData of view states. submitCard asks Stripe for a card token, and a successful token's id
 * goes on to the payment update use case. sendPayment sends a message on its own path. Rx work
 * subscribes on the IO scheduler and writes its results after observeOn the main scheduler, and
 * its subscriptions are released in onCleared.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.core_domain_messages.usecases.sendmessage.SendMessageError
import net.wellavik.core.core_domain_messages.usecases.sendmessage.SendMessageInput
import net.wellavik.core.core_domain_messages.usecases.sendmessage.SendMessageUseCase
import net.wellavik.core.core_domain_messages.usecases.updatepayment.UpdatePaymentUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment.model.PaymentDialogState
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationResponse

class UserPaymentViewModel(
    private val conversationId: Int,
    private val userId: Int,
    private val stripe: Stripe,
    private val updatePaymentUC: UpdatePaymentUseCase,
    private val sendMessageUC: SendMessageUseCase
) : ViewModel(), RxDisposable by RxDisposableImpl(), UserPaymentActions {

    /**
     * postValue accepts writes from any thread, such as the Stripe callback. Rx results are set
     * with value after observeOn.
     */
    override val viewState: MutableLiveData<ViewState> by lazy { MutableLiveData<ViewState>() }

    override fun submitCard(params: CardParams) {
        // Posted before the token request. Because postValue coalesces, a quick later post can
        // replace this state before observers see it.
        viewState.postValue(ViewState.Content(PaymentDialogState.CardTokenizing))

        stripe.createCardToken(params,
            callback = object : ApiResultCallback<Token> {
                // The token id goes straight to notifyPayment, which produces the final state.
                override fun onSuccess(result: Token) = notifyPayment(result.id)
                // The raw Exception goes into the Error state rather than a PaymentErrorResponse.
                override fun onError(e: Exception) = viewState.postValue(ViewState.Error(e))
            })
    }

    override fun sendPayment(message: String, extra: String?) {
        viewState.postValue(ViewState.Content(PaymentDialogState.Sending))

        // An empty message is rejected without a network call.
        if (message.isEmpty()) {
            viewState.postValue(ViewState.Error(
                PaymentErrorResponse.UnknownError() as ErrorResponse))
        } else {
            // onErrorReturn turns any stream error into a Failure, so map only sees Failure or
            // Success.
            sendMessageUC.sendMessage(
                SendMessageInput(conversationId, message, null, extra),
                userId,
                ConversationResponse.Message::class
            )
                .onErrorReturn { exception -> Failure(SendMessageError.UnknownFailure(exception)) }
                .subscribeOn(getIoScheduler())
                .map {
                    when (it) {
                        is Failure -> ViewState.Error(it.error) as ViewState
                        is Success -> ViewState.Content(PaymentDialogState.MessageSent(it.value))
                    }
                }
                .observeOn(getMainScheduler())
                .subscribe {
                    // value can be used here because observeOn moved delivery to the main
                    // scheduler.
                    viewState.value = it
                }
                .addTo(disposables)
        }
    }

    /**
     * Any stream error is resumed as an Unexpected Failure, and success maps to Updated.
     */
    private fun notifyPayment(paymentId: String) {
        updatePaymentUC.updatePayment(conversationId, paymentId)
            .onErrorResumeNext { throwable -> Single.just(Failure(ErrorResponse.Unexpected(throwable))) }
            .subscribeOn(getIoScheduler())
            .map {
                when (it) {
                    is Failure -> ViewState.Error(it.error) as ViewState
                    is Success -> ViewState.Content(PaymentDialogState.Updated)
                }
            }
            .observeOn(getMainScheduler())
            .subscribe { viewState.value = it }
            .addTo(disposables)
    }

    /**
     * Disposing here stops pending Rx results from writing to viewState.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
