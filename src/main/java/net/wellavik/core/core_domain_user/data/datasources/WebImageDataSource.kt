package net.wellavik.core.core_domain_user.data.datasources

import net.wellavik.core.core_domain_user.data.entities.webimage.RemoteWebImageUploadResponse
import java.io.File

interface WebImageDataSource {

        /**
         * type and id are sent alongside the image in one request.
         */
        suspend fun uploadImage(imageFile: File, type: String, id: String): RemoteWebImageUploadResponse

}
