package net.wellavik.planner.multi.home.presentation.dialogs.editprofile

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel

/**
 * The profile form of the home screen, shown as a bottom sheet. A successful save runs onSaved.
 */
class EditProfileBottomSheet : EditProfileFullDialog() {

    companion object {
        fun newInstance(homeState: HomeScreenViewModel, variant: Int, onSaved: () -> Unit) =
            EditProfileBottomSheet().also { it.setUp(homeState, variant, { onSaved() }, null) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)
}
