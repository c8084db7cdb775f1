/*
 * Binds the venue dropdown to the profile's venue. The dropdown shows the venue name. Each tap
 * creates a vendor search dialog seeded with the current venue's id and name, shows it, and hands
 * it to the binder to hold. Picking a vendor stores its company id as venueId, updates the text
 * and reports the change. The dialog's dismiss callback closes the held dialog and passes the
 * venue category's url to searchClickedCallback.
 */
package net.wellavik.planner.multi.home.presentation.dialogs.editprofile.managers

import androidx.fragment.app.FragmentManager
import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDownMode
import net.wellavik.core.core_domain_user.usecases.saveuserprofile.SaveUserProfileFieldsInput
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.planner.features.vendor_search.VendorSearchDialog
import net.wellavik.planner.features.vendor_search.models.VendorSearchCategory
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.EditFormBinding
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.viewmodel.EditProfileViewModel

/**
 * Contract for the hosting screen, which also supplies feature flags and keeps a reference to the
 * currently open vendor dialog.
 */
internal interface VenueDropDownBinder {
    fun getViewModel(): EditProfileViewModel
    fun getSaveInput(): SaveUserProfileFieldsInput
    fun getFlagSystemManager(): FeatureFlags
    fun notifyChanged(force: Boolean)
    /**
     * Getter and setter let the dismiss callback reach the dialog created on the latest tap.
     */
    fun getVendorDialog(): VendorSearchDialog?
    fun setVendorDialog(dialog: VendorSearchDialog?)
    
    object VenueDropDownHelper {
        
        fun bindVenue(
            binder: VenueDropDownBinder,
            binding: EditFormBinding,
            fragmentManager: FragmentManager,
            searchClickedCallback: (String) -> Unit
        ) {
            // Shows the profile's venue name, or null text when there is no venue.
            binding.categoryDropDown.text = (binder.getViewModel().getUserProfile()?.venue?.name)
            binding.categoryDropDown
                .pickerMode = (
                    GPDropDownMode.Custom {
                        // A new dialog is created on every tap, seeded with id 0 and an empty name
                        // when the profile has no venue.
                        VendorSearchDialog
                            .newInstance(
                                vendorSearchCategory = VendorSearchCategory(
                                    categoryId = binder.getViewModel()
                                        .getUserProfile()?.venue?.id ?: 0,
                                    name = binder.getViewModel()
                                        .getUserProfile()?.venue?.name ?: ""
                                ),
                                titleResId = HomeStrings.venueSearchTitle,
                                subtitleResId = HomeStrings.venueSearchSubtitle,
                                titleStringRes = HomeStrings.venueSearchHeaderTitle,
                                hintStringRes = HomeStrings.venueSearchTitle,
                                onDismissCallback = {
                                    binder.getVendorDialog()?.dismiss()
                                    binder.getViewModel()
                                        .getUserProfile()?.venue?.category?.url?.let {
                                            // Called only when the profile's venue has a category
                                            // url; the url comes from the profile, not from any
                                            // vendor picked in the dialog.
                                            searchClickedCallback(it)
                                        }
                                },
                                showFilters = binder
                                    .getFlagSystemManager()
                                    .isNewVendorSearchEnabled()
                            )
                            .apply {
                                // Assigned inside apply before show, so the handler is in place
                                // once the dialog is displayed; the company id is converted to Int
                                // for storage.
                                onItemSelected = { vendor ->
                                    dismiss()
                                    binder.getSaveInput()
                                        .venueId = vendor.companyId.toInt()
                                    binding.categoryDropDown
                                        .text = vendor.name
                                    binder.notifyChanged(true)
                                }
                                // Tagged with the dialog class's simple name in the fragment
                                // manager.
                                show(
                                    fragmentManager,
                                    VendorSearchDialog::class.java.simpleName
                                )
                            }
                            .also {
                                // Stored after show; each tap replaces the previously held
                                // reference.
                                binder.setVendorDialog(it)
                            }
                    }
                )
        }
    }
}
