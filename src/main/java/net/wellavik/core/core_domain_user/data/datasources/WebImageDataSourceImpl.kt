/*
 * Uploads a JPEG image to a remote endpoint as one multipart request, with the type and id sent as
 * separate named text parts. The text and file parts are built with helpers from
 * RequestBodyManager, and a new WebImageUploadApi is created from the HTTP client for each upload.
 */
package net.wellavik.core.core_domain_user.data.datasources

import com.bravatec.android.lib.http_client.client.HttpClient
import com.bravatec.android.lib.http_client.interfaces.RequestBodyManager
import net.wellavik.core.core_domain_user.data.entities.webimage.RemoteWebImageUploadResponse
import net.wellavik.core.core_domain_user.data.services.WebImageUploadApi
import java.io.File

class WebImageDataSourceImpl(
    private val httpClient: HttpClient,
    private val apiUrl: String
): WebImageDataSource, RequestBodyManager {

    override suspend fun uploadImage(imageFile: File, type: String, id: String): RemoteWebImageUploadResponse {
        // The arguments are evaluated before the call, so if toJPGMultipartBody returns null,
        // requireNotNull throws IllegalArgumentException and no request is sent.
        val service = createService().uploadWebImage(
            mapOf(
                USER_IMAGE_TYPE to getToRequestBody(type),
                USER_ID to getToRequestBody(id),
            ),
            requireNotNull(toJPGMultipartBody(imageFile, USER_IMAGE_FIELD, USER_IMAGE_FILE_NAME))
        )
        return service
    }

    private fun createService(): WebImageUploadApi = httpClient.create(
        WebImageUploadApi::class.java,
        apiUrl
    )

    /**
     * Part keys and the file name for the multipart form: the text parts go under type and id, and
     * the image goes under Filedata as image.jpg.
     */
    companion object {
        private const val USER_IMAGE_FIELD = "Filedata"
        private const val USER_IMAGE_TYPE = "type"
        private const val USER_ID = "id"
        private const val USER_IMAGE_FILE_NAME = "image.jpg"
    }
}
