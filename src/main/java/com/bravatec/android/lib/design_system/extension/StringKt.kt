/*
 * Turns image file names into Android resource names by stripping image extensions and turning
 * hyphens into underscores, then looks the name up as a drawable id.
 */
package com.bravatec.android.lib.design_system.extension

import android.content.Context

fun String.getResourceFromDrawable(context: Context): Int {
    return getResourceId(context, "drawable")
}

private fun String.getResourceId(context: Context, type: String): Int {
    return try {
        context.resources.getIdentifier(
            Regex(".png|.jpg|.jpeg").replace(this, "").replace("-", "_"),
            type,
            context.packageName
        )
    } catch (e: Throwable) {
        e.printStackTrace()
        // getIdentifier also returns 0 when no resource matches, so callers get 0 for both kinds
        // of failure.
        0
    }
}

fun String?.getResourceName(): String {
    return try {
        this?.replace(".png", "")?.replace(".jpg", "")?.replace(".jpeg", "")?.replace("-", "_") ?: ""
    } catch (e: Throwable) {
        e.printStackTrace()
        ""
    }
}
