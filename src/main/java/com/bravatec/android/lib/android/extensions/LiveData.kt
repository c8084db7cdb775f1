package com.bravatec.android.lib.android.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Only the current value is checked, so this is true before any value is set.
 */
fun LiveData<String>.isNullOrBlank(): Boolean =
    value.isNullOrBlank()

// Recomputes the value with action whenever any of the sources changes.
fun <T> MediatorLiveData<T>.monitor(
    vararg sources: LiveData<out Any?>,
    action: () -> T
): MediatorLiveData<T> = apply {
    sources.forEach {
        // The emitted value is ignored, so action must read the sources itself.
        addSource(it) { value = action() }
    }
}
