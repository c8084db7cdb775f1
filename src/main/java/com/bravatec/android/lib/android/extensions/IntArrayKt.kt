package com.bravatec.android.lib.android.extensions

import android.content.pm.PackageManager

/**
 * Verifies whether there was an error in the permission verification response
 *
 * @return Boolean - Permission response verification result
 */
fun IntArray.checkPermissionsResult(): Boolean {
    var granted = 0
    forEach {
        if (it == PackageManager.PERMISSION_GRANTED) granted++
    }
    // True means at least one result was not granted, e.g. [GRANTED, DENIED] gives true; an empty
    // array gives false.
    return granted != this.size
}
