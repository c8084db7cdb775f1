/*
 * Tints the bar, then in a posted task places it by absolute x and y inside the parent: centered
 * horizontally and midway between the start and end views vertically. It then adds itself to the
 * parent at a fixed square size.
 */
package com.bravatec.android.lib.android.extensions

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes

/**
 * Adds this progress bar to [parent], centered horizontally and between [startView] and [endView] vertically.
 */
fun ProgressBar.prepareCentered(
    parent: ViewGroup,
    containerWidth: Int? = null,
    startView: View? = null,
    endView: View? = null,
    @ColorRes color: Int,
    @DimenRes progressSizeRes: Int
) {
    indeterminateTintList = context.color(color)
        .let(ColorStateList::valueOf)
    val size: Int = resources.getDimension(progressSizeRes).toInt()
    parent.post {
        val container: Int = containerWidth ?: parent.width
        x = (container.times(0.5) - size.times(0.5)).toFloat()
        val containerStart = (startView ?: parent).y
        // Midpoint between the top of the start view (or parent) and the top of the end view (or
        // the parent height), minus half the size; e.g. start 100, end 300, size 40 gives 100 +
        // 100 - 20 = 180.
        y = (
            containerStart +
                ((endView?.y ?: parent.height.toFloat()) - containerStart).times(0.5) -
                size.times(0.5)
            ).toFloat()
        parent.addView(this)
        // Size is applied after addView, whose default layout params give layoutParams a value
        // here.
        layoutParams.apply {
            this.width = size
            this.height = size
        }
    }
}
