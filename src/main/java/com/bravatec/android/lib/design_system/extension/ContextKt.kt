/*
 * Context helpers for resources, the soft keyboard and lifecycle checks. Drawable lookup by name
 * goes through getResourceIdFromDrawable and getResourceId, then drawable(). Failures become 0 or
 * null, and hideKeyboard swallows all errors.
 */
package com.bravatec.android.lib.design_system.extension

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment

/**
 * Any Throwable yields 0, which callers can't tell apart from a fully transparent color.
 */
fun Context.color(resId: Int): Int = try {
    ContextCompat.getColor(this, resId)
} catch (e: Throwable) {
    e.printStackTrace()
    0
}

/**
 * Only a missing resource yields null; other errors still propagate.
 */
fun Context.drawable(resId: Int): Drawable? {
    return try {
        ContextCompat.getDrawable(this, resId)
    } catch (notFoundException: Resources.NotFoundException) {
        null
    }
}

/**
 * The name is passed through getResourceName first; a name with no match gives id 0, which
 * drawable() turns into null through its NotFoundException catch.
 */
fun Context.getDrawable(name: String): Drawable? {
    val resourceId = getResourceIdFromDrawable(name)
    return drawable(resourceId)
}

@JvmOverloads
fun Context.hideKeyboard(referenceView: View? = null) {
    try {
        if (referenceView != null) {
            // Unwrap a themed context to reach the underlying activity
            val fromContext = if (this is ContextThemeWrapper && this !is Activity) baseContext else this
            // The referenceView's own token comes first; the activity decor view is used only when
            // the view has no window token yet.
            val windowToken = referenceView.windowToken ?: (if (fromContext is Fragment) {
                fromContext.activity
            } else if (fromContext is Activity) {
                fromContext
            } else {
                Log.e("Context.hideKeyboard", "This context is not from a activity or fragment and no view was specified")
                null
            })?.window?.decorView?.windowToken

            windowToken?.let {
                val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(it, 0)
            }
            // Focus is cleared even when no token was found and the keyboard stayed open.
            referenceView.clearFocus()
        } else {
            (this as? Activity)?.findViewById<View>(android.R.id.content)?.let { contentView ->
                val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(contentView.windowToken, 0)
            }
        }
    } catch (throwable: Throwable) {
        // Ignore crash
    }
}

/**
 * A null context is invalid, and an Activity is invalid once it is finishing or destroyed; any
 * other context counts as valid.
 */
fun Context?.isValid(): Boolean {
    return when (this) {
        is Activity -> !this.isDestroyed && !this.isFinishing
        null -> false
        else -> true
    }
}

fun Context.getResourceIdFromDrawable(name: String): Int {
    return getResourceId(name, "drawable")
}

/**
 * getIdentifier returns 0 for a name it can't find, so 0 is the not-found value on both paths.
 */
private fun Context.getResourceId(name: String, type: String): Int {
    return try {
        val resourceName = name.getResourceName()
        resources.getIdentifier(resourceName, type, packageName)
    } catch (notFoundException: Resources.NotFoundException) {
        0
    }
}

/**
 * Renders the drawable at its intrinsic size, then scales it with filtering to a size-by-size
 * square without keeping the aspect ratio: a 48x24 icon with size 96 becomes 96x96, stretched
 * vertically.
 */
fun Context.getResizedIcon(id: Int, size: Int): BitmapDrawable? {
    val drawable = AppCompatResources.getDrawable(this, id)
    drawable ?: return null
    val bitmap = drawable.toBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight)
    val bitmapResized = Bitmap.createScaledBitmap(bitmap, size, size, true)
    return BitmapDrawable(resources, bitmapResized)
}
