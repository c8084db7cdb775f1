/*
 * Declares a generic guest search that answers with one Result holding a list of the requested
 * type or an error.
 */
package net.wellavik.core.domain.guest.usecases.searchguest

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import kotlin.reflect.KClass

interface SearchGuestUseCase {

    fun <T : Any> search(term: String, type: KClass<T>): Single<Result<List<T>, ErrorResponse>>
}
