/*
 * Fetches the share countdown from the repository, converts it to the caller's type, and rethrows
 * any failure as an ErrorResponse. The fetch and the conversion are wrapped separately, but both
 * map errors through toErrorResponse, so callers see only the NoInternet or Unexpected case from
 * either step.
 */
package net.wellavik.core.core_domain_user.usecases.getsharecountdown

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.interfaces.Converter
import net.wellavik.core.core_domain_user.domain.repositories.ShareCountdownRepository
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KClass

class GetShareCountdownUseCaseImpl(
    private val repository: ShareCountdownRepository,
) : GetShareCountdownUseCase, Converter {

    override suspend fun <T : Any> execute(type: KClass<T>): T {
        val response = try {
            repository.getShareCountdown()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            throw exception.toErrorResponse()
        }

        return try {
            response.convert(type)
        } catch (exception: Throwable) {
            throw exception.toErrorResponse()
        }
    }

    private fun Throwable.toErrorResponse(): ErrorResponse {
        return when (this) {
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
    }
}
