/*
 * Creates a new, empty MutableLiveData of ViewState each time it is invoked.
 */
package net.wellavik.launcher.presentation.screens.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bravatec.android.lib.base.classes.ViewState

object ViewStateLiveDataFactory : () -> MutableLiveData<ViewState> {
    override fun invoke() = MutableLiveData<ViewState>()
}
