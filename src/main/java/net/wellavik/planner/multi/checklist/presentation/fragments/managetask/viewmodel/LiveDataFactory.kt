/*
 * Supplies a new, empty MutableLiveData as the initializer for the view model's lazily created
 * view state.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.managetask.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bravatec.android.lib.base.classes.ViewState

internal object LiveDataFactory : () -> MutableLiveData<ViewState> {
    override fun invoke(): MutableLiveData<ViewState> =
        MutableLiveData()
}
