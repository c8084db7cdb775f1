/*
 * Declares a Retrofit multipart POST that sends a map of named text parts together with one file
 * part and parses the upload response.
 */
package net.wellavik.core.core_domain_user.data.services

import net.wellavik.core.core_domain_user.data.entities.webimage.RemoteWebImageUploadResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.POST

interface WebImageUploadApi {

    /**
     * Each PartMap key becomes a part name, so every entry is sent as its own form field.
     */
    @Multipart
    @POST("uploaders/appUploader.php")
    suspend fun uploadWebImage(
        @PartMap partMap: Map<String, RequestBody>,
        @Part part: MultipartBody.Part
    ): RemoteWebImageUploadResponse
}
