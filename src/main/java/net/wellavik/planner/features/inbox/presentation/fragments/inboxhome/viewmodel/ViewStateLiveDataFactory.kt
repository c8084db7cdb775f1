package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel

import androidx.lifecycle.MutableLiveData

import com.bravatec.android.lib.base.classes.ViewState

internal object ViewStateLiveDataFactory : () -> MutableLiveData<ViewState> {

    override operator fun invoke(): MutableLiveData<ViewState> {
        // Holds no value until the first state is set or posted.
        return MutableLiveData()
    }

}
