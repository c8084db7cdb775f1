/*
 * Converts colors between JSON hex strings and Int values for properties qualified with
 * NullableHexColor.
 */
package com.talsano.surveys.infrastructure.serialization

import Na.f_2
import Na.h_2
import Na.m_2
import Na.s_2
import Na.x_2
import android.graphics.Color

class MoshiNullableColorAdapter : h_2<Int>() {

    // Null or unparsable colors fall back to transparent.
    @f_2
    @NullableHexColor
    override fun a(reader: m_2): Int = when (reader.T()) {
        // The null token has to be consumed so that the reader moves past it.
        m_2.c_2.NULL -> { reader.nextNull<Any>(); Color.TRANSPARENT }
        else -> runCatching { Color.parseColor(reader.N()) }.getOrNull() ?: Color.TRANSPARENT
    }

    @x_2
    override fun g(writer: s_2, @NullableHexColor value: Int?) {
        // Writes eight-digit lowercase ARGB hex, so -1 becomes #ffffffff.
        writer.V(value?.run { "#%08x".format(this) })
    }
}
