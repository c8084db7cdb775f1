/*
 * Contract for a stream of realtime conversation events, each converted to the caller's requested
 * type or an ErrorResponse.
 */
package net.wellavik.core.core_domain_messages.usecases.conversationinrealtime

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Observable
import kotlin.reflect.KClass

interface ConversationRealtimeUseCase {
    fun <T : Any> invoke(type: KClass<T>): Observable<Result<T, ErrorResponse>>
}
