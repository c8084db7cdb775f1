/*
 * Binds the role dropdown to the profile's role. The current role is shown through a fixed label
 * mapping. A tap opens a dialog listing the view model's roles with the profile's role
 * preselected. A selection is accepted only if its id appears in that role list. In that case the
 * id is stored as the save input's role and the change is reported.
 */
package net.wellavik.planner.multi.home.presentation.dialogs.editprofile.managers

import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDownMode
import com.bravatec.android.lib.design_system.views.gpdropdown.model.DropDownItem
import net.wellavik.core.core_domain_user.domain.entities.userprofile.UserRoleType
import net.wellavik.core.core_domain_user.usecases.saveuserprofile.SaveUserProfileFieldsInput
import net.wellavik.planner.multi.home.databinding.EditFormBinding
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.viewmodel.EditProfileViewModel

internal interface RoleDropDownBinder {
    fun getViewModel(): EditProfileViewModel
    fun getSaveInput(): SaveUserProfileFieldsInput
    fun notifyChanged(force: Boolean)
    
    object RoleDropDownHelper {
        
        fun bindRole(binder: RoleDropDownBinder, binding: EditFormBinding) {
            // Fetched once per bind; the dialog items and the selection check both use this same
            // snapshot.
            val roles = binder.getViewModel().getRoleList()
            binding.typeDropDown.text = (
                binder.getViewModel().getUserProfile()?.role?.let { role ->
                    roleToLabel(binder, role)
                }
            )
            binding.typeDropDown
                .pickerMode = (
                    GPDropDownMode.Dialog(
                        binder.getViewModel().getUserProfile()?.role,
                        roles.map {
                            // Item ids copy role ids, which is what lets the selection callback
                            // find the role by id.
                            DropDownItem(
                                id = it.id,
                                name = it.description
                            )
                        }
                    ) {
                        // Only known roles are saved
                        roles.find { role -> role.id == it.id } ?: return@Dialog

                        binder.getSaveInput()
                            .role = it.id
                        binder.notifyChanged(true)
                    }
                )
        }
        
        // Maps stored role values to fixed labels; any unknown value yields null, which leaves the
        // dropdown text empty.
        private fun roleToLabel(binder: RoleDropDownBinder, role: String): String? {
            return when (role) {
                // The bride role shows "bride" only when the view model reports the profile as
                // editable, and "couple" otherwise.
                UserRoleType.BRIDE.value ->
                    if (binder.getViewModel().isEditable()) {
                        "bride"
                    } else {
                        "couple"
                    }
                UserRoleType.GROOM.value -> "groom"
                UserRoleType.OTHER.value -> "other"
                UserRoleType.GUESTS.value -> "guest"
                else -> null
            }
        }
    }
}
