package com.bravatec.android.lib.android.extensions

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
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
    // Android 10 and later refuse a file path (DATA): the image is copied into a new pending entry under Pictures.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        return contentResolver.insert(collection, ContentValues().apply { put(MediaStore.Images.Media.DATA, absolutePath) })
    }
    val uri = contentResolver.insert(collection, ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, name)
        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        put(MediaStore.Images.Media.IS_PENDING, 1)
    }) ?: return null
    contentResolver.openOutputStream(uri)?.use { out -> inputStream().use { it.copyTo(out) } }
    contentResolver.update(uri, ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }, null, null)
    return uri
}
