/*
 * Uploads an image file through the repository, then converts the response into the class the
 * caller asked for. Both the upload and the conversion are guarded, so a failure in either one
 * surfaces as a thrown ErrorResponse.
 */
package net.wellavik.core.core_domain_user.usecases.webimage

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.interfaces.Converter
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KClass
import net.wellavik.core.core_domain_user.domain.repositories.WebImageUploadRepository

internal class UploadWebImageUseCaseImpl(
    private val repository: WebImageUploadRepository
) : UploadWebImageUseCase, Converter {

    override suspend fun <T : Any> uploadWebImage(
        file: File,
        uploadType: String,
        id: String,
        type: KClass<T>
    ): T {
        val response = try {
            repository.uploadWebImage(file, uploadType, id)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            throw exception.toErrorResponse()
        }
        // A failure while converting to the requested type is mapped the same way as an upload
        // failure.
        return try {
            response.convert(type)
        } catch (exception: Throwable) {
            throw exception.toErrorResponse()
        }
    }

    private fun Throwable.toErrorResponse(): ErrorResponse =
        if (this is NoInternet) {
            ErrorResponse.NoInternet(this)
        } else {
            ErrorResponse.Unexpected(this)
        }
}
