/*
 * Fetches a user profile by id from the user profile repository, converts its user part to the
 * caller's type, and turns failures into ErrorResponse values. The fetch and the conversion are
 * guarded separately, and both go through toErrorResponse.
 */
package net.wellavik.core.core_domain_user.usecases.getuserprofile

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.interfaces.Converter
import net.wellavik.core.core_domain_user.domain.repositories.ShareCountdownRepository
import net.wellavik.core.core_domain_user.domain.repositories.UserProfileRepository
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KClass

class GetUserProfileUseCaseImpl(
    private val repository: ShareCountdownRepository,
    private val userProfileRepository: UserProfileRepository,
) : GetUserProfileUseCase, Converter {

    override suspend fun <T : Any> execute(userId: String, type: KClass<T>): T {
        val response = try {
            userProfileRepository.getUserProfile(userId)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            throw exception.toErrorResponse()
        }

        return try {
            // Only the user field of the response is converted, and the rest of the response is
            // dropped.
            response.user.convert(type)
        } catch (exception: Throwable) {
            throw exception.toErrorResponse()
        }
    }

    /**
     * A NoInternet failure keeps its own case, and every other throwable, conversion errors
     * included, becomes Unexpected.
     */
    private fun Throwable.toErrorResponse(): ErrorResponse {
        return when (this) {
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
    }
}
