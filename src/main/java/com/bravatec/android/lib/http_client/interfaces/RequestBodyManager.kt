package com.bravatec.android.lib.http_client.interfaces

import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

interface RequestBodyManager {
    /**
     * Sent as plain UTF-8 text; the Boolean overload sends "true" or "false".
     */
    fun getToRequestBody(text:String):RequestBody =
            text.toRequestBody(MediaType.Companion.b("text/plain; charset=UTF-8"))

    fun getToRequestBody(flag: Boolean):RequestBody =
            flag.toString().toRequestBody(MediaType.Companion.b("text/plain; charset=UTF-8"))

    /**
     * Returns null for an empty path; otherwise a JPEG part named key with the given filename.
     */
    fun toJPGMultipartBody(file: File, key:String, filename:String): MultipartBody.Part? {
        if(file.path.isNullOrEmpty()) return null
        val fileBody = file.asRequestBody(MediaType.Companion.b("image/jpeg"))
        return MultipartBody.Part.createFormData(key, filename, fileBody)
    }

}
