package com.bravatec.android.lib.android.extensions

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/**
 * Whether this file lies inside cacheDir/[subDir].
 */
fun File.isFileFromSubCacheDir(context: Context, subDir: String): Boolean =
    canonicalPath.startsWith(File(context.cacheDir, subDir).canonicalPath + File.separator)

/**
 * The MediaStore content Uri of this image, registering it when MediaStore doesn't know it yet.
 */
@Suppress("DEPRECATION")
fun File.getImageContentUri(contentResolver: ContentResolver): Uri? {
    val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    contentResolver.query(
        collection,
        arrayOf(MediaStore.Images.Media._ID),
        "${MediaStore.Images.Media.DATA}=?",
        arrayOf(absolutePath),
        null
    )?.use { cursor ->
        if (cursor.moveToFirst()) {
            return Uri.withAppendedPath(collection, cursor.getLong(0).toString())
        }
    }
    return contentResolver.insert(collection, ContentValues().apply {
        put(MediaStore.Images.Media.DATA, absolutePath)
    })
}
