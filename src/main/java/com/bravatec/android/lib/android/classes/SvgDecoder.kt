package com.bravatec.android.lib.android.classes

import L3.i_2
import L3.k_2
import N3.v_2
import T3.b_2
import j4.g_2
import java.io.InputStream

class SvgDecoder : k_2<InputStream, g_2> {
    /**
     * Claims every stream, so a non-SVG source fails in decode instead.
     */
    override fun handles(source: InputStream, options: i_2): Boolean {
        return true
    }

    override fun decode(source: InputStream, width: Int, height: Int, options: i_2): v_2<g_2> {
        try {
            val svg = g_2.l(source)
            // Integer.MIN_VALUE marks an unset dimension, and the SVG then keeps its own size.
            if (width != Integer.MIN_VALUE) {
                svg.x(width.toFloat())
            }
            if (height != Integer.MIN_VALUE) {
                svg.u(height.toFloat())
            }
            return b_2(svg)
        } catch (ex: Throwable) {
            // The original failure stays attached as the cause.
            throw Throwable("Cannot load SVG from stream", ex)
        }
    }
}
