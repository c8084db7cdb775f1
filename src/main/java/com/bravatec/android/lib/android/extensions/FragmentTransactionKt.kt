package com.bravatec.android.lib.android.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

fun FragmentTransaction.push(
    fragment: Fragment,
    reorderingAllowed: Boolean = true
) {
    A(fragment)
    B(reorderingAllowed)
    // Only IllegalStateException triggers the fallback; any other exception from the first commit
    // propagates.
    try {
        k()
    } catch (illegalStateException: IllegalStateException) {
        // Fall back to the other commit when the first one fails
        illegalStateException.printStackTrace()
        i()
    }
}
