/*
 * Parses an SVG document from a stream into a Glide resource and can force its document size to
 * the requested size. Because handles accepts every stream, decode is the only place where input
 * that is not SVG gets rejected.
 */
package com.bravatec.android.lib.android.classes

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import java.io.IOException
import java.io.InputStream

class SvgDecoder : ResourceDecoder<InputStream, SVG> {
    override fun handles(source: InputStream, options: Options): Boolean {
        return true
    }

    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG> {
        try {
            val svg = SVG.getFromInputStream(source)
            // Integer.MIN_VALUE is Glide's original-size marker, so that dimension keeps the SVG's
            // own value. A request of 200 sets the document width to 200f.
            if (width != Integer.MIN_VALUE) {
                svg.setDocumentWidth(width.toFloat())
            }
            if (height != Integer.MIN_VALUE) {
                svg.setDocumentHeight(height.toFloat())
            }
            return SimpleResource(svg)
        } catch (ex: Throwable) {
            throw IOException("Cannot load SVG from stream", ex)
        }
    }
}
