package com.bravatec.android.lib.android.extensions

import com.google.android.material.snackbar.Snackbar

/**
 * This method will move the Snackbar up by the given offset and show it
 *
 * @param offset distance the Snackbar is moved up
 */
fun Snackbar.showInCustomPosition(offset: Float) {
    with(view) {
        // Offset is subtracted from the current translation, so a positive value moves the view
        // up.
        translationY -= offset
    }
    show()
}
