/*
 * Fetches suggestions for a nullable query, converted to the caller's chosen type and emitted once
 * as a Result.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectorysuggests

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import kotlin.reflect.KClass

interface DirectorySuggestsUseCase {
    fun <T : Any> fetchSuggests(query: String?, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
