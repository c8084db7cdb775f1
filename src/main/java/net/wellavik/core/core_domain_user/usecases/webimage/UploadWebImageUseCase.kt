/*
 * Declares a suspending upload of an image file whose response is returned as the requested type.
 */
package net.wellavik.core.core_domain_user.usecases.webimage

import java.io.File
import kotlin.reflect.KClass

interface UploadWebImageUseCase {

    suspend fun <T : Any> uploadWebImage(
        file: File,
        uploadType: String,
        id: String,
        type: KClass<T>
    ): T
}
