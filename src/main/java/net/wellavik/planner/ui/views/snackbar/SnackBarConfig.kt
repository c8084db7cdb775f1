/*
 * Holds text, url, type and origin strings describing one snackbar.
 */
package net.wellavik.planner.ui.views.snackbar

import androidx.annotation.Keep

@Keep
data class SnackBarConfig(
    val text: String?,
    val url: String?,
    val type: String,
    val origin: String
)
