/*
 * Creates the view state LiveData with no initial value, so it holds nothing until loading starts.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel

import androidx.lifecycle.MutableLiveData

import com.bravatec.android.lib.base.classes.ViewState

internal object ViewStateLiveDataFactory : () -> MutableLiveData<ViewState> {
    override fun invoke(): MutableLiveData<ViewState> = MutableLiveData()
}
