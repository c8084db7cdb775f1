/*
 * Binds the city dropdown to the profile's city. The dropdown shows the profile's city name. A tap
 * opens a city search dialog scoped to the profile's country. A picked city's id and region are
 * written into the save input before the change is reported. Binding also copies the profile's
 * country id into the save input.
 */
package net.wellavik.planner.multi.home.presentation.dialogs.editprofile.managers

import androidx.fragment.app.FragmentManager
import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDownMode
import net.wellavik.core.core_domain_user.usecases.saveuserprofile.SaveUserProfileFieldsInput
import net.wellavik.planner.features.city_search.CitySearchDialogFragment
import net.wellavik.planner.multi.home.databinding.EditFormBinding
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.viewmodel.EditProfileViewModel

interface CityDropDownBinder {
    fun getViewModel(): EditProfileViewModel
    fun getSaveInput(): SaveUserProfileFieldsInput
    fun notifyChanged(force: Boolean)
    
    object CityDropDownHelper {
        
        fun bindCity(binder: CityDropDownBinder, binding: EditFormBinding, fragmentManager: FragmentManager) {
            binding.sortDropDown.text = (binder.getViewModel().getUserProfile()?.cityName)
            binding.sortDropDown
                .pickerMode = (
                    GPDropDownMode.Custom {
                        // Read at tap time, so it reflects the profile as loaded then. A missing
                        // country is passed to the search dialog as an empty string.
                        val countryId = binder.getViewModel().getUserProfile()?.countryId
                        CitySearchDialogFragment
                            .newInstance(
                                countryId?.toString() ?: "",
                                { city ->
                                    binding.sortDropDown.text = (city.desc)
                                    // Both ids are converted to Int before storage; the dropdown
                                    // text switches to the city's description first.
                                    binder.getSaveInput().cityId = city.id.toInt()
                                    binder.getSaveInput().regionId = city.region.toInt()
                                    binder.notifyChanged(true)
                                }
                            ).show(fragmentManager, "javaClass")
                    }
                )
            
            // Runs at bind time, so the save input carries the profile's country even if no city
            // is ever picked. A null country stays null.
            binder.getSaveInput().countryId = binder.getViewModel().getUserProfile()?.countryId
        }
    }
}
