/*
 * Checks the edit form before saving and points the user at the first field that fails.
 * validateFields tests, in a fixed order, the username length, the full name length, then role,
 * wedding date and city. At the first failure it puts an error on that field's view, scrolls to
 * it, calls playAccessibilityError and returns false; it returns true only when all five pass.
 * Values come from getSaveInput, with the stored profile as the fallback for the picked ones.
 */
package net.wellavik.planner.multi.home.presentation.dialogs.editprofile.managers

import android.view.View
import androidx.core.widget.NestedScrollView
import net.wellavik.core.core_domain_user.usecases.saveuserprofile.SaveUserProfileFieldsInput
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.EditFormBinding
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.viewmodel.EditProfileViewModel

interface FormValidatorHost {

    /**
     * Read only for its stored profile, which is the fallback when role, wedding date or city has
     * not been picked.
     */
    val viewModel: EditProfileViewModel

    /**
     * The values the form will save: the names as typed (the profile's until edited), and the role,
     * date and city the user picked (null until picked).
     */
    fun getSaveInput(): SaveUserProfileFieldsInput

    object FormValidator {
        @JvmStatic
        fun FormValidatorHost.validateFields(
            binding: EditFormBinding,
            minLength: Int
        ): Boolean {
            // A null username counts as length 0. With minLength 3, "Al" fails here while "Ali"
            // passes; the username's error goes on notesField.
            if ((getSaveInput().username?.length ?: 0) < minLength) {
                binding.notesField.run {
                    error = (resources.getString(HomeStrings.error_min_length, minLength))
                    scrollToInvalidField(binding.scrollView, this)
                    playAccessibilityError(
                        resources.getString(HomeStrings.error)
                    )
                }
                return false
            }
            // The full name follows the same length rule, and its error goes on emailField.
            if ((getSaveInput().fullName?.length ?: 0) < minLength) {
                binding.emailField.run {
                    error = (resources.getString(HomeStrings.error_min_length, minLength))
                    scrollToInvalidField(binding.scrollView, this)
                    playAccessibilityError(
                        resources.getString(HomeStrings.error)
                    )
                }
                return false
            }
            // Each missing value reports its error on its own drop-down. A value the user picked
            // counts as well as a stored one.
            if ((getSaveInput().role ?: viewModel.getUserProfile()?.role) == null) {
                binding.typeDropDown.run {
                    error = (resources.getString(HomeStrings.error_role_required))
                    scrollToInvalidField(binding.scrollView, this)
                    playAccessibilityError(
                        resources.getString(HomeStrings.error)
                    )
                }
                return false
            }
            // The wedding date's error goes on cityDropDown, and the city's error goes on
            // sortDropDown.
            if ((getSaveInput().weddingDate ?: viewModel.getUserProfile()?.weddingDate) == null) {
                binding.cityDropDown.run {
                    error = (resources.getString(HomeStrings.error_wedding_date_required))
                    scrollToInvalidField(binding.scrollView, this)
                    playAccessibilityError(
                        resources.getString(HomeStrings.error)
                    )
                }
                return false
            }
            if ((getSaveInput().cityId ?: viewModel.getUserProfile()?.cityId) == null) {
                binding.sortDropDown.run {
                    error = (resources.getString(HomeStrings.error_city_required))
                    scrollToInvalidField(binding.scrollView, this)
                    playAccessibilityError(
                        resources.getString(HomeStrings.error)
                    )
                }
                return false
            }

            return true
        }

        @JvmStatic
        private fun FormValidatorHost.scrollToInvalidField(scrollView: NestedScrollView, view: View) {
            // Leaves one field height above the field. With y 800 and height 120, the scroll moves
            // to 680, and toInt drops any fraction.
            scrollView.scrollY = (view.y - view.height).toInt()
        }
    }

}
