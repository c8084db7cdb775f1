/*
 * Actions the payment dialog calls: tokenize card details, send a message with an optional extra,
 * and observe progress or errors through viewState.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment.viewmodel

import androidx.lifecycle.LiveData
import com.stripe.android.model.CardParams
import com.bravatec.android.lib.base.classes.ViewState

interface UserPaymentActions {
    val viewState: LiveData<ViewState>
    fun submitCard(params: CardParams)
    fun sendPayment(message: String, extra: String?)
}
