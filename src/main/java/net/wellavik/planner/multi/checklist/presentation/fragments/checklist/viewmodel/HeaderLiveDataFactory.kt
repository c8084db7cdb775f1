/*
 * Creates the header LiveData starting at Header(0, 0), so the count update helpers have a value
 * to mutate before tasks load.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel

import androidx.lifecycle.MutableLiveData

import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.Header

internal object HeaderLiveDataFactory : () -> MutableLiveData<Header> {
    override fun invoke(): MutableLiveData<Header> = MutableLiveData(Header(0, 0))
}
