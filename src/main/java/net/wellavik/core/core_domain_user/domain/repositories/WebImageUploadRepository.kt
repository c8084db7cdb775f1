package net.wellavik.core.core_domain_user.domain.repositories

import java.io.File
import net.wellavik.core.core_domain_user.domain.entities.webimage.WebImageUploadResponse

interface WebImageUploadRepository {
    /**
     * type and id go as form parts beside the file; file.name is not sent.
     */
    suspend fun uploadWebImage(file: File, type: String, id: String): WebImageUploadResponse
}
