package com.bravatec.android.lib.android.classes

import android.os.Environment

/**
 * Kind of media stored through MediaStore: its public directory and MIME type.
 */
enum class MediaType(val directory: String, val mimeType: String) {
    IMAGE(Environment.DIRECTORY_PICTURES, "image/jpeg"),
    VIDEO(Environment.DIRECTORY_MOVIES, "video/mp4")
}
