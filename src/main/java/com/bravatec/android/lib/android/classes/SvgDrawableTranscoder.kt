/*
 * Turns a decoded SVG resource into a PictureDrawable by rendering it to a Picture, the step that
 * follows the SVG decoder in a Glide load.
 */
package com.bravatec.android.lib.android.classes

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import android.graphics.drawable.PictureDrawable
import com.caverock.androidsvg.SVG

class SvgDrawableTranscoder : ResourceTranscoder<SVG, PictureDrawable?> {

    // Any failure while rendering yields no resource.
    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<PictureDrawable?>? {
        return try {
            // Rendering uses the SVG's document size, so any width or height set by the decoder
            // carries into the picture.
            val picture = toTranscode.get().renderToPicture()
            val drawable = PictureDrawable(picture)
            SimpleResource(drawable)
        } catch (ignored: Throwable) {
            null
        }
    }
}
