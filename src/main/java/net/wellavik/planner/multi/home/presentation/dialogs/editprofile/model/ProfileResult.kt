/*
 * Success markers the view model posts after a profile load or save.
 */
package net.wellavik.planner.multi.home.presentation.dialogs.editprofile.model

sealed class ProfileResult {
    object LoadSuccess : ProfileResult()
    object SaveSuccess : ProfileResult()
}
