/*
 * Uploads an image file through the web image data source and converts the remote upload response
 * into the domain WebImageUploadResponse through the Converter mixin.
 */
package net.wellavik.core.core_domain_user.data.repositories

import com.bravatec.android.lib.base.interfaces.Converter
import java.io.File
import net.wellavik.core.core_domain_user.data.datasources.WebImageDataSource
import net.wellavik.core.core_domain_user.data.entities.webimage.RemoteWebImageUploadResponse
import net.wellavik.core.core_domain_user.domain.entities.webimage.WebImageUploadResponse
import net.wellavik.core.core_domain_user.domain.repositories.WebImageUploadRepository

class WebImageUploadRepositoryImpl(private val remoteDS: WebImageDataSource): WebImageUploadRepository,
    Converter {
    /**
     * The type and id arguments are forwarded unchecked, and any failure from the data source
     * reaches the caller as an exception.
     */
    override suspend fun uploadWebImage(file: File, type: String, id: String): WebImageUploadResponse {
        val response: RemoteWebImageUploadResponse = remoteDS.uploadImage(file, type, id)
        return response.convert(WebImageUploadResponse::class)
    }
}
