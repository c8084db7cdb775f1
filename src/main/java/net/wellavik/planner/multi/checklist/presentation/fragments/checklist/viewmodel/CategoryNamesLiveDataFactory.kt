/*
 * Creates the category-names LiveData, starting with an empty list rather than no value.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel

import androidx.lifecycle.MutableLiveData

internal object CategoryNamesLiveDataFactory : () -> MutableLiveData<List<String>> {
    override fun invoke(): MutableLiveData<List<String>> = MutableLiveData(emptyList())
}
