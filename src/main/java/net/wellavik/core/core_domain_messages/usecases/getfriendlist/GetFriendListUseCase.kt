/*
 * Loads all friends, each converted to a caller-chosen type, with failures delivered as
 * ErrorResponse values inside the Single.
 */
package net.wellavik.core.core_domain_messages.usecases.getfriendlist

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface GetFriendListUseCase {
    fun <T : Any> fetchFriends(
        type: KClass<T>
    ): Single<Result<List<T>, ErrorResponse>>
}
