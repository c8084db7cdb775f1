/*
 * Visibility and click helpers that act on a binding's root view.
 */
package com.bravatec.android.lib.android.extensions

import android.view.View
import androidx.viewbinding.ViewBinding
import com.bravatec.android.lib.android.classes.SafeClickListener

fun ViewBinding.gone() {
    this.root.visibility = View.GONE
}

fun ViewBinding.invisible() {
    this.root.visibility = View.INVISIBLE
}

fun ViewBinding.visible() {
    this.root.visibility = View.VISIBLE
}

/**
 * Wraps the nullable callback in SafeClickListener; a null callback still installs a listener
 * whose callback then does nothing.
 */
fun ViewBinding.setSafeOnClickListener(
    onSafeClick: ((View) -> Unit)?,
) {
    val safeClickListener =
        SafeClickListener {
            onSafeClick?.invoke(it)
        }
    this.root.setOnClickListener(safeClickListener)
}

/**
 * False picks GONE, which frees the layout space, unlike INVISIBLE in visibleOrInvisible.
 */
fun ViewBinding.visibleOrGone(visible: Boolean) {
    root.visibility = if (visible) View.VISIBLE else View.GONE
}

fun ViewBinding.visibleOrInvisible(visible: Boolean) {
    root.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}
