/*
 * Takes a bitmap that Glide has loaded, writes it as a JPEG into the uploads cache directory and
 * uploads it through UploadWebImageUseCase on background coroutines. The successCallback script
 * runs in the web view once the file is written, before the upload starts. A reply with errorCode
 * 0 and a callback deletes the cached file, tracks success and runs the returned script. Any other
 * reply, or any thrown error, is tracked with the network state, runs errorCallback and shows a
 * toast.
 */
package net.wellavik.launcher.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.Toast
import androidx.annotation.Keep
import co.com.matrimonio.launcher.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bravatec.android.lib.android.classes.copyImageToFile
import com.bravatec.android.lib.android.classes.deleteFileIfIsFromCacheUploadsDir
import com.bravatec.android.lib.android.classes.getUploadsCacheDir
import com.bravatec.android.lib.android.classes.toUploadsCacheFile
import com.bravatec.android.lib.android.extensions.getPath
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.http_client.interfaces.RequestBodyManager
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.wellavik.core.core_domain_user.usecases.webimage.UploadWebImageUseCase
import net.wellavik.planner.ui.views.webview.NestedScrollWebView
import org.apache.commons.lang3.StringUtils
import timber.log.Timber
import java.io.File
import java.io.Serializable

internal class UploadTarget(
    private val context: Context,
    private val uploadWebImageUC: UploadWebImageUseCase,
    private val uploaderType: String,
    private val webView: NestedScrollWebView?,
    private val successCallback: String?,
    private val errorCallback: String?,
    private val uri: Uri,
    private val analyticsUtils: AnalyticsUtils,
    private val networkManager: NetworkManager
) : CustomTarget<Bitmap>(), RequestBodyManager {

    @Keep
    class WebImageUpload(val errorCode: Int?, val callback: String?, val message: String?)

    // First single-quoted part of the success callback, or an empty string
    private fun extractCallbackName(): String {
        if (!successCallback.isNullOrEmpty()) {
            // Each pair of quotes yields one part: "onImage('avatar','x')" gives [avatar, x], so
            // "avatar" is sent. With no quoted text the result is null and the name is empty.
            val parts = StringUtils.substringsBetween(successCallback, "'", "'")
            if (!parts.isNullOrEmpty()) {
                return parts[0]
            }
        }
        return ""
    }

    private fun saveBitmapToCache(bitmap: Bitmap): File {
        val imageFile = uri.toUploadsCacheFile(context)
        // Falls back to the uri's own path when no cache file is returned for it.
        val path = imageFile?.path ?: uri.getPath(context)
        val dir = getUploadsCacheDir(context)
        val newImgFile = File(dir, "img-${System.currentTimeMillis()}.jpg")
        copyImageToFile(bitmap, path, newImgFile, 90, false)
        return newImgFile
    }

    private suspend fun onUploadError(throwable: Throwable? = null) {
        errorCallback?.let {
            webView?.loadJavascript(it)
        }
        // Callers run on Default or IO threads, and a Toast must be shown from the main thread.
        withContext(Dispatchers.Main) {
            Toast.makeText(
                context,
                context.getString(R.string.toast_error_uploader),
                Toast.LENGTH_LONG
            ).show()
        }
        Timber.tag("LauncherUsersAndroid").e(throwable, "appUploader failure")
    }

    private fun trackUploadError(
        throwable: Throwable? = null,
        errorCode: Int? = null
    ) {
        val properties = mutableMapOf<String, Serializable>(
            "hasInternet" to networkManager.isInternetAvailable(),
            "connectionType" to networkManager.getConnectionType()
        )
        throwable?.let {
            // Map values must be non-null, so a throwable without a message is stored as an empty
            // string.
            properties["throwable"] = it.message ?: ""
        }
        errorCode?.let {
            properties["errorCode"] = it
        }
        analyticsUtils.track("upload_image_error", properties)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // No responsabilities
    }

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        // A new scope per call, tied to no lifecycle, keeps bitmap saving and the upload off the
        // main thread.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val newImgFile = saveBitmapToCache(resource)
                // Runs only after the file is saved; a failed save skips it and goes straight to
                // the error path.
                successCallback?.let { webView?.loadJavascript(it) }
                withContext(Dispatchers.IO) {
                    val upload: WebImageUpload =
                        uploadWebImageUC.uploadWebImage(
                            newImgFile,
                            uploaderType,
                            extractCallbackName(),
                            WebImageUpload::class
                        )
                    // Success needs both errorCode 0 and a callback: errorCode 0 with a null
                    // callback is tracked as an error with code 0.
                    if (upload.errorCode != null && upload.errorCode == 0 && upload.callback != null) {
                        Timber.tag("LauncherUsersAndroid").i("success: %s", upload.callback)
                        // The cached file is removed only here; on failure it stays in the uploads
                        // directory.
                        deleteFileIfIsFromCacheUploadsDir(context, newImgFile)
                        analyticsUtils.track("upload_image_ok")
                        webView?.loadJavascript(upload.callback)
                    } else {
                        trackUploadError(errorCode = upload.errorCode)
                        onUploadError()
                    }
                }
            } catch (e: Throwable) {
                trackUploadError(e)
                onUploadError(e)
            }
        }
    }
}
