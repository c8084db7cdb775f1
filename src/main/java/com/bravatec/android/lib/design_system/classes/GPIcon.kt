/*
 * An icon given either as a ready drawable, which may be null, or as a URL string.
 */
package com.bravatec.android.lib.design_system.classes

sealed class GPIcon {
    class Drawable(val drawable: android.graphics.drawable.Drawable?) : GPIcon()
    class Url(val url: String) : GPIcon()
}
