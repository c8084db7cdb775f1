package com.bravatec.android.lib.android.extensions

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Function to set the drawable image or set the view as GONE
 */
fun ImageView.drawableOrGone(drawable: Drawable?) {
    setImageDrawable(drawable)
    // Visibility follows the drawable, so passing null both clears the image and hides the view.
    visibleOrGone(drawable != null)
}

/**
 * Function to set the drawable image given its name, or clear the image if it isn't found
 */
fun ImageView.loadDrawable(drawableName: String?) =
    context.getResourceIdFromDrawable(
        drawableName
            ?.replace("&", "and")
    )
        .takeIf { it != 0 }
        ?.let { setImageResource(it) }
        ?: setImageDrawable(null)

/**
 * Loads an image from mipmap resources, or clears the image if it isn't found
 */
fun ImageView.loadMipmap(mipmapName: String?) =
    context.getResourceIdFromMipmap(
        mipmapName
            ?.replace("&", "and")
    )
        .takeIf { it != 0 }
        ?.let { setImageResource(it) }
        ?: setImageDrawable(null)

/**
 * Function to set the drawable image specified in parameters
 *
 * @param onResourceReady invoked when the resource is ready to be displayed.
 */
fun ImageView.loadUrl(
    url: String?,
    clone: Boolean = false,
    onResourceReady: ((Drawable) -> Unit)? = null,
    onLoadFailed: ((Exception?) -> Unit)? = null,
    placeholderResId: Int? = null,
    immediate: Boolean = false,
    useOriginalSize: Boolean = false
) {
    // A null url or an invalid context does nothing: the previous image stays and no callback
    // fires.
    if (url != null && context.isValid()) {
        var request = Glide.with(this).load(url)
        if (clone) {
            request = request.clone()
        }
        // A placeholder is set only when a resource id is given.
        placeholderResId?.let(request::placeholder)
        if (immediate) {
            request.priority(Priority.IMMEDIATE)
        }
        if (useOriginalSize) {
            request.override(Target.SIZE_ORIGINAL)
        }
        request
            .listener(
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        onLoadFailed?.invoke(e)
                        // Returning true tells Glide the failure is handled, so the target's own
                        // failure handling, such as an error drawable, is skipped.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        onResourceReady?.invoke(resource)
                        // Returning false lets Glide still set the drawable on this view after the
                        // callback runs.
                        return false
                    }
                }
            ).into(this)
    }
}

/**
 * Loads the image at [url] as a bitmap and reports its progress through the given callbacks.
 *
 * @param onResourceReady invoked when the bitmap is ready.
 */
fun ImageView.loadUrlWithTarget(
    url: String?,
    onLoadStarted: (() -> Unit)? = null,
    onResourceReady: ((Bitmap) -> Unit)? = null,
    onLoadCleared: (() -> Unit)? = null,
    onLoadFailed: (() -> Unit)? = null
) {
    // Same guard as loadUrl: nothing is loaded and no callback fires for a null url or an invalid
    // context.
    if (url != null && context.isValid()) {
        Glide
            .with(this)
            .asBitmap()
            .load(url)
            .into(
                object : CustomTarget<Bitmap>() {
                    override fun onLoadStarted(placeholder: Drawable?) {
                        // super runs before the callback. The other overrides do not call super.
                        super.onLoadStarted(placeholder)
                        onLoadStarted?.invoke()
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The bitmap only goes to the callback; this code never sets it on the
                        // view.
                        onResourceReady?.invoke(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        onLoadCleared?.invoke()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        onLoadFailed?.invoke()
                    }
                }
            )
    }
}

/**
 * Function to set the icon tint color
 */
fun ImageView.setTintColor(
    @ColorInt
    color: Int
) = ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
