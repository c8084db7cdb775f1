package com.bravatec.android.lib.android.classes

import L3.a_2
import N3.q_2
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import d4.h_2
import e4.k_2

class SvgSoftwareLayerSetter(
    private val onResourceReady: ((Drawable?) -> Unit)?,
    private val onLoadFailed: ((Exception?) -> Unit)?
) : h_2<PictureDrawable> {
    override fun onLoadFailed(
        e: q_2?,
        model: Any?,
        target: k_2<PictureDrawable>,
        isFirstResource: Boolean
    ): Boolean {
        // The exception may be null and is passed through unchanged.
        onLoadFailed?.invoke(e)
        // Returning false leaves normal failure handling to the target. The callback only
        // observes.
        return false
    }

    override fun onResourceReady(
        resource: PictureDrawable,
        model: Any,
        target: k_2<PictureDrawable>?,
        dataSource: a_2,
        isFirstResource: Boolean
    ): Boolean {
        onResourceReady?.invoke(resource)
        // Returning false still lets the target display the drawable.
        return false
    }
}
