/*
 * When a role is picked from the dropdown, records its id on the step 1 view. It also moves the
 * view model's current page to that role's position in getUserRoles.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import com.bravatec.android.lib.design_system.views.gpdropdown.model.DropDownItem
import net.wellavik.planner.multi.onboarding.presentation.views.RegisterStep1View

/**
 * Role selected listener
 */
internal class RoleSelectedListener(
    private val view: RegisterStep1View,
    private val activity: OnBoardingActivity
) : Function1<DropDownItem, Unit> {

    override fun invoke(role: DropDownItem) {
        view.selectedRoleId = role.id

        // indexOfFirst returns -1 when no user role has a matching id, and that -1 is stored as
        // the current page unchanged.
        activity.viewModel.currentPage =
            activity.viewModel.getUserRoles().indexOfFirst { it.id == role.id }
    }

}
