/*
 * Contract the edit-profile dialog works against: it observes one view-state stream, starts load
 * and save requests, reads the cached profile, role list and editability flag, and gets retry
 * handling through the inherited RetryListener.
 */
package net.wellavik.planner.multi.home.presentation.dialogs.editprofile.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.core.core_domain_user.domain.entities.userprofile.UserRoleEntity
import net.wellavik.core.core_domain_user.usecases.saveuserprofile.SaveUserProfileFieldsInput
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.viewmodel.model.UserProfile
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface EditProfileViewModel : RetryListener {
    fun getViewState(): LiveData<ViewState>

    fun postUrl(url: String)
    fun getRoleList(): List<UserRoleEntity>
    fun clearUserProfile()

    fun getUserProfile(): UserProfile?
    fun loadUserProfile()
    fun saveUserProfile(updateUserFields: SaveUserProfileFieldsInput)
    fun isEditable(): Boolean
}
