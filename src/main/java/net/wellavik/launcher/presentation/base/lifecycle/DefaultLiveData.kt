/*
 * Sets the initial value only when it is non-null, so otherwise the LiveData stays unset until
 * first assigned.
 */
package net.wellavik.launcher.presentation.base.lifecycle

import androidx.lifecycle.MutableLiveData

open class DefaultLiveData<T : Any?>(initialValue: T? = null) : MutableLiveData<T>() {
    init {
        if (initialValue != null) {
            value = initialValue
        }
    }
}
