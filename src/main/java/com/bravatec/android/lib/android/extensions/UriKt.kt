/*
 * Resolves Android Uris to local file paths, names, MIME types and cached copies, and adds a few
 * web and font helpers. getPath picks a strategy by authority and scheme. It can look up the
 * MediaStore _data column through getDataColumn, build a path for primary external storage, or
 * copy the stream into the uploads cache through saveToPath or getRemoteDocument when no path
 * exists. The authority predicates feed that dispatch. getFileName and toCacheFile reuse
 * display-name queries with getPath as a fallback, and isEqual relies on isSamePath for path
 * comparison. A returned path may therefore point at a fresh copy in the app cache rather than at
 * the provider's file.
 */
package com.bravatec.android.lib.android.extensions

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import androidx.browser.customtabs.CustomTabsIntent
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.bravatec.android.lib.android.classes.generateFileName
import com.bravatec.android.lib.android.classes.getFileNameFromPath
import com.bravatec.android.lib.android.classes.getUploadsCacheDir
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.HashMap
import java.util.Locale
import org.apache.commons.io.FileUtils

/**
 * With viaMimeType false, only the resolver's type is checked. With true, mimeType also falls back
 * to the extension, so "x.jpg" with no resolver type still counts as an image.
 */
fun Uri.isImage(contentResolver: ContentResolver, viaMimeType: Boolean = true): Boolean {
    return if (!viaMimeType) {
        contentResolver.getType(this)?.contains("image/") == true
    } else {
        this.mimeType(contentResolver)?.contains("image/") == true
    }
}

/**
 * Each authority predicate compares the authority with fixed provider names, and a null authority
 * yields false.
 */
fun Uri.isMediaDocument(): Boolean {
    return "com.android.providers.media.documents" == this.authority
}

fun Uri.isExternalStorageDocument(): Boolean {
    return "com.android.externalstorage.documents" == this.authority
}

fun Uri.isDownloadsDocument(): Boolean {
    return "com.android.providers.downloads.documents" == this.authority
}

/**
 * This is a substring match, so any authority containing "com.google" passes, including the
 * list-based authorities checked below.
 */
fun Uri.isDocument(): Boolean {
    return this.authority?.contains("com.google") == true
}

fun Uri.isChromeDownload(): Boolean {
    return "com.android.chrome.FileProvider" == this.authority
}

fun Uri.isFromDropbox(): Boolean {
    return "com.dropbox.android.FileCache" == this.authority
}

fun Uri.isFromGoogleDrive(): Boolean {
    val authorities = listOf("com.google.android.apps.docs.storage", "com.google.android.apps.docs.storage.legacy")

    return authorities.contains(this.authority)
}

fun Uri.isFromGoogleDriveLegacy(): Boolean {
    return "com.google.android.apps.docs.storage.legacy" == this.authority
}

fun Uri.isFromOneDrive(): Boolean {
    val authorities = listOf("com.microsoft.skydrive.content.external", "com.microsoft.skydrive.content.StorageAccessProvider")

    return authorities.contains(this.authority)
}

fun Uri.isFromYandexDisk(): Boolean {
    return "ru.yandex.disk.filescache" == this.authority
}

fun Uri.isFromGooglePhotos(): Boolean {
    val authorities = listOf("com.google.android.apps.photos.contentprovider", "com.google.android.apps.photos.content")

    return authorities.contains(this.authority)
}

fun Uri.isFromGallery3d(): Boolean {
    return "com.sec.android.gallery3d.provider" == this.authority
}

/**
 * Reads the _data column of the first row; the column must exist or getColumnIndexOrThrow throws,
 * and a null cursor yields null.
 */
fun Uri.getRealPath(context: Context): String? {
    var path: String? = null
// MediaStore (and general)
    val projection = arrayOf(MediaStore.Images.Media.DATA)
    val cursor = context.contentResolver.query(this, projection, null, null, null)

    if (cursor != null) {
        try {
            cursor.moveToFirst()
            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            path = cursor.getString(columnIndex)
        } finally {
            cursor.close()
        }
    }
    return path
}

/**
 * Document Uris are dispatched by authority first, then plain content Uris, then file Uris; any
 * other scheme yields null.
 */
