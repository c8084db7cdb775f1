/*
 * Glide listener for PictureDrawable loads that passes success and failure on to callbacks given
 * at construction. Either callback may be null, and then that event is only left to Glide.
 */
package com.bravatec.android.lib.android.classes

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class SvgSoftwareLayerSetter(
    private val onResourceReady: ((Drawable?) -> Unit)?,
    private val onLoadFailed: ((Exception?) -> Unit)?
) : RequestListener<PictureDrawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<PictureDrawable>,
        isFirstResource: Boolean
    ): Boolean {
        onLoadFailed?.invoke(e)
        // Returning false lets Glide handle the failure itself, for example by showing the error
        // placeholder.
        return false
    }

    override fun onResourceReady(
        resource: PictureDrawable,
        model: Any,
        target: Target<PictureDrawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        onResourceReady?.invoke(resource)
        // Returning false lets Glide still set the drawable on the target after the callback has
        // run.
        return false
    }
}
