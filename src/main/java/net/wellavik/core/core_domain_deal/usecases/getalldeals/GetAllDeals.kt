/*
 * Loads all deals converted to a caller-chosen type, returning either that value or an
 * ErrorResponse.
 */
package net.wellavik.core.core_domain_deal.usecases.getalldeals

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface GetAllDeals {
    fun <T : Any> fetchAs(type: KClass<T>): Single<Result<T, ErrorResponse>>
}
