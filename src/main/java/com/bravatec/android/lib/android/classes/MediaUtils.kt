package com.bravatec.android.lib.android.classes

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.bravatec.android.lib.android.extensions.isFileFromSubCacheDir
import com.bravatec.android.lib.android.extensions.toCacheFile
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal const val CACHE_UPLOADS_DIR = "uploads"

/**
 * Get the uploads cache dir
 *
 * @return the uploads cache dir
 */
internal fun getUploadsCacheDir(context: Context): File = File(context.cacheDir, CACHE_UPLOADS_DIR).apply {
    // Created on first use; later calls reuse the same directory.
    if (!exists()) {
        mkdirs()
    }
}

/**
 * Copy an [Bitmap] to a given [File]
 *
 * @param bitmap bitmap we want to copy
 * @param filePath path of the original image, used to read its orientation
 * @param outputFile path of the output file
 * @param quality quality of the output file
 */
@Suppress("NestedBlockDepth")
fun copyImageToFile(
    bitmap: Bitmap,
    filePath: String?,
    outputFile: File,
    quality: Int = 100,
    fixOrientation: Boolean = false
) {
    var bitmapFinal = bitmap
    var fos: FileOutputStream? = null
    try {
        // With a path, the bitmap is always redrawn through the matrix, which stays the identity
        // unless an EXIF rotation applies.
        filePath?.let {
            val matrix = Matrix()
            if (fixOrientation) {
                try {
                    // Flips, ORIENTATION_UNDEFINED and read errors leave the matrix as the
                    // identity; errors are only logged.
                    when (ExifInterface(filePath).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED
                    )) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> {
                            matrix.setRotate(90F)
                        }
                        ExifInterface.ORIENTATION_ROTATE_180 -> {
                            matrix.setRotate(180F)
                        }
                        ExifInterface.ORIENTATION_ROTATE_270 -> {
                            matrix.setRotate(270F)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The true flag filters the pixels when the bitmap is rotated.
            bitmapFinal =
                Bitmap.createBitmap(
                    bitmapFinal, 0, 0, bitmapFinal.width, bitmapFinal.height,
                    matrix, true
                )
        }
        // Write errors are thrown to the caller; the stream is still closed below.
        fos = FileOutputStream(outputFile)
        // Always JPEG, whatever outputFile's extension; quality runs 0 to 100.
        if (!bitmapFinal.compress(Bitmap.CompressFormat.JPEG, quality, fos)) {
            throw IOException("Could not write image to $outputFile")
        }
        fos.flush()
    } catch (t: Exception) {
        throw t
    } finally {
        try {
            fos?.close()
        } catch (e: IOException) {
        }
    }
}

/**
 * Generates a Uri which can be used to store an image or a video in MediaStore
 *
 * @return the generated Uri
 */
@Suppress("TooGenericExceptionCaught", "NestedBlockDepth")
fun createMediaUri(contentResolver: ContentResolver, subfolder: String = "", type: MediaType = MediaType.IMAGE): Uri? {
    // Seconds resolution: two calls in the same second give the same name,
    // IMG_yyyyMMdd_HHmmss.jpg.
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    val filename = when (type) {
        MediaType.IMAGE -> "IMG_$timeStamp.jpg"
        MediaType.VIDEO -> "VID_$timeStamp.mp4"
    }
    // Android 10 and up insert a MediaStore row; older versions only build a file Uri in public
    // storage.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val collection: Uri?
        val relativePath = "${type.directory}${File.separator}${subfolder}"
        val contentValues = ContentValues().apply {
            // These Images.Media keys are the shared MediaColumns names, so video inserts use them
            // too.
            put(MediaStore.Images.Media.DISPLAY_NAME, filename)
            put(MediaStore.Images.Media.MIME_TYPE, type.mimeType)
            put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
        }
        collection = when (type) {
            // insert may return null, which is passed straight to the caller.
            MediaType.IMAGE -> contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
            )
            MediaType.VIDEO -> contentResolver.insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues
            )
        }
        collection
    } else {
        val mypath =
            File(Environment.getExternalStoragePublicDirectory(type.directory), subfolder)
        // Null only if the directory is missing and cannot be made; the file itself is not created
        // here.
        if (!mypath.exists() && !mypath.mkdirs()) {
            null
        } else {
            val imageFile = File(mypath, filename)
            Uri.fromFile(imageFile)
        }
    }
}

/**
 * Checks if the provided file is located in the Upload Cache dir and deletes it
 * in that case, otherwise does nothing
 *
 * @param context Context to get the uploads cache dir from
 * @param f file to delete
 */
internal fun deleteFileIfIsFromCacheUploadsDir(context: Context, f: File) {
    // Files outside the uploads cache are never deleted.
    if (f.isFileFromSubCacheDir(context, CACHE_UPLOADS_DIR) && f.exists()) {
        f.delete()
    }
}

/**
 * Generates a file name if already exists, adding a suffix number.
 *
 * @param directory parent directory of the child file
 * @param child base name of the child file
 * @return the generated [File] or null if the file name is invalid or cannot be created
 */
internal fun generateFileName(directory: File, child: String?): File? {
    if (child == null) return null
    // iterate the directory to get the following available file
    var filename = child
    var saveFile = File(directory, filename)
    if (saveFile.exists()) {
        // separate the filename and extension
        var prefix = filename
        var extension = ""
        val dot = prefix.lastIndexOf('.')
        // dot > 0 keeps a leading dot, as in .nomedia, in the prefix. For example photo.jpg
        // becomes photo(1).jpg, then photo(2).jpg.
        if (dot > 0) {
            prefix = prefix.substring(0, dot)
            extension = filename.substring(dot)
        }
        var index = 0
        // loop until we find an available number
        while (saveFile.exists()) {
            index++
            filename = "$prefix($index)$extension"
            saveFile = File(directory, filename)
        }
    }
    // createNewFile returns false if the name was taken after the exists check.
    val isFileCreated = try {
        saveFile.createNewFile()
    } catch (e: IOException) {
        false
    }
    return if (isFileCreated) saveFile else null
}

/**
 * Extension function for [Uri] that copies the file to an specific cache folder and returns it
 *
 * @param context Context to get the uploads cache dir from
 * @return the copied file
 */
fun Uri.toUploadsCacheFile(context: Context): File? = toCacheFile(context, CACHE_UPLOADS_DIR)

/**
 * String extension to extract the file name from a URL
 */
fun String.getFileNameFromPath(): String =
    this.substring(this.lastIndexOf('/') + 1)
