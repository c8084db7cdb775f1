/*
 * Presentation contract: viewState reports the progress and results of getInfo and saveInfo, and
 * getCurrentInfo returns the info those calls work with.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.viewmodel

import androidx.lifecycle.LiveData

import com.bravatec.android.lib.base.classes.ViewState

import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.model.GuestLayerInfo

interface GuestLayerContract {

    val viewState: LiveData<ViewState>

    fun saveInfo()
    fun getCurrentInfo(): GuestLayerInfo?
    fun getInfo()
}
