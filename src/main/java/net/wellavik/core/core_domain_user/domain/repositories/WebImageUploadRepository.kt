package net.wellavik.core.core_domain_user.domain.repositories

import java.io.File
import net.wellavik.core.core_domain_user.domain.entities.webimage.WebImageUploadResponse

interface WebImageUploadRepository {
    /**
     * fileName is passed separately, so it need not equal file.name.
     */
    suspend fun uploadWebImage(file: File, type: String, id: String): WebImageUploadResponse
}
