/*
 * Contract for sending a message to a conversation and getting the reply converted to a
 * caller-chosen type.
 */
package net.wellavik.core.core_domain_messages.usecases.sendmessage

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import kotlin.reflect.KClass

interface SendMessageUseCase {
    /**
     * The reply is converted to `type`, and any failure arrives as a Failure value.
     */
    fun <T : Any> sendMessage(
        input: SendMessageInput,
        weddingVendorPaymentId: Int? = null,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
