/*
 * Loads one conversation by id, converted to a caller-chosen type, with failures delivered as
 * ErrorResponse values inside the Single.
 */
package net.wellavik.core.core_domain_messages.usecases.getconversation

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface GetConversationUseCase {
    fun <T : Any> fetchConversation(id: Int, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
