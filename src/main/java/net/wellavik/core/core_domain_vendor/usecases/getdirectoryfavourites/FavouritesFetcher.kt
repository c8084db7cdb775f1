/*
 * Contract for fetching favourites as a caller-chosen type, wrapped in a Single of Result with
 * ErrorResponse failures.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectoryfavourites

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface FavouritesFetcher {
    fun <T : Any> fetch(type: KClass<T>): Single<Result<T, ErrorResponse>>
}
