/*
 * View states: LoadedState carries fetched info, and EmptyState carries nothing.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.model

sealed class GuestLayerState {
    class LoadedState(val info: GuestLayerInfo) : GuestLayerState()
    object EmptyState : GuestLayerState()
}
