/*
 * Distinct error values posted when loading or saving the edit-profile data fails.
 */
package net.wellavik.planner.multi.home.presentation.dialogs.editprofile.model

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class ProfileError : ErrorResponse() {
    object LoadFailure: ProfileError()
    object SaveFailure: ProfileError()
}
