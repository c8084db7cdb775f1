/*
 * Routes activity results to callbacks keyed by request code; register a callback before launching
 * and remove it when it is no longer needed.
 */
package net.wellavik.libs.lib_oauth.managers.callback

import android.content.Intent

interface ActivityResultRegistry {
    fun removeCallback(requestCode: Int)

    fun registerCallback(
        requestCode: Int,
        callback: (Int, Intent?) -> Unit,
    )

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    )
}
