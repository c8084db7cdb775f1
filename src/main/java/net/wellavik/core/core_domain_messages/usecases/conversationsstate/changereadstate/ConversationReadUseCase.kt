package net.wellavik.core.core_domain_messages.usecases.conversationsstate.changereadstate

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.ChangeConversationStateInput
import kotlin.reflect.KClass

/**
 * Marks conversations read or unread; the resulting inbox state is converted to the caller's type.
 */
interface ConversationReadUseCase {
    fun <T : Any> markAsRead(conversations: List<ChangeConversationStateInput>, type: KClass<T>): Single<Result<T, ErrorResponse>>
    fun <T : Any> markAsUnread(conversations: List<ChangeConversationStateInput>, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
