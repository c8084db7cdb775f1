/*
 * Creates the selected-category LiveData with no initial value, meaning no category is chosen.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel

import androidx.lifecycle.MutableLiveData

internal object SearchTextLiveDataFactory : () -> MutableLiveData<String?> {
    override fun invoke(): MutableLiveData<String?> = MutableLiveData()
}
