/*
 * ImageView helpers for loading images with Glide, showing drawables and tinting. loadUrl builds a
 * request from the scale type, optional placeholder and transform flag. A listener then hides the
 * view on failure and shows it on success. drawableOrGone ties visibility to whether a drawable
 * was given.
 */
package com.bravatec.android.lib.design_system.extension

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

@SuppressLint("CheckResult")
fun ImageView.loadUrl(
    imageUrl: String,
    type: ScaleType? = ScaleType.CENTER_INSIDE,
    transform: Boolean = true,
    placeholderResId: Int? = null
) {
    // No request is made for a null, finishing or destroyed activity context, so the view keeps
    // its current image and visibility.
    if (context.isValid()) {
        // Only three scale types map to a Glide transformation; null and every other type load
        // without one.
        val imageRequestBuilder: RequestBuilder<Drawable> = when (type) {
            ScaleType.CENTER_INSIDE -> Glide.with(context).load(imageUrl).centerInside()
            ScaleType.FIT_CENTER -> Glide.with(context).load(imageUrl).fitCenter()
            ScaleType.CENTER_CROP -> Glide.with(context).load(imageUrl).centerCrop()
            else -> Glide.with(context).load(imageUrl)
        }

        placeholderResId?.let {
            // The returned builder is discarded, so this relies on Glide applying the option to
            // imageRequestBuilder in place.
            imageRequestBuilder.placeholder(it)
        }

        ((if (transform) imageRequestBuilder else null)
            ?: imageRequestBuilder.dontTransform()).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                gone()
                // Returning false lets Glide go on with its normal failure handling for the target
                // after the view is hidden.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                visible()
                // Returning false lets Glide still set the drawable on the view itself.
                return false
            }
        }).into(this)
    }
}

fun ImageView.drawableOrGone(drawable: Drawable?) {
    setImageDrawable(drawable)
    // Visibility is passed to visibleOrGone as whether drawable is non-null.
    visibleOrGone(drawable != null)
}

fun ImageView.setTintColor(color: Int) {
    // The same tint applies in every view state, since the list holds only one color.
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}
