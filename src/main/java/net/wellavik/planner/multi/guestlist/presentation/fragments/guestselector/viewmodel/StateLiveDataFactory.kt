/*
 * Creates a fresh, empty LiveData of nullable ViewState on each call; the view model passes this
 * object to lazy.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.viewmodel

import androidx.lifecycle.MutableLiveData

import com.bravatec.android.lib.base.classes.ViewState

object StateLiveDataFactory : () -> MutableLiveData<ViewState?> {

    override fun invoke(): MutableLiveData<ViewState?> {
        return MutableLiveData()
    }
}
