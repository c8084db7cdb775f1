/*
 * Stores the constructor value at once; requireValue unwraps the current value with !!, throwing
 * NullPointerException if it is null.
 */
package net.wellavik.launcher.presentation.base.lifecycle

import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData with a non-null value.
 */
open class NonNullLiveData<T : Any>(initialValue: T) : MutableLiveData<T>() {
    init {
        value = initialValue
    }

    fun requireValue(): T {
        return super.getValue()!!
    }
}
