/*
 * Contract for attaching a payment token to a conversation, reporting success as a Boolean.
 */
package net.wellavik.core.core_domain_messages.usecases.updatepayment

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single

interface UpdatePaymentUseCase {

    fun updatePayment(conversationId: Int, paymentToken: String): Single<Result<Boolean, ErrorResponse>>

}