fun Uri.getPath(context: Context): String? {

// DocumentProvider
    if (DocumentsContract.isDocumentUri(context, this)) {

// ExternalStorageProvider
        if (this.isExternalStorageDocument()) {

            // For example, "primary:DCIM/a.jpg" splits into ["primary", "DCIM/a.jpg"] and becomes
            // the external storage directory plus "/DCIM/a.jpg"; a non-primary volume falls
            // through to the final null.
            val docId = DocumentsContract.getDocumentId(this)
            val split = docId.split(":".toRegex()).toTypedArray()
            val type = split[0]

            if ("primary".equals(type, ignoreCase = true)) {
                return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
            }

        } else if (this.isDownloadsDocument()) {
            return getPathFromDownloadsDirFile(this, context)
        } else if (this.isMediaDocument()) {
            // Media document ids look like "image:42": the type picks the MediaStore collection
            // and 42 is matched against _id, while any other type leaves contentUri null and
            // returns null.
            val docId = DocumentsContract.getDocumentId(this)
            val split = docId.split(":".toRegex()).toTypedArray()
            val type = split[0]

            var contentUri: Uri? = null
            when (type) {
                "image" -> {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                "video" -> {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }
                "audio" -> {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
            }

            return contentUri?.let { getDataColumn(it, context.contentResolver, "_id=?", arrayOf(split[1])) } }
        else {
            // Other document providers give no local file here, so the content is copied into the
            // uploads cache.
            return getRemoteDocument(this, context)
        }
    }
    else if ("content".equals(this.scheme, ignoreCase = true)) {
        // A real _data path is preferred; if there is none or the query throws, the content is
        // copied into the cache instead.
        return try {
            getDataColumn(this, context.contentResolver, null, null) ?: getRemoteDocument(this, context)
        } catch (e: Exception) {
            e.printStackTrace()
            getRemoteDocument(this,context)
        }

    }
    else if ("file".equals(this.scheme, ignoreCase = true)) {
        return this.path
    }
    return null
}

@Suppress("SpellCheckingInspection")
private fun getPathFromDownloadsDirFile(uri: Uri, context: Context): String? {
    // Ids starting with "raw:" already carry the file path, so "raw:/storage/x.pdf" gives
    // "/storage/x.pdf".
    val id = DocumentsContract.getDocumentId(uri)

    if (id != null && id.startsWith("raw:")) {
        return id.substring(4)
    }
    val contentUriPrefixesToTry = arrayOf("content://downloads/public_downloads", "content://downloads/my_downloads")
    // Numeric ids are tried against both download collections in turn; a non-numeric id makes
    // Long.valueOf throw, the failure is ignored and the next prefix is tried.
    for (contentUriPrefix in contentUriPrefixesToTry) {
        try {
            val contentUri = ContentUris.withAppendedId(Uri.parse(contentUriPrefix), java.lang.Long.valueOf(id))
            val id = getDataColumn(contentUri, context.contentResolver, null, null)
            if (id != null) return id
        }
        catch (e: Exception) {}
    }

    // Without a _data path, the content is copied under a generated name in the uploads cache, and
    // the path is returned only if that file now exists.
    val fileName = uri.queryDisplayName(context) ?: uri.toString().getFileNameFromPath()
    val cacheTempFile = generateFileName(getUploadsCacheDir(context), fileName)

    if (cacheTempFile != null) {
        saveToPath(uri,context.contentResolver,cacheTempFile.absolutePath)
        return if (cacheTempFile.exists()) cacheTempFile.absolutePath else null
    }
    return null
}

/**
 * Streams the Uri into sourcePath in 1024-byte chunks, overwriting any existing file; an
 * IOException while copying or closing deletes the partial file, and a null input stream leaves an
 * empty file.
 */
@SuppressLint("Recycle")
private fun saveToPath(uri: Uri, contentResolver: ContentResolver, sourcePath: String) {
    var input: InputStream? = null
    var out: OutputStream? = null
    try {
        input = contentResolver.openInputStream(uri)
        out = BufferedOutputStream(FileOutputStream(sourcePath, false))
        val buf = ByteArray(1024)
        var len: Int = input?.read(buf) ?: -1
        while (len != -1) {
            out.write(buf, 0, len)
            len = input?.read(buf) ?: -1
        }
    } catch (e: IOException) {
        e.printStackTrace()
        File(sourcePath).delete()
    } finally {
        try {
            input?.close()
            out?.close()
        } catch (e: IOException) {
            e.printStackTrace()
            File(sourcePath).delete()
        }
    }
}

/**
 * Returns the _data column of the first matching row, or null when the query gives no cursor or no
 * rows; the cursor is closed on every path.
 */
@Suppress("SpellCheckingInspection")
private fun getDataColumn(uri: Uri, contentResolver: ContentResolver, selection: String?, selectionArgs: Array<String>?): String? {
    var cursor: Cursor? = null
    val columnName = "_data"
    val projection = arrayOf(columnName)

    cursor = contentResolver.query(uri, projection, selection, selectionArgs,
            null)
    try {
        if (cursor != null && cursor.moveToFirst()) {
            val column_index = cursor.getColumnIndexOrThrow(columnName)
            val returnCursor = cursor.getString(column_index)
            cursor.close()
            return returnCursor
        }
    } finally {
        cursor?.close()
    }
    return null
}

/**
 * The display name is queried only when the resolver reports a MIME type. Otherwise, or if no name
 * is found, it falls back to the file name from getPath, which may copy the content into the
 * cache, and then to a name derived from the Uri string.
 */
private fun Uri.getFileName(context: Context): String? {

    var result: String? = null
    if (context.contentResolver.getType(this) != null) {
        val cursor = context.contentResolver.query(this, null, null, null, null)
        if (cursor != null) {
            try {
                val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (columnIndex >= 0 && cursor.moveToFirst()) {
                    result = cursor.getString(columnIndex)?.let { File(it).name }
                }
            } finally {
                cursor.close()
            }
        }
        if (result != null) {
            return result
        }
    }

    result = this.getPath(context)?.let { File(it).name }
    return result ?: this.toString().getFileNameFromPath()
}

/**
 * File(name).name drops any directory part, so "a/b.pdf" becomes "b.pdf"; no row or no
 * DISPLAY_NAME column yields null.
 */
private fun Uri.queryDisplayName(context: Context): String? {
    val cursor = context.contentResolver.query(this, null, null, null, null) ?: return null
    return cursor.use {
        val index = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        if (index >= 0 && it.moveToFirst()) it.getString(index)?.let { name -> File(name).name } else null
    }
}

/**
 * Copies the content into the uploads cache under its display name and returns that path. A
 * missing row is thrown to reach the catch, and any exception or a null input stream leaves the
 * result null.
 */
private fun getRemoteDocument(uri: Uri,context: Context):String?{
    var cacheFile:String? = null
    try {
        val dirCache = getUploadsCacheDir(context)


        val returnCursor = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        if (returnCursor == null || !returnCursor.moveToFirst()) {
            returnCursor?.close()
            throw Exception()
        }

        val name = try {
            returnCursor.getString(0)?.let { File(it).name }
        } finally {
            returnCursor.close()
        }

        val file = File(dirCache, name)

        val inputStream: InputStream? = context.contentResolver.openInputStream(uri)

        inputStream?.use{
            FileOutputStream(file).use { fileOutputStream ->
                val buffers = ByteArray(1024)
                var bufferLength = 0
                // Copies until read returns 0 or -1; an existing file with the same name is
                // overwritten.
                while (inputStream.read(buffers).also { bufferLength = it } > 0) {
                    fileOutputStream.write(buffers, 0, bufferLength)
                }
                inputStream.close()
                fileOutputStream.close()
                returnCursor.close()
                cacheFile = file.path
            }
        }

    } catch (e1: java.lang.Exception) {
        e1.printStackTrace()
    }
    return cacheFile
}

/**
 * With hasQuery true, the query strings must match as well; with false, only scheme, host and path
 * are compared. Fragments are never compared.
 */
fun Uri.isEqual(intentUri: Uri, hasQuery: Boolean = true): Boolean {
    val uri: Uri? = when(hasQuery){
        true -> this
        else -> null
    }
    uri?.let {
        return this.scheme == intentUri.scheme &&
                this.host == intentUri.host &&
                this.path.isSamePath(intentUri.path) &&
                this.query == intentUri.query
    } ?: run {
        return this.scheme == intentUri.scheme &&
                this.host == intentUri.host &&
                this.path.isSamePath(intentUri.path)
    }
}

/**
 * Treats "" and "/" as the same path, so an empty path and a root path match; null equals only
 * null.
 */
fun String?.isSamePath(newUrlPath: String?): Boolean {
    if (this == "" && newUrlPath == "/"){
        return true
    } else if(this == "/" && newUrlPath == ""){
        return true
    } else {
        return this == newUrlPath
    }
}

/**
 * When the provider answers the query, the first row's display name names the copy and an empty
 * result gives null. Only when the query returns no cursor does it fall back to getFileName.
 */
@SuppressLint("Range")
fun Uri.toCacheFile(context: Context, path: String? = null): File? {
    context.contentResolver.query(this, null, null, null, null)?.let { cursor ->
        return cursor.use {
            if (cursor.moveToFirst()) {
                val name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                createCacheFile(path, context, this, name)
            } else {
                null
            }
        }
    }
    return this.getFileName(context)?.let { createCacheFile(path, context, this, it) }
}

/**
 * Writes the Uri's content into cacheDir, or into cacheDir/path when path is given; for example,
 * path "imgs" with name "x/a.png" gives cacheDir/imgs/a.png. The file is overwritten, and a null
 * input stream leaves it empty.
 */
private fun createCacheFile(
    path: String?,
    context: Context,
    uri: Uri,
    fileName: String,
): File {
    val localName = File(fileName).name
    val cachePath = path?.run {
        val folder = File(context.cacheDir, this)
        if (!folder.exists()) {
            // mkdir creates a single level, so a nested path needs its parent folders to exist
            // already.
            folder.mkdir()
        }
        "${path}/${localName}"
    } ?: run {
        localName
    }
    val file = File(context.cacheDir, cachePath)
    context.contentResolver.openInputStream(uri).use { iStream ->
        FileOutputStream(file).use { oStream -> iStream?.copyTo(oStream) }
    }
    return file
}

/**
 * Downloads the Uri over HTTP with Firebase Performance instrumentation and writes the body into
 * destFile through commons-io; an IOException returns null, otherwise destFile is returned.
 */
fun Uri.saveWebUriIntoFile(destFile: File?): File? {
    val url: URL
    var connection: HttpURLConnection? = null
    try {
        url = URL(this.toString())
        connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        connection.doInput = true
        connection.connect()
        val iStream: InputStream = connection.inputStream
        FileUtils.copyInputStreamToFile(
            iStream,
            destFile
        )
    } catch (e: IOException) {
        e.printStackTrace()
        return null
    }
    return destFile
}

/**
 * Opens the Uri in a Custom Tab with the builder's default settings.
 */
fun Uri.openInCustomTabs(context: Context) {
    val customTabIntent = CustomTabsIntent.Builder().build()
    customTabIntent.launchUrl(
        context,
        this,
    )
}

/**
 * Runs a plain prefix test on the host text, and a null host gives false.
 */
fun Uri.hasWwwSubdomain(): Boolean {
    return host?.startsWith(prefix = "www") == true
}

/**
 * Uses the resolver's type first, then the extension of the Uri string, so ".../a.png" gives
 * "image/png"; the result is null if neither is known.
 */
fun Uri.mimeType(contentResolver: ContentResolver): String? {
    return contentResolver.getType(this) ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(
        MimeTypeMap.getFileExtensionFromUrl(this.toString())
    )
}

/**
 * Looks the file up among the app's font resources, so "/fonts/Open-Sans.ttf" becomes "opensans".
 * An unknown name gives identifier 0, which openRawResource rejects with NotFoundException, and
 * the result is null.
 */
fun Uri.loadFontFromAssets(context: Context): WebResourceResponse? {

    this.path ?: return null
    val fileName = File(
        this.path!!
    ).nameWithoutExtension.replace("-", "").lowercase(Locale.getDefault())

    @Suppress("SpellCheckingInspection") 
    val identifier = context.resources.getIdentifier(
        fileName,
        "font",
        context.packageName
    )

    val stream = try {
        context.resources.openRawResource(identifier)
    } catch (e: Resources.NotFoundException) {
        Log.e("loadFontFromAssets", "Error loading %s from assets: $this")
        return null
    }

    return try {
        Log.e("loadFontFromAssets", "Loading from assets: $fileName")
        // The response allows cross-origin loading and sets a cache lifetime, so a WebView page
        // from any origin can use the font.
        val headers = HashMap<String, String>()
        headers["Access-Control-Allow-Origin"] = "*"
        headers["Cache-Control"] = "max-age=2629000"

        WebResourceResponse(
            "font/opentype",
            "UTF-8", 200, "OK",
            headers,
            stream


        )

    } catch (e: IOException) {
        Log.e("loadFontFromAssets", "Error loading $stream from assets: " + e.message)
        null
    }

}
