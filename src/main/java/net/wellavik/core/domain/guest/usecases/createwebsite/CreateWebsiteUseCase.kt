/*
 * Declares creating a wedding website from the given input, returning the result converted to the
 * class the caller passes.
 */
package net.wellavik.core.domain.guest.usecases.createwebsite

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.core.domain.guest.domain.entities.inputs.WebsiteInfoInput

interface CreateWebsiteUseCase {
    fun <T: Any> createWebsite(input: WebsiteInfoInput, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
