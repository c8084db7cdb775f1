/*
 * Passes items from selectItem to collectors of onClickData, emitting from a coroutine in the
 * ViewModel scope.
 */
package com.bravatec.android.lib.android.classes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class OnClickItemViewModel<T : Any> : ViewModel() {
    /**
     * With no replay, an item emitted while nothing collects is dropped; otherwise emit suspends
     * until collectors receive it.
     */
    private val _onClickData = MutableSharedFlow<T>()
    val onClickData: SharedFlow<T> = _onClickData

    fun selectItem(item: T) {
        viewModelScope.launch { _onClickData.emit(item) }
    }
}
