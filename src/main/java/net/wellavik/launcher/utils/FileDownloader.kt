package net.wellavik.launcher.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Downloads the files the web pages offer. What is done with a finished file (a notification, a
 * share sheet) is decided by the DownloadListener handed along with it.
 */
open class FileDownloader(private val activity: Activity?) {

    /** Marks what to do with a downloaded file. */
    interface DownloadListener
    interface Listener
    interface DownloadResult
    /** Told the outcome of a download. */
    interface DownloadResultListener

    /** Writing to the shared Downloads folder before scoped storage needs a permission the user denied. */
    open class PermissionDeniedException : IOException("Storage permission denied")
    class StoragePermissionException : PermissionDeniedException()

    private val client = OkHttpClient()
    private val lock = Object()
    private var paused = false
    private var lastFile: File? = null

    /** Fetches url into the Downloads folder; the file keeps the URL's last path segment as its name. */
    fun downloadFile(url: String?): Single<File> = Single.fromCallable {
        val host = activity ?: throw IllegalStateException("No activity to download with")
        val dir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            host.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: host.filesDir
        } else if (ContextCompat.checkSelfPermission(host, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        } else {
            throw StoragePermissionException()
        }
        val name = Uri.parse(url.orEmpty()).lastPathSegment?.let { File(it).name }?.takeIf { it.isNotBlank() && it != "." && it != ".." } ?: "download"
        val file = File(dir.apply { mkdirs() }, name)
        client.newCall(Request.Builder().url(url.orEmpty()).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            val input = response.body!!.byteStream()
            file.outputStream().use { out ->
                val buffer = ByteArray(8192)
                while (true) {
                    // A paused downloader holds its transfers until resume.
                    synchronized(lock) { while (paused) lock.wait() }
                    val read = input.read(buffer)
                    if (read < 0) break
                    out.write(buffer, 0, read)
                }
            }
        }
        file.also { lastFile = it }
    }

    /** The file of the last finished download. */
    fun getDownloadedFile(): Single<File> = Single.fromCallable { lastFile ?: throw FileNotFoundException("Nothing downloaded yet") }

    fun downloadShareFile(): Single<File> = getDownloadedFile()

    fun pause() = synchronized(lock) { paused = true }

    fun resume() = synchronized(lock) {
        paused = false
        lock.notifyAll()
    }
}
