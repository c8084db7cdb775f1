/*
 * Asks the repository for the more-menu and converts the result to the requested class with the
 * Converter's convert. Coroutine cancellation passes through unchanged. Every other throwable is
 * rethrown as an ErrorResponse, chosen by toErrorResponse.
 */
package net.wellavik.core.core_domain_user.usecases.getmoremenu

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.interfaces.Converter
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KClass
import net.wellavik.core.core_domain_user.domain.repositories.MoreMenuRepository

class GetMoreMenuUseCaseImpl(
    private val repository: MoreMenuRepository
) : GetMoreMenuUseCase,
    Converter {
    override suspend fun <T : Any> invoke(nativeHomeScreen: Boolean, type: KClass<T>): T {
        return try {
            this.repository.getMoreMenu(nativeHomeScreen).convert(type)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            // Any other failure, conversion included, reaches callers as an ErrorResponse.
            throw throwable.toErrorResponse()
        }
    }

    /**
     * A NoInternet throwable becomes ErrorResponse.NoInternet; any other throwable is wrapped as
     * ErrorResponse.Unexpected.
     */
    private fun Throwable.toErrorResponse(): ErrorResponse {
        return when (this) {
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
    }
}
