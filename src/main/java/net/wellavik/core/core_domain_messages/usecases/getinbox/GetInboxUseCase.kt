package net.wellavik.core.core_domain_messages.usecases.getinbox

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface GetInboxUseCase {
    /**
     * searchQuery and category may be null and are passed to the repository unchanged.
     */
    fun <T : Any> fetchInbox(
        page: Int,
        searchQuery: String?,
        category: Int?,
        parser: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
