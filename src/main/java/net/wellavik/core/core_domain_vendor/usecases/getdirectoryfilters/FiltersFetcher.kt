/*
 * Contract for fetching filters for a FiltersInput as a caller-chosen type, wrapped in a Single of
 * Result.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectoryfilters

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface FiltersFetcher {
    fun <T : Any> fetch(input: FiltersInput, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
