/*
 * Supplies default helpers that wrap text, booleans and JPEG files as OkHttp request bodies or
 * multipart form parts.
 */
package com.bravatec.android.lib.http_client.interfaces

import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

interface RequestBodyManager {
    fun getToRequestBody(text:String):RequestBody =
            text.toRequestBody("text/plain; charset=UTF-8".toMediaType())

    fun getToRequestBody(flag: Boolean):RequestBody =
            flag.toString().toRequestBody("text/plain; charset=UTF-8".toMediaType())

    fun toJPGMultipartBody(file: File, key:String, filename:String): MultipartBody.Part? {
        // A file with an empty path yields null instead of a part, so callers must handle a
        // missing part.
        if(file.path.isNullOrEmpty()) return null
        val fileBody = file.asRequestBody("image/jpeg".toMediaType())
        return MultipartBody.Part.createFormData(key, filename, fileBody)
    }

}
