package com.bravatec.android.lib.android.classes

import L3.i_2
import N3.v_2
import T3.b_2
import Z3.e_2
import android.graphics.drawable.PictureDrawable
import j4.g_2

/**
 * The output is nullable because rendering errors are swallowed and returned as a null resource.
 */
class SvgDrawableTranscoder : e_2<g_2, PictureDrawable?> {

    // Any failure while rendering yields no resource.
    override fun transcode(toTranscode: v_2<g_2>, options: i_2): v_2<PictureDrawable?>? {
        return try {
            val picture = toTranscode.get().p()
            val drawable = PictureDrawable(picture)
            b_2(drawable)
        } catch (ignored: Throwable) {
            null
        }
    }
}
