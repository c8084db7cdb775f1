/*
 * Holds the state of a pending photo pick for a web view. When the result returns, it loads the
 * chosen image as a bitmap into an UploadTarget. Callers set the path, name, URL and URI
 * beforehand. onActivityResult reads them back and builds the target, and loadImageIntoTarget then
 * starts a Glide load into it. Only the last target built is kept in the field.
 */
package net.wellavik.launcher.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bravatec.android.lib.android.extensions.isValid
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import net.wellavik.planner.ui.views.webview.NestedScrollWebView
import org.koin.core.component.KoinComponent

class DefaultWebImageUploadHandler(
    private val context: Context,
    private val analyticsUtils: AnalyticsUtils,
    private val networkManager: NetworkManager
) : WebImageUploadHandler, KoinComponent {
    /**
     * Set by callers before the result arrives. It is replaced by the returned data URI when the
     * result carries one.
     */
    private var imageUri: Uri? = null
    private var photoPath: String? = null
    private var photoName: String? = null
    private var photoUrl: String? = null
    private var imageTarget: CustomTarget<Bitmap>? = null
    override fun setPhotoUrl(photoUrl: String?) {
        this.photoUrl = photoUrl
    }

    override fun getPhotoName(): String? {
        return photoName
    }

    override fun setPhotoPath(photoPath: String?) {
        this.photoPath = photoPath
    }

    override fun setPhotoName(photoName: String?) {
        this.photoName = photoName
    }

    override fun getPhotoPath(): String? {
        return photoPath
    }

    override fun setImageUri(imageUri: Uri?) {
        this.imageUri = imageUri
    }

    override fun getImageUri(): Uri? {
        return imageUri
    }

    override fun onActivityResult(
        activity: Activity, view: NestedScrollWebView?, resultCode: Int, data: Intent?
    ) {
        if (resultCode == Activity.RESULT_OK) {
            // A result without data keeps the URI stored earlier, so that URI is still the one
            // loaded.
            if (data?.data != null) setImageUri(data.data)
            if (activity.isValid() && getImageUri() != null) {
                imageTarget = UploadTarget(
                    context,
                    getKoin().get(),
                    getPhotoPath().toString(),
                    view,
                    getPhotoName(),
                    getPhotoUrl(),
                    getImageUri()!!,
                    analyticsUtils,
                    networkManager
                )
                // Runs right after the target is assigned. loadImageIntoTarget does nothing while
                // imageTarget is null or the URI is null.
                loadImageIntoTarget(activity)
            }
        }
    }

    override fun getPhotoUrl(): String? {
        return photoUrl
    }

    fun loadImageIntoTarget(context: Context) {
        if (getImageUri() != null && context.isValid()) {
            imageTarget?.let {
                Glide.with(context).asBitmap().load(getImageUri())
                    .override(1024)
                    .into(it)
            }
        }
    }
}
