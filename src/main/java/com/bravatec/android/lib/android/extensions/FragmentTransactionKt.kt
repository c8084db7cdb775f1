package com.bravatec.android.lib.android.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

fun FragmentTransaction.push(
    fragment: Fragment,
    reorderingAllowed: Boolean = true
) {
    setPrimaryNavigationFragment(fragment)
    setReorderingAllowed(reorderingAllowed)
    // Only IllegalStateException triggers the fallback; any other exception from the first commit
    // propagates.
    try {
        commitNow()
    } catch (illegalStateException: IllegalStateException) {
        // Fall back to the other commit when the first one fails
        illegalStateException.printStackTrace()
        commit()
    }
}
